/*
 * Drives the subreddit-management screen under Robolectric against a store seeded with three tabs.
 * It checks what the list shows, what the remove, add, drag and save actions write back, and how
 * back behaves while edits are unsaved. Each test starts from setUp, which saves popular (order 0,
 * default), pics (1) and books (2) before building the activity, so the list begins as popular,
 * pics, books. shownNames reads the adapter's in-memory list and storedNames reads the saved
 * sidebar items, so tests can compare pending edits against saved ones.
 */
package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Subreddit2;
import app.feed.ReorderableSubredditAdapter;
import app.store.ContentStore;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Manage subreddits: the saved tabs, reorder, remove, suggestions, add, save, and back. */
@RunWith(RobolectricTestRunner.class)
public class ManageSubredditActivityTest extends TestSupport {

    /**
     * Both fields are set in setUp and reassigned together in the back test; row and shownNames
     * read list, so list must belong to the current activity.
     */
    private ManageSubredditActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // popular is saved first, as the default tab, so it sits at row 0, where the test expects
        // the remove button to be hidden.
        Subreddit2 popular = new Subreddit2();
        popular.setSubredditName("popular");
        popular.setOrder(0);
        popular.setDefault(true);
        popular.save();
        for (String name : new String[]{"pics", "books"}) {
            Subreddit2 subreddit = new Subreddit2();
            subreddit.setSubredditName(name);
            // pics gets order 1 and books order 2, giving the saved order popular, pics, books.
            subreddit.setOrder(name.equals("pics") ? 1 : 2);
            subreddit.save();
        }
        activity = Robolectric.buildActivity(ManageSubredditActivity.class).setup().get();
        list = activity.findViewById(R.id.results_list);
        // Runs main-looper work posted during startup before any test reads the list.
        idle();
    }

    private static void idle() {
        // Advances the paused main looper by 50 ms and runs the tasks due by then; tests call it
        // after clicks whose effects are posted rather than run at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Reads the adapter's current list, which includes unsaved edits; every item is cast to
     * Subreddit2, so any other item type throws ClassCastException.
     */
    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        for (Object item : ((ReorderableSubredditAdapter) list.getAdapter()).getSubreddits()) {
            names.add(((Subreddit2) item).getSubredditName());
        }
        return names;
    }

    /**
     * Reads the saved sidebar items from ContentStore, so it only reflects edits that have been
     * saved.
     */
    private static List<String> storedNames() {
        List<String> names = new ArrayList<>();
        for (Object item : ContentStore.getSidebarItems()) {
            names.add(((Subreddit2) item).getSubredditName());
        }
        return names;
    }

    private View row(int position) {
        // A RecyclerView creates view holders only during layout, so measure and a 1080×1920
        // layout come first; without them findViewHolderForAdapterPosition returns null and
        // itemView throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsSavedTabsAndOnlyOthersCanBeRemoved() {
        assertEquals(Arrays.asList("popular", "pics", "books"), shownNames());
        assertEquals("pics", ((TextView) row(1).findViewById(R.id.subreddit_name_view)).getText().toString());
        // The hidden remove button keeps the default tab from being removed while leaving the
        // row's layout unchanged, because it is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.remove_button).getVisibility());

        // Removing books, the last row, changes only the in-memory list and sets hasChanges;
        // nothing is saved yet.
        row(2).findViewById(R.id.remove_button).performClick();

        assertEquals(Arrays.asList("popular", "pics"), shownNames());
        assertTrue(activity.hasChanges);
    }

    @Test
    public void suggestionsComeFromTheServer() throws Exception {
        AutoCompleteTextView field = activity.findViewById(R.id.search_view);
        field.setText("pic");
        // Suggestions arrive from the local server off the main thread, so the loop idles the
        // looper and sleeps until the adapter fills or 10 s pass; an empty result then fails the
        // count assertion instead of hanging.
        long deadline = System.currentTimeMillis() + 10000;
        while (field.getAdapter().getCount() == 0 && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        ListAdapter suggestions = field.getAdapter();
        assertEquals(1, suggestions.getCount());
        assertEquals("pics", suggestions.getItem(0));
    }

    @Test
    public void addThenReorderThenSaveUpdatesHomeTabs() {
        AutoCompleteTextView field = activity.findViewById(R.id.search_view);
        // With the field empty, the add action rejects the blank name with a toast and leaves the
        // list as it is.
        activity.findViewById(R.id.clear_button).performClick();
        assertEquals(activity.getString(R.string.error_empty_subreddit_name), ShadowToast.getTextOfLatestToast());

        field.setText("technology");
        activity.findViewById(R.id.clear_button).performClick();
        // A new name goes to the front of the list and the field is emptied.
        assertEquals(Arrays.asList("technology", "popular", "pics", "books"), shownNames());
        assertEquals("", field.getText().toString());

        // A drag of the last row to the top, as the touch helper reports it.
        ((ReorderableSubredditAdapter) list.getAdapter()).onItemMoved(3, 0);
        // Moving index 3 (books) to 0 turns technology, popular, pics, books into books,
        // technology, popular, pics; saving writes that order, starts HomeActivity and finishes.
        shadowOf(activity).clickMenuItem(R.id.action_save);

        assertEquals(Arrays.asList("books", "technology", "popular", "pics"), storedNames());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithChangesOffersCancelDiscardOrSave() {
        // With nothing edited, back finishes at once and no dialog is shown.
        activity.onBackPressed();
        assertTrue("no changes: back leaves", activity.isFinishing());

        // The first activity is finishing, so a new one is built and list is fetched again from
        // it.
        activity = Robolectric.buildActivity(ManageSubredditActivity.class).setup().get();
        list = activity.findViewById(R.id.results_list);
        row(2).findViewById(R.id.remove_button).performClick();
        activity.onBackPressed();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The neutral button is the cancel choice: the dialog closes, the screen stays, and the
        // saved tabs still include books.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(!activity.isFinishing());
        assertEquals(Arrays.asList("popular", "pics", "books"), storedNames());

        // The removal is still pending, so back shows the dialog again; the positive button saves
        // the removal and closes the screen.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("popular", "pics"), storedNames());
        assertTrue(activity.isFinishing());
    }
}
