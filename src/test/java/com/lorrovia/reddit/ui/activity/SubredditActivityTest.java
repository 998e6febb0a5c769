/*
 * Opens the subreddit screen through Robolectric against the local API, optionally with a random
 * flag extra. The tests check the post list with paging and sorting, the header filled from the
 * about page, subscribing, the new-post sheet, the next-random button, the icon and title taps,
 * and the menu. Every controller goes into a list that tearDown takes down after the test.
 * openLoaded treats the action button becoming visible as the sign that the about page has loaded.
 * shownTitles reads titles only from rows currently attached to the list.
 */
package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PostSubmission;
import app.reddit.api.ApiRequests;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The subreddit screen against the local web API (stubs/localapi). */
@RunWith(RobolectricTestRunner.class)
public class SubredditActivityTest extends TestSupport {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * randomFlag names a boolean extra set to true, is_random or is_random_nsfw in these tests;
     * null opens a plain subreddit.
     */
    private SubredditActivity open(String subreddit, String randomFlag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubredditActivity.class)
                .putExtra("subreddit", subreddit);
        if (randomFlag != null) {
            intent.putExtra(randomFlag, true);
        }
        ActivityController<SubredditActivity> controller = Robolectric.buildActivity(SubredditActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens the screen and waits for the header that the about page fills. */
    private SubredditActivity openLoaded(String subreddit, String randomFlag) throws InterruptedException {
        SubredditActivity activity = open(subreddit, randomFlag);
        waitFor("the about page", () -> activity.findViewById(R.id.btnAction).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(SubredditActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView postList(SubredditActivity activity) {
        return activity.findViewById(R.id.fragment_container).findViewById(R.id.recycler_view);
    }

    /** Titles of the posts the list shows now. */
    private static List<String> shownTitles(SubredditActivity activity) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = postList(activity);
        // The null check in the loop guard gives an empty list while the fragment's list does not
        // exist yet.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.postTitle);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void showsTheSubredditPostsSortedAndPaged() throws Exception {
        signIn();
        // 30 posts in books, more than the 25 of one page.
        for (int i = 1; i <= 20; i++) {
            PostSubmission post = new PostSubmission();
            post.setSubreddit("books");
            post.setTitle("Extra post " + i);
            post.setKind("self");
            post.setText("Body " + i);
            // Each post is submitted through the API as the signed-in user, so signIn has to run
            // first.
            call(r -> ApiRequests.submitPost(r, post));
        }
        SubredditActivity activity = open("books", null);
        waitFor("the first page", () -> !shownTitles(activity).isEmpty());
        RecyclerView list = postList(activity);
        // The item count after the first page, used as the baseline for paging.
        int firstPage = list.getAdapter().getItemCount();

        // Scrolling to the last loaded row makes the list request the next page, which raises the
        // count.
        list.scrollToPosition(firstPage - 1);
        waitFor("the second page", () -> list.getAdapter().getItemCount() > firstPage);

        // Hot puts a seeded post first; new puts the just-submitted ones first.
        list.scrollToPosition(0);
        waitFor("the top of the list", () -> !shownTitles(activity).isEmpty());
        // Under the default hot sort, the first shown post is a seeded one rather than one of the
        // extras.
        assertFalse(shownTitles(activity).get(0).startsWith("Extra post"));
        shadowOf(activity).clickMenuItem(R.id.action_sort_new);
        // Sorting reloads the list, so each check scrolls to the top again until the first title
        // is an extra post.
        waitFor("the newest posts first", () -> {
            list.scrollToPosition(0);
            List<String> titles = shownTitles(activity);
            return !titles.isEmpty() && titles.get(0).startsWith("Extra post");
        });
    }

    @Test
    public void headerShowsTheAboutPage() throws Exception {
        SubredditActivity activity = openLoaded("technology", null);

        assertEquals("r/technology", text(activity, R.id.subscribersTxt));
        assertEquals("Technology", text(activity, R.id.nameTxt));
        // Accepts the subscriber count written as either 15k or 15.0K.
        assertTrue(text(activity, R.id.usersTxt), text(activity, R.id.usersTxt).matches("15(\\.0)?[kK] subscribers \u2022 420 online"));
        assertEquals("News and discussion about technology.", text(activity, R.id.title));
        assertTrue(text(activity, R.id.subtitle).contains("technology"));

        // Signed out, Join asks to log in.
        activity.findViewById(R.id.btnAction).performClick();
        idle(100);
        // The snackbar's text view is searched from the decor view, since it is not part of the
        // activity's layout.
        TextView prompt = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.login_required), prompt.getText().toString());
    }

    @Test
    public void subscribeButtonLeavesAndJoinsOnTheServer() throws Exception {
        signIn();
        SubredditActivity activity = openLoaded("technology", null);
        TextView button = activity.findViewById(R.id.btnAction);
        // The signed-in user starts out subscribed to technology, so the button offers to leave.
        assertEquals(activity.getString(R.string.label_toolbar_unsubscribe), button.getText().toString());

        button.performClick();
        waitFor("the join label", () -> button.getText().toString().equals(activity.getString(R.string.action_subscribe)));
        // subscriptions() checks the server side, not just the button label.
        assertFalse(subscriptions().contains("technology"));

        button.performClick();
        waitFor("the leave label", () -> button.getText().toString().equals(activity.getString(R.string.label_toolbar_unsubscribe)));
        assertTrue(subscriptions().contains("technology"));
    }

    @Test
    public void newPostButtonOpensTheSheetAndEachChoiceItsForm() throws Exception {
        signIn();
        SubredditActivity activity = openLoaded("technology", null);

        // choices[i] should open the form whose block is forms[i], with every other block hidden.
        int[] choices = {R.id.btnPostText, R.id.btnPostImage, R.id.btnPostLink};
        int[] forms = {R.id.editorContainer, R.id.container_four, R.id.container_five};
        for (int i = 0; i < choices.length; i++) {
            // The sheet closes after a choice, so it is opened again on each pass.
            activity.findViewById(R.id.fab).performClick();
            waitFor("the post type sheet", () -> {
                Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("SelectPostTypeSheet");
                return sheet != null && sheet.getView() != null;
            });
            Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("SelectPostTypeSheet");
            sheet.getView().findViewById(choices[i]).performClick();
            // Idling lets the sheet's click start the form before the next started activity is
            // read.
            shadowOf(Looper.getMainLooper()).idle();

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(NewPostActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("technology", started.getStringExtra("subreddit"));
            // The started intent is launched to inspect which block it shows, and its controller
            // is added for teardown.
            ActivityController<NewPostActivity> form = Robolectric.buildActivity(NewPostActivity.class, started).setup();
            controllers.add(form);
            for (int j = 0; j < forms.length; j++) {
                View block = form.get().findViewById(forms[j]);
                assertEquals("form block " + j + " for choice " + i, i == j, block.getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void nextRandomOpensAnotherRandomSubreddit() throws Exception {
        SubredditActivity random = openLoaded("pics", "is_random");
        random.findViewById(R.id.fab_search).performClick();
        // The random screen finishes itself when it starts the next one, so isFinishing serves as
        // the wait condition.
        waitFor("a random subreddit", random::isFinishing);
        Intent next = shadowOf(random).getNextStartedActivity();
        assertEquals(SubredditActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_random", false));
        assertTrue(Arrays.asList("technology", "pics", "books").contains(next.getStringExtra("subreddit")));

        // Random NSFW is offered with NSFW content shown (the search screen's setting).
        PreferenceStore.putBoolean("key_nsfw_show", true);
        SubredditActivity randomNsfw = openLoaded("nightowls", "is_random_nsfw");
        randomNsfw.findViewById(R.id.fab_search).performClick();
        waitFor("a random NSFW subreddit", randomNsfw::isFinishing);
        next = shadowOf(randomNsfw).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("is_random_nsfw", false));
        assertEquals("nightowls", next.getStringExtra("subreddit"));
    }

    @Test
    public void iconOpensFullScreenAndTitleOpensItsDialog() throws Exception {
        SubredditActivity activity = openLoaded("technology", null);

        activity.findViewById(R.id.icon).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), image.getComponent().getClassName());
        // The full-screen image URL must end in the subreddit's icon file name.
        assertTrue(image.getStringExtra("url"), image.getStringExtra("url").endsWith("icon_technology.png"));

        activity.findViewById(R.id.nameTxt).performClick();
        // Tapping the name shows a dialog whose description text is the display name.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.description);
        assertEquals("Technology", message.getText().toString());
    }

    @Test
    public void menuItemsDoTheirJobs() throws Exception {
        SubredditActivity activity = openLoaded("technology", null);

        shadowOf(activity).clickMenuItem(R.id.action_search);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("technology", search.getStringExtra("subreddit"));

        shadowOf(activity).clickMenuItem(R.id.action_rules);
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubredditRulesActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("technology", rules.getStringExtra("subreddit"));

        shadowOf(activity).clickMenuItem(R.id.action_info);
        // The drawer is the parent of the coordinator layout.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.coordinator_layout).getParent();
        // The drawer slides in as the window draws frames.
        View window = activity.getWindow().getDecorView();
        // Drawing the decor view into this bitmap on each check advances the drawer's slide until
        // the drawer reports open on the right.
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        waitFor("the sidebar", () -> {
            window.draw(new Canvas(frame));
            return drawer.isDrawerOpen(Gravity.RIGHT);
        });

        shadowOf(activity).clickMenuItem(R.id.action_open_in_browser);
        // The browser and share starts are awaited rather than read at once.
        waitFor("the browser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.reddit.com/r/technology", browser.getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_open_in_redirect_app);
        waitFor("the share chooser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.reddit.com/r/technology"));

        // The view item flips key_view_type between 101 and 100, with 101 taken as the value when
        // unset.
        int viewType = PreferenceStore.getInt("key_view_type", 101);
        shadowOf(activity).clickMenuItem(R.id.action_view);
        assertEquals(viewType == 101 ? 100 : 101, PreferenceStore.getInt("key_view_type", 101));
    }
}
