/*
 * Exercises the user profile screen in Robolectric against the local API server, both for other
 * users and for the signed-in test user's own profile. Screens are built by open with "username"
 * and "joined_subreddits" extras, and every controller is kept so tearDown can destroy them all.
 * Tab contents are read by selecting a ViewPager page, finding its fragment by the
 * "android:switcher" tag, and collecting one text per row with rows; tabRows joins these steps and
 * waits until enough rows appear. Effects on the server are checked directly, through isFriend,
 * subscriptions() and server.store(), not only through the labels on screen.
 */
package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common.AppUtils;
import app.reddit.api.ApiRequests;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.TestSupport;
import com.lorrovia.reddit.network.response.user.ResponseUserAbout;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user profile screen against the local web API (stubs/localapi). */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest extends TestSupport {

    /**
     * Holds every screen opened during one test, so each of them is destroyed in tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // Same order as the activity lifecycle runs down: pause, stop, destroy.
            controller.pause().stop().destroy();
        }
    }

    private boolean isFriend(String user) throws InterruptedException {
        // Asks the server itself for alice's about page, so the follow test checks stored state
        // rather than the button label.
        return ((ResponseUserAbout) call(r -> ApiRequests.getUserAbout(r, user))).getData().isFriend();
    }

    private UserActivity open(String user, boolean joined) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class)
                .putExtra("username", user)
                .putExtra("joined_subreddits", joined);
        ActivityController<UserActivity> controller = Robolectric.buildActivity(UserActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens another user's profile and waits for the about page to fill the header. */
    private UserActivity openLoaded(String user) throws InterruptedException {
        UserActivity activity = open(user, false);
        // The follow button only becomes visible once the about page has filled the header, so
        // this serves as the signal that loading is done.
        waitFor("the about page", () -> activity.findViewById(R.id.btnLeft).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(UserActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Shows the tab and returns its fragment's view. */
    private static View tab(UserActivity activity, int position) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // smoothScroll false switches pages at once, without an animation to wait through.
        pager.setCurrentItem(position, false);
        // The tag has the form "android:switcher:<pager id>:<position>", which is the name the
        // page's fragment is found by.
        String tag = "android:switcher:" + R.id.view_pager + ":" + position;
        waitFor("tab " + position, () -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // Waits until the fragment exists and has made its view, since the page may not be
            // attached the moment the pager switches.
            return page != null && page.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The text of each row of the list: post title, comment body, subreddit or trophy name. */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // The list and adapter are checked on every pass, so a missing list or adapter gives no
        // rows, and the item count is read again each time.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Scrolling, then idling the main looper 20 ms, lets layout bind the row; an unbound
            // row has no holder.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // If the holder is still null, no view is found and that row is skipped.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // The ids are tried in this order and the first one found in the row wins, so a row
            // that has both a title and a body reports its title.
            for (int id : new int[]{R.id.postTitle, R.id.bodyView, R.id.text_subreddit_name, R.id.header_view}) {
                TextView view = holder == null ? null : holder.itemView.findViewById(id);
                if (view != null) {
                    // A post title is followed by its flair and awards.
                    texts.add(view.getText().toString().split("  \u2022  ")[0].trim());
                    break;
                }
            }
        }
        // Scrolls back to the top so later reads, such as firstRow, start from the first row.
        list.scrollToPosition(0);
        return texts;
    }

    private static List<String> tabRows(UserActivity activity, int position, int count) throws InterruptedException {
        View page = tab(activity, position);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Most tabs use recycler_view, but the trophies tab lists its rows in
        // profile_trophies_list.
        RecyclerView shown = list != null ? list : page.findViewById(R.id.profile_trophies_list);
        // Waits for at least count rows, then reads the rows again, so the result can hold more
        // than count.
        waitFor("rows of tab " + position, () -> rows(shown).size() >= count);
        return rows(shown);
    }

    @Test
    public void headerShowsTheAboutPage() throws Exception {
        UserActivity activity = openLoaded("alice");

        // The karma line must begin with the formatted sum 15200 + 8800 + 120 + 40 = 24160; the
        // first argument shows the actual text if the check fails.
        assertTrue(text(activity, R.id.subredditTxt), text(activity, R.id.subredditTxt).startsWith(AppUtils.formatCount(15200 + 8800 + 120 + 40) + " karma"));
        assertEquals("alice", text(activity, R.id.nameTxt));
        assertEquals("u/alice", text(activity, R.id.statusTxt));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnRight).getVisibility());
    }

    @Test
    public void ownProfileTabsShowTheirLists() throws Exception {
        signIn();
        UserActivity activity = open(LocalApiServer.TEST_USER, false);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The test user's own profile has eight tabs, while another user's has four.
        assertEquals(8, pager.getAdapter().getCount());

        // containsAll lets a tab hold more rows than the ones named; the exact-equality checks
        // below pin the whole list.
        assertTrue(tabRows(activity, 0, 3).containsAll(Arrays.asList("My reading list for the summer",
                "Foggy morning in the forest", "Home server build on a budget")));
        assertTrue(tabRows(activity, 1, 3).contains("I see what you did there."));
        assertTrue(tabRows(activity, 2, 2).containsAll(Arrays.asList("What's your favorite text editor and why?",
                "Sunset over the harbour")));
        assertEquals(Arrays.asList("Is it worth learning assembly in 2024?"), tabRows(activity, 3, 1));
        assertEquals(Arrays.asList("Book covers that lie"), tabRows(activity, 5, 1));
        assertEquals(Arrays.asList("books", "pics", "technology"), tabRows(activity, 6, 3));
        assertEquals(Arrays.asList("Verified Email", "One-Year Club"), tabRows(activity, 7, 2));

        View about = tab(activity, 7);
        assertTrue(((TextView) about.findViewById(R.id.profile_cake_day)).getText().toString().startsWith("Cake day: "));
        // Total karma is the sum 120 + 340 + 5 + 2 = 467, formatted the way the screen formats it.
        assertEquals(AppUtils.formatNumber(120 + 340 + 5 + 2), ((TextView) about.findViewById(R.id.profile_total_karma)).getText().toString());
        assertEquals(AppUtils.formatNumber(340), ((TextView) about.findViewById(R.id.profile_comment_karma)).getText().toString());
    }

    @Test
    public void otherProfileShowsGildedAndAboutTabs() throws Exception {
        UserActivity activity = openLoaded("alice");
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());

        assertEquals(Arrays.asList("What's your favorite text editor and why?"), tabRows(activity, 2, 1));
        assertEquals(Arrays.asList("Five-Year Club", "Gilding I"), tabRows(activity, 3, 2));
        View about = tab(activity, 3);
        assertEquals("Photographer and vim user.", ((TextView) about.findViewById(R.id.selfText)).getText().toString());
    }

    @Test
    public void joinedTabLeavesAndJoinsOnTheServer() throws Exception {
        signIn();
        UserActivity activity = open(LocalApiServer.TEST_USER, true);
        // With joined_subreddits set to true, the screen opens on the joined tab, index 6.
        assertEquals(6, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(Arrays.asList("books", "pics", "technology"), tabRows(activity, 6, 3));
        // Coming back to the tab makes its view again; the rows stay as they were.
        tab(activity, 0);
        // The list is looked up again, because the page's view was made anew.
        RecyclerView list = tab(activity, 6).findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("books", "pics", "technology"), rows(list));
        // Position 1 is "pics" in the row order asserted above.
        TextView button = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_subscribe);
        assertEquals(activity.getString(R.string.section_title_subscibed), button.getText().toString());

        // The first click leaves the subreddit; once the label changes, the server must no longer
        // list it.
        button.performClick();
        waitFor("the join label", () -> button.getText().toString().equals(activity.getString(R.string.button_text_subscribe)));
        assertFalse(subscriptions().contains("pics"));

        button.performClick();
        waitFor("the joined label", () -> button.getText().toString().equals(activity.getString(R.string.section_title_subscibed)));
        assertTrue(subscriptions().contains("pics"));
    }

    @Test
    public void followButtonUnfollowsAndFollowsOnTheServer() throws Exception {
        signIn();
        UserActivity activity = openLoaded("alice");
        TextView button = activity.findViewById(R.id.btnLeft);
        // alice starts out followed by the test user, so the first click unfollows.
        assertEquals(activity.getString(R.string.user_following), button.getText().toString());

        button.performClick();
        waitFor("the follow label", () -> button.getText().toString().equals(activity.getString(R.string.user_follow)));
        assertFalse(isFriend("alice"));

        button.performClick();
        waitFor("the following label", () -> button.getText().toString().equals(activity.getString(R.string.user_following)));
        assertTrue(isFriend("alice"));
    }

    @Test
    public void messageButtonOpensTheNewMessageForm() throws Exception {
        signIn();
        UserActivity activity = openLoaded("alice");

        activity.findViewById(R.id.btnRight).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMessageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("alice", started.getStringExtra("username"));
    }

    @Test
    public void avatarOpensFullScreen() throws Exception {
        UserActivity activity = openLoaded("alice");

        activity.findViewById(R.id.image).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), image.getComponent().getClassName());
        // The URL is passed as the failure message so a mismatch shows it.
        assertTrue(image.getStringExtra("url"), image.getStringExtra("url").endsWith("avatar_alice.png"));
    }

    @Test
    public void reportUserReachesTheServer() throws Exception {
        signIn();
        UserActivity activity = openLoaded("carol");

        shadowOf(activity).clickMenuItem(R.id.action_report);
        // A report's success is only visible as a toast, so the wait compares the latest toast
        // text.
        waitFor("the report", () -> activity.getString(R.string.mod_report_user_success).equals(ShadowToast.getTextOfLatestToast()));
        // Stored reports start with the reported name and a "|"; the whole list is printed if none
        // matches.
        assertTrue(server.store().reports.toString(), server.store().reports.stream().anyMatch(r -> r.startsWith("u/carol|")));
    }

    @Test
    public void blockUserClosesTheScreen() throws Exception {
        signIn();
        UserActivity activity = openLoaded("bob");

        shadowOf(activity).clickMenuItem(R.id.action_block);
        waitFor("the screen to close", activity::isFinishing);
        assertEquals(activity.getString(R.string.user_blocked), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAndViewOnTheWebDoTheirOwnJobs() throws Exception {
        UserActivity activity = openLoaded("alice");

        shadowOf(activity).clickMenuItem(R.id.action_share);
        // peek leaves the intent in place for getNextStartedActivity below, and the wait covers a
        // chooser that is started later.
        waitFor("the share chooser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.reddit.com/u/alice"));

        shadowOf(activity).clickMenuItem(R.id.action_view_on_reddit);
        waitFor("the browser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.reddit.com/u/alice", browser.getDataString());
    }

    @Test
    public void sortReloadsTheListInTheNewOrder() throws Exception {
        UserActivity activity = openLoaded("alice");
        // Loads tab 0 first, so firstRow can find that page's fragment and its list.
        tabRows(activity, 0, 1);
        shadowOf(activity).clickMenuItem(R.id.action_sort_new);
        // Sorting reloads the list, so the wait lasts until a different post comes first.
        waitFor("the newest post first", () -> "Retro computers are fun".equals(firstRow(activity)));
        shadowOf(activity).clickMenuItem(R.id.action_time_span_top_all);
        waitFor("the top post first", () -> "Sunset over the harbour".equals(firstRow(activity)));

        // Sorting from the Gilded tab also reaches the About tab next to it.
        tabRows(activity, 2, 1);
        shadowOf(activity).clickMenuItem(R.id.action_sort_new);
        // The Gilded tab still shows its one post after sorting.
        assertEquals(Arrays.asList("What's your favorite text editor and why?"), tabRows(activity, 2, 1));
    }

    private static String firstRow(UserActivity activity) {
        String tag = "android:switcher:" + R.id.view_pager + ":0";
        // No waiting here: the page for tab 0 must already exist, which the tabRows call in the
        // test ensures.
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recycler_view);
        List<String> shown = rows(list);
        // Returns null for an empty list, so the equals checks in the waits stay false until rows
        // appear.
        return shown.isEmpty() ? null : shown.get(0);
    }
}
