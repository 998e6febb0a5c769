/*
 * Drives the search screen through Robolectric against the local API. Typing fills the Subreddits
 * and Users tabs, and on the Posts tab the post results, only after a pause; other tests cover the
 * clear button, opening results, the subreddit filter dialog, sort and time span, saved history,
 * the random buttons and the settings item. The helpers find each tab's fragment by the position
 * suffix of its tag and lay its RecyclerView out tall enough to hold every row. They then read
 * titles from the rows, or for posts from the adapter's items. Entries are saved through
 * ContentStore before the screen starts, so it opens on them as history.
 */
package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.data.ListItem;
import app.feed.ActionCallback;
import app.model.PostItem;
import app.store.ContentStore;
import app.store.PreferenceStore;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search screen and its three tabs, against the local web API (stubs/localapi). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends TestSupport {

    /**
     * Holds one screen per test; tearDown takes it down only if the test got as far as starting
     * it.
     */
    private ActivityController<SearchActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Preferences outlive a test here; later searches must not include NSFW posts.
        PreferenceStore.putBoolean("key_nsfw_show", false);
    }

    // ------------------------------------------------------------------ helpers

    private SearchActivity start() throws InterruptedException {
        return start(new Intent());
    }

    private SearchActivity start(Intent intent) throws InterruptedException {
        // setClass lets a caller pass an intent carrying only extras; the component is filled in
        // here.
        intent.setClass(RuntimeEnvironment.getApplication(), SearchActivity.class);
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        // Lets queued work run briefly before the test reads any view.
        idle(100);
        return controller.get();
    }

    private static EditText field(SearchActivity activity) {
        return activity.findViewById(R.id.InputSearch);
    }

    private static void showTab(SearchActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        idle(100);
    }

    /** The fragment of a tab: 0 Subreddits, 1 Users, 2 Posts. */
    private static Fragment tab(SearchActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            String tag = fragment.getTag();
            // Pager fragment tags end in a colon plus the position, so ":0" cannot match a tag
            // ending in ":10". The method returns null while the page has not been created yet.
            if (tag != null && tag.endsWith(":" + position)) {
                return fragment;
            }
        }
        return null;
    }

    private static RecyclerView list(SearchActivity activity, int position) {
        Fragment fragment = tab(activity, position);
        // Null when the tab's fragment or its view does not exist yet, so every caller has to cope
        // with a missing list.
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.recycler_view);
    }

    /** Lays the list out tall enough for every row. */
    private static void layOut(RecyclerView list) {
        // Width exactly 1000 and height up to 20000 let the RecyclerView bind as many rows as fit,
        // so getChildCount covers the whole result list here. The measured height is then used for
        // the layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
    }

    /** The titles the Subreddits or Users tab shows, e.g. "r/books" or "u/bob". */
    private static List<String> rows(SearchActivity activity, int position) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = list(activity, position);
        // Returns an empty list instead of failing, so waitFor conditions can simply retry while
        // the tab is not built.
        if (list == null) return titles;
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.text_title)).getText().toString());
        }
        return titles;
    }

    private static View row(SearchActivity activity, int position, String title) {
        RecyclerView list = list(activity, position);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.text_title)).getText().toString())) return row;
        }
        // Lists the titles that do exist, so a failed lookup shows what was there.
        throw new AssertionError("no row " + title + " in " + rows(activity, position));
    }

    private static List<PostItem> postItems(SearchActivity activity) {
        RecyclerView list = list(activity, 2);
        // Post results are read from the adapter's items rather than from views, so rows outside
        // the laid-out area still count. The adapter must implement ActionCallback, and a missing
        // list or adapter gives an empty list.
        return list == null || list.getAdapter() == null ? new ArrayList<>() : ((ActionCallback) list.getAdapter()).getItems();
    }

    /** Titles of the post results the Posts tab shows. */
    private static List<String> postTitles(SearchActivity activity) {
        List<String> titles = new ArrayList<>();
        for (PostItem item : postItems(activity)) {
            // Items without a post, such as history entries, are skipped.
            if (item.getPost() != null) titles.add(item.getPost().getTitle());
        }
        return titles;
    }

    /** Titles of the recent searches the Posts tab shows. */
    private static List<String> postHistory(SearchActivity activity) {
        List<String> titles = new ArrayList<>();
        for (PostItem item : postItems(activity)) {
            // Only items of type 400 are taken, and their title comes from the list item rather
            // than from a post.
            if (item.getType() == 400) titles.add(item.getListItem().getTitle());
        }
        return titles;
    }

    private static List<String> entries(int type) {
        List<String> titles = new ArrayList<>();
        // Each stored entry is cast to ListItem. The tests read 104, 105 and 106 after opening a
        // subreddit, a user and a post search respectively.
        for (Object item : ContentStore.getEntries(type)) titles.add(((ListItem) item).getTitle());
        return titles;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void typingSearchesAfterThePauseOnEachTab() throws Exception {
        SearchActivity activity = start();

        field(activity).setText("bo");
        // At once only the typed name shows; the request waits for the pause.
        assertEquals(Arrays.asList("r/bo"), rows(activity, 0));
        assertEquals(Arrays.asList("u/bo"), rows(activity, 1));
        // Sleeps past the typing pause so the request is sent; waitFor then covers the time the
        // response takes.
        Thread.sleep(700);
        waitFor("the subreddits", () -> rows(activity, 0).contains("r/books"));
        // Results follow the typed-name row, so the full list is the typed name first and then the
        // match.
        assertEquals(Arrays.asList("r/bo", "r/books"), rows(activity, 0));
        waitFor("the users", () -> rows(activity, 1).contains("u/bob"));
        assertEquals(Arrays.asList("u/bo", "u/bob"), rows(activity, 1));
        assertEquals("bo", activity.getSearchQuery());

        showTab(activity, 2);
        field(activity).setText("night");
        // The expected titles are fetched straight from the server with the query, sort, time span
        // and page size the Posts tab should use. The list must not be empty, or the comparison
        // would prove nothing.
        List<String> expected = serverTitles("/search/.json?q=night&sort=relevant&t=all&limit=25");
        assertFalse(expected.isEmpty());
        Thread.sleep(700);
        waitFor("the posts", () -> postTitles(activity).equals(expected));
        assertTrue(expected.toString(), expected.contains("Bridge at night"));
    }

    @Test
    public void clearButtonEmptiesTheFieldAndShowsTheHistory() throws Exception {
        // Stored before the screen starts, so the history is present once the field is emptied.
        ContentStore.saveEntry("pics", "", "", 104);
        SearchActivity activity = start();
        View clear = activity.findViewById(R.id.toolbar_clear_search_btn);
        // Hidden while the field is empty and shown once text is typed.
        assertEquals(View.GONE, clear.getVisibility());

        field(activity).setText("bo");
        Thread.sleep(700);
        waitFor("the subreddits", () -> rows(activity, 0).contains("r/books"));
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        idle(100);
        assertEquals("", field(activity).getText().toString());
        assertEquals("", activity.getSearchQuery());
        assertEquals(View.GONE, clear.getVisibility());
        // Clearing must also leave the search progress indicator hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_search_progress).getVisibility());
        // With the field empty, the Subreddits tab lists the stored entry instead of search
        // results.
        waitFor("the history", () -> rows(activity, 0).equals(Arrays.asList("r/pics")));
    }

    @Test
    public void openingAResultSavesItAndOpensTheSubredditUserOrPost() throws Exception {
        SearchActivity activity = start();
        field(activity).setText("bo");
        Thread.sleep(700);
        waitFor("the results", () -> rows(activity, 0).contains("r/books") && rows(activity, 1).contains("u/bob"));

        row(activity, 0, "r/books").performClick();
        Intent subreddit = nextStarted(activity);
        assertEquals(SubredditActivity.class.getName(), subreddit.getComponent().getClassName());
        assertEquals("books", subreddit.getStringExtra("subreddit"));
        // Opening a result records it. The subreddit name goes under 104, the user under 105 and,
        // further down, the post search text under 106.
        assertEquals(Arrays.asList("books"), entries(104));

        row(activity, 1, "u/bob").performClick();
        Intent user = nextStarted(activity);
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("bob", user.getStringExtra("username"));
        assertEquals(Arrays.asList("bob"), entries(105));

        showTab(activity, 2);
        field(activity).setText("lighthouse");
        Thread.sleep(700);
        waitFor("the post", () -> postTitles(activity).equals(Arrays.asList("Old lighthouse at dawn")));
        RecyclerView posts = list(activity, 2);
        layOut(posts);
        // The view holder exists only because layOut attached the row; clicking the first post
        // opens its details screen.
        posts.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent post = nextStarted(activity);
        assertEquals(PostDetailsActivity.class.getName(), post.getComponent().getClassName());
        // For posts, the stored entry is the typed search text, not the post title.
        assertEquals(Arrays.asList("lighthouse"), entries(106));
    }

    @Test
    public void searchWithinOneSubredditFromTheMenuDialog() throws Exception {
        SearchActivity activity = start();
        showTab(activity, 2);
        field(activity).setText("the");
        Thread.sleep(700);
        // Titles of the unrestricted search, used later to show that the filter changes the
        // results and that clearing it restores them.
        List<String> everywhere = serverTitles("/search/.json?q=the&sort=relevant&t=all&limit=25");
        waitFor("the posts", () -> postTitles(activity).equals(everywhere));

        shadowOf(activity).clickMenuItem(R.id.menu_open_search_subreddit);
        // The menu item shows the filter dialog; ShadowDialog returns the most recently shown one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AutoCompleteTextView input = dialog.findViewById(R.id.subredditFilterInput);

        // Apply with no name keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(activity.getString(R.string.subreddit_name_missing), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Each keystroke asks for matching subreddits.
        input.setText("boo");
        // Suggestions arrive from the server asynchronously, so the test waits until the adapter
        // has at least one item.
        waitFor("the suggestions", () -> input.getAdapter() != null && input.getAdapter().getCount() > 0);
        ListAdapter suggestions = input.getAdapter();
        assertEquals("books", suggestions.getItem(0));

        input.setText("books");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertEquals("books", activity.getSubredditFilter());
        // The restricted query goes to the subreddit's own search path with restrict_sr=true. It
        // must differ from the unrestricted list, or the wait below could pass without the filter
        // taking effect.
        List<String> inBooks = serverTitles("/r/books/search/.json?q=the&sort=relevant&t=all&limit=25&restrict_sr=true");
        assertFalse(inBooks.isEmpty());
        assertFalse(inBooks.equals(everywhere));
        waitFor("the posts of r/books", () -> postTitles(activity).equals(inBooks));
        assertEquals(500, postItems(activity).get(0).getType());

        // Clear Filter searches everywhere again.
        shadowOf(activity).clickMenuItem(R.id.menu_open_search_subreddit);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button clears the filter, leaving getSubredditFilter empty and the next
        // search unrestricted.
        again.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(100);
        assertEquals("", activity.getSubredditFilter());
        waitFor("the posts everywhere", () -> postTitles(activity).equals(everywhere));
    }

    @Test
    public void sortAndTimeSpanReloadThePosts() throws Exception {
        SearchActivity activity = start();
        showTab(activity, 2);
        field(activity).setText("the");
        Thread.sleep(700);
        List<String> relevant = serverTitles("/search/.json?q=the&sort=relevant&t=all&limit=25");
        waitFor("the posts", () -> postTitles(activity).equals(relevant));

        shadowOf(activity).clickMenuItem(R.id.action_sort_new);
        // Choosing New reloads the posts with sort=new and the time span parameter left blank.
        List<String> newest = serverTitles("/search/.json?q=the&sort=new&t=&limit=25");
        waitFor("the newest posts", () -> postTitles(activity).equals(newest));

        // A time span keeps the chosen sort.
        shadowOf(activity).clickMenuItem(R.id.action_time_span_search_week);
        assertEquals("new", activity.getSortType(""));
        assertEquals("week", activity.getSortTimeSpan(""));
        List<String> newestThisWeek = serverTitles("/search/.json?q=the&sort=new&t=week&limit=25");
        // Must differ from the plain New list, or the wait below could pass without any reload.
        assertFalse(newestThisWeek.equals(newest));
        waitFor("the newest posts of the week", () -> postTitles(activity).equals(newestThisWeek));
    }

    @Test
    public void historyShowsOnAnEmptyQueryOpensRemovesAndClears() throws Exception {
        // Stores two subreddit entries, one user and one post search before the screen starts, so
        // every tab opens on its history.
        ContentStore.saveEntry("pics", "", "", 104);
        ContentStore.saveEntry("books", "", "", 104);
        ContentStore.saveEntry("alice", "alice", "", 105);
        ContentStore.saveEntry("sunset", "", "", 106);
        SearchActivity activity = start();

        waitFor("the subreddit history", () -> rows(activity, 0).equals(Arrays.asList("r/books", "r/pics")));
        // The history header row is visible while history is listed.
        assertEquals(View.VISIBLE, tab(activity, 0).getView().findViewById(R.id.rl_title).getVisibility());
        assertEquals(Arrays.asList("u/alice"), rows(activity, 1));

        // An entry opens its subreddit.
        row(activity, 0, "r/pics").performClick();
        Intent opened = nextStarted(activity);
        assertEquals(SubredditActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("pics", opened.getStringExtra("subreddit"));

        // Its remove button deletes it.
        row(activity, 0, "r/books").findViewById(R.id.view_remove).performClick();
        // Removing deletes the entry from ContentStore and refreshes the list; both are checked
        // below.
        idle(300);
        assertEquals(Arrays.asList("pics"), entries(104));
        assertEquals(Arrays.asList("r/pics"), rows(activity, 0));

        // A recent post search puts its text back into the field.
        showTab(activity, 2);
        waitFor("the post history", () -> postHistory(activity).equals(Arrays.asList("sunset")));
        RecyclerView posts = list(activity, 2);
        layOut(posts);
        // With no query typed, the first item of the Posts tab is the stored search.
        posts.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(100);
        assertEquals("sunset", field(activity).getText().toString());
        // The field is emptied so the tab lists history again, which the clearing check below
        // reads.
        field(activity).setText("");
        idle(100);

        // Clear history empties every tab's entries.
        shadowOf(activity).clickMenuItem(R.id.menu_toggle_filter_result);
        // The toast shows which branch ran: history_cleared when entries existed, and
        // history_already_empty on the second call.
        assertEquals(activity.getString(R.string.history_cleared), ShadowToast.getTextOfLatestToast());
        assertTrue(entries(104).isEmpty() && entries(105).isEmpty() && entries(106).isEmpty());
        waitFor("an empty history", () -> postHistory(activity).isEmpty());
        shadowOf(activity).clickMenuItem(R.id.menu_toggle_filter_result);
        assertEquals(activity.getString(R.string.history_already_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void randomAndRandomNsfwButtonsOpenASubreddit() throws Exception {
        // The NSFW button appears only with this preference on; tearDown turns it off again.
        PreferenceStore.putBoolean("key_nsfw_show", true);
        SearchActivity activity = start();
        View view = tab(activity, 0).getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_nsfw).getVisibility());

        view.findViewById(R.id.ll_random).performClick();
        // The random subreddit is asked for over the network, so the test waits for the start
        // request before taking it.
        waitFor("a random subreddit", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent random = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubredditActivity.class.getName(), random.getComponent().getClassName());
        assertTrue(random.getBooleanExtra("is_random", false));
        assertTrue(random.getStringExtra("subreddit"),
                Arrays.asList("technology", "pics", "books").contains(random.getStringExtra("subreddit")));

        view.findViewById(R.id.ll_nsfw).performClick();
        waitFor("a random NSFW subreddit", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent nsfw = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubredditActivity.class.getName(), nsfw.getComponent().getClassName());
        assertTrue(nsfw.getBooleanExtra("is_random_nsfw", false));
        assertEquals("nightowls", nsfw.getStringExtra("subreddit"));
        // The progress shown while asking is gone.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingsItemOpensSettings() throws Exception {
        SearchActivity activity = start();
        showTab(activity, 1);

        // This menu item opens settings with the index of the current tab, here 1 for Users.
        shadowOf(activity).clickMenuItem(R.id.menu_open_search_sort);
        Intent settings = nextStarted(activity);
        assertNotNull(settings);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("started_from_search", false));
        assertEquals(1, settings.getIntExtra("tab_index", -1));
    }
}
