/*
 * Drives HomeActivity under Robolectric against a local HTTP server reached through
 * server.baseUrl(), acting only through the UI: taps on rows, menu items, drawer entries and
 * bottom sheets. Results are then checked outside the app: serverPost and userAbout read the
 * server's JSON directly, and other tests inspect started intents, stored preferences, the
 * clipboard, dialogs and toasts. start() must run first in each test, since it builds the activity
 * and stores the controller that later recreate and lifecycle calls use. row() spaces out taps in
 * real time, and postMenu with tapOption opens a post's options sheet and clicks an option by its
 * visible label.
 */
package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.feed.ActionCallback;
import app.fragment.PostListFragment2;
import app.model.PostItem;
import app.sheets.NewPostSheet;
import app.sheets.ReportSheet;
import app.store.AccountStore;
import app.store.PreferenceStore;
import app.store.RuntimeState;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrovia.reddit.R;
import com.lorrovia.reddit.StartApp;
import com.lorrovia.reddit.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The home screen and its feed, against the local web API (stubs/localapi). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends TestSupport {

    /**
     * Set by start(); controller.get() returns the live instance, which after recreate() can
     * differ from the activity a test first received.
     */
    private ActivityController<HomeActivity> controller;

    @After
    public void tearDown() {
        // The default night mode is static and process-wide, and
        // themeSheetStoresTheThemeAndRecreates sets it to MODE_NIGHT_YES, so it is reset here to
        // keep later tests from starting dark.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    // ------------------------------------------------------------------ helpers

    /** A post as the server holds it now, seen by the signed-in user (likes, saved, hidden, score). */
    private JsonObject serverPost(String id) throws Exception {
        // Queries the server directly, without the app's own client, so assertions see what the
        // server stored rather than what the app shows.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/comments/" + id + ".json").openConnection();
        // Signed out, no token is sent and the answer is the anonymous view; signed in, the bearer
        // token makes fields such as likes, saved and hidden reflect that user.
        if (!AccountStore.noneSelected()) {
            connection.setRequestProperty("Authorization", "bearer " + AccountStore.findSelected().getAccessToken());
        }
        // Connection or HTTP errors surface as exceptions; callers inside waitFor catch them and
        // report false, so the wait tries again.
        try (InputStream in = connection.getInputStream()) {
            JsonArray page = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
            // The reply is an array whose element 0 is the post listing; the post is
            // data.children[0].data of that listing.
            return page.get(0).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("children")
                    .get(0).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private HomeActivity start() throws InterruptedException {
        // setup() takes the activity through create, start and resume, but the feed fills
        // asynchronously, hence the wait that follows.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        waitFor("the first posts", () -> postCount(feed(activity)) > 0);
        return activity;
    }

    /** The feed fragment of the tab the pager shows. */
    private static PostListFragment2 feedFragment(HomeActivity activity) {
        // The page is matched by tag suffix, so this relies on the pager's fragments carrying tags
        // that end in ":<position>".
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            String tag = fragment.getTag();
            if (fragment instanceof PostListFragment2 && tag != null
                    && tag.endsWith(":" + pager.getCurrentItem())) {
                return (PostListFragment2) fragment;
            }
        }
        // Null when no feed fragment carries the current page's tag, for instance while the pager
        // has not yet attached that page.
        return null;
    }

    private static int postCount(RecyclerView list) {
        // Counts the PostItems the list holds, which is 25 after the first page in
        // scrollingToTheEndLoadsTheNextPage.
        return items(list).size();
    }

    private static List<String> itemTitles(RecyclerView list) {
        // Titles are kept in list order because tests compare them with serverTitles using equals,
        // so order matters as well as content.
        List<String> titles = new ArrayList<>();
        for (PostItem item : items(list)) {
            titles.add(item.getPost().getTitle());
        }
        return titles;
    }

    /**
     * Looks posts up by fullname such as "t3_p20", since their positions in a feed are not fixed;
     * the first match wins.
     */
    private static int positionOf(RecyclerView list, String fullname) {
        List<PostItem> items = items(list);
        for (int i = 0; i < items.size(); i++) {
            if (fullname.equals(items.get(i).getPost().getName())) return i;
        }
        // Failing here names the missing post, where returning -1 would only lead to a vaguer
        // failure later.
        throw new AssertionError(fullname + " not in the list");
    }

    /** The row at a position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first and then idling gives the list a chance to bind a holder for that
        // position; a null holder means it never did.
        list.scrollToPosition(position);
        idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        // Rows ignore taps within a second (of wall-clock time) of the last one.
        idle(1100);
        // Whatever is left of the window after the last row was handed out is made up by sleeping.
        // Example: last at 1000 ms and now 1500 ms gives 1000 + 1100 − 1500 = 600 ms of sleep;
        // 1100 leaves 100 ms of margin over one second.
        long wait = lastRowTime + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test, because a shortened wait could let the row
                // drop the tap.
                throw new AssertionError(e);
            }
        }
        // Stamped only once the spacing is done, so the next call measures its window from the
        // moment this row was returned.
        lastRowTime = System.currentTimeMillis();
        return holder.itemView;
    }

    /**
     * Wall-clock millis of the last row handed out; at 0 the computed wait is negative, so the
     * first call does not sleep.
     */
    private static long lastRowTime;

    /** Opens the post menu of a row and taps the option with that label. */
    private static void postMenu(HomeActivity activity, View row, String label) {
        // The comments link opens the post options sheet; the assertion below looks for it under
        // the tag "PostOptionsSheet".
        row.findViewById(R.id.commentsLink).performClick();
        idle(100);
        // The sheet is held in the feed fragment's child fragment manager, not the activity's.
        Fragment sheet = feedFragment(activity).getChildFragmentManager().findFragmentByTag("PostOptionsSheet");
        // On failure, the message lists the child fragments that are present instead.
        assertNotNull("no post menu " + feedFragment(activity).getChildFragmentManager().getFragments(), sheet);
        tapOption(sheet, label);
    }

    private static void tapOption(Fragment sheet, String label) {
        // Measuring at exactly 1000 px wide and at most 4000 px tall, then laying out, turns the
        // options into child views; only options placed within that height can be found by the
        // loop.
        RecyclerView options = sheet.getView().findViewById(R.id.sheetRecycler);
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1000, options.getMeasuredHeight());
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView title = options.getChildAt(i).findViewById(R.id.option_title_view);
            // Labels must match the option's title text exactly, and the first matching option is
            // clicked.
            if (label.equals(title.getText().toString())) {
                options.getChildAt(i).performClick();
                idle(100);
                return;
            }
        }
        // Reached when no laid-out option has that label.
        throw new AssertionError("no option " + label);
    }

    private interface ServerCheck {
        /**
         * A check may throw, for example when a request to the server fails or the JSON lacks a
         * field.
         */
        boolean holds() throws Exception;
    }

    private static void waitForServer(String what, ServerCheck check) throws InterruptedException {
        // Turns any exception into "not yet", so waitFor keeps trying instead of ending the test
        // on a failing request.
        waitFor(what, () -> {
            try {
                return check.holds();
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Signed in, the tabs are Home, Popular, technology: shows the technology feed. */
    private static RecyclerView technologyFeed(HomeActivity activity) throws InterruptedException {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Index 2 is the third tab when signed in; the wait ends once a post known to be in
        // technology appears, which shows the new page has loaded.
        waitFor("the technology feed", () -> itemTitles(feed(activity)).contains("Home server build on a budget"));
        return feed(activity);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void startShowsTheFrontPagePostsInTheFirstTab() throws Exception {
        HomeActivity activity = start();

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Signed out, the tabs are Popular and the default subreddits (remote config).
        assertEquals("Popular", tabs.getTabAt(0).getText().toString());
        assertEquals("technology", tabs.getTabAt(1).getText().toString());
        // The first tab shows the first page of the popular feed, in the server's order.
        assertEquals(serverTitles("/r/Popular/hot/.json"), itemTitles(feed(activity)));
        TextView firstTitle = row(feed(activity), 0).findViewById(R.id.postTitle);
        // The row's title text only has to begin with the post's title.
        assertTrue(firstTitle.getText().toString().startsWith(itemTitles(feed(activity)).get(0)));

        // With the status-bar inset a device gives, the first card shows whole below the tabs.
        StartApp.giveStatusBarInset(activity);
        // Index 1 of each location is the y coordinate; the card's top must be at or below the
        // tabs' bottom edge. Example: tabs at y = 24 and 48 px tall require the card at y ≥ 72.
        int[] tabsAt = new int[2];
        int[] cardAt = new int[2];
        tabs.getLocationOnScreen(tabsAt);
        feed(activity).getChildAt(0).getLocationOnScreen(cardAt);
        assertTrue(cardAt[1] + " above " + (tabsAt[1] + tabs.getHeight()), cardAt[1] >= tabsAt[1] + tabs.getHeight());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        HomeActivity activity = start();
        RecyclerView list = feed(activity);
        // The first page holds 25 posts, so the last row is at position 24.
        assertEquals(25, postCount(list));

        // Bringing the last row into view is what makes the feed request the next page.
        row(list, 24);
        waitFor("the next page", () -> postCount(feed(activity)) > 25);
        List<String> titles = itemTitles(feed(activity));
        // With limit=100 the server returns both pages in one list, so equality shows the second
        // page was appended in order without gaps or repeats.
        assertEquals(serverTitles("/r/Popular/hot/.json?limit=100"), titles);
    }

    @Test
    public void pullToRefreshAndSortChangeReload() throws Exception {
        HomeActivity activity = start();
        RecyclerView list = feed(activity);
        // The fullname of the first row; removing it locally puts the feed out of step with the
        // server.
        String first = items(list).get(0).getPost().getName();
        // Drop the first row locally; a pull brings the server's list back.
        ((ActionCallback) list.getAdapter()).onSubredditSelected(first);
        // Confirms the local removal took effect, so the reload below must be what restores the
        // server's first post.
        assertFalse(itemTitles(list).contains(serverTitles("/r/Popular/hot/.json").get(0)));

        SwipeRefreshLayout swipe = feedFragment(activity).getView().findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it stands in for a pull gesture and depends on that field name.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor("the reloaded list", () -> itemTitles(feed(activity)).equals(serverTitles("/r/Popular/hot/.json")));

        // Switching the sort makes the feed request the new listing rather than hot.
        shadowOf(activity).clickMenuItem(R.id.action_sort_new);
        waitFor("the list sorted by new", () -> itemTitles(feed(activity)).equals(serverTitles("/r/Popular/new/.json")));
    }

    @Test
    public void viewSwitchesBetweenCardAndCompact() throws Exception {
        HomeActivity activity = start();
        // In the default card view, every row shows its footer action bar.
        assertEquals(View.VISIBLE, row(feed(activity), 0).findViewById(R.id.footer).getVisibility());
        Menu menu = menu(activity);
        assertEquals(activity.getString(R.string.view_normal), menu.findItem(R.id.action_view).getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.action_view);
        idle(300);
        // Default 101 is passed, so an unset key cannot be mistaken for the stored 100.
        assertEquals(100, PreferenceStore.getInt("key_view_type", 101));
        assertEquals(activity.getString(R.string.view_simple), menu.findItem(R.id.action_view).getTitle().toString());
        // Compact rows hide their action bar until a long press opens it.
        View row = row(feed(activity), 0);
        assertEquals(View.GONE, row.findViewById(R.id.footer).getVisibility());
        row.performLongClick();
        idle(100);
        // The row is fetched again, since a long press may rebind the list and the earlier view
        // need not show the current state.
        assertEquals(View.VISIBLE, row(feed(activity), 0).findViewById(R.id.footer).getVisibility());
    }

    @Test
    public void upvoteChangesTheScoreOnTheServer() throws Exception {
        signIn();
        HomeActivity activity = start();
        RecyclerView list = feed(activity);
        int position = 0;
        while (items(list).get(position).getPost().getMyVote() != 0) position++;
        String id = items(list).get(position).getPost().getId();
        // Server score before the vote. Example: 10 here means waiting for 11.
        int score = serverPost(id).get("score").getAsInt();

        row(list, position).findViewById(R.id.upvote).performClick();
        waitFor("the vote on the server", () -> {
            try {
                return serverPost(id).get("score").getAsInt() == score + 1;
            } catch (Exception e) {
                return false;
            }
        });
        // Beyond the score, the server must record the vote as this user's like.
        assertTrue(serverPost(id).get("likes").getAsBoolean());
    }

    @Test
    public void upvoteWithoutAnAccountAsksToLogIn() throws Exception {
        HomeActivity activity = start();
        View upvote = row(feed(activity), 0).findViewById(R.id.upvote);

        upvote.performClick();
        idle(300);
        // Signed out, the button must not switch to liked, and the login_required text must appear
        // somewhere on screen.
        assertFalse(((com.lorrovia.reddit.ui.view.like.LikeButton) upvote).isLiked());
        assertTrue(showsText(activity.getWindow().getDecorView(), activity.getString(R.string.login_required)));
    }

    @Test
    public void saveAndUnsave() throws Exception {
        signIn();
        HomeActivity activity = start();
        RecyclerView list = feed(activity);
        String id = items(list).get(0).getPost().getId();
        // Precondition: the post starts unsaved, so the first tap is a save and the second an
        // unsave.
        assertFalse(serverPost(id).get("saved").getAsBoolean());

        View save = row(list, 0).findViewById(R.id.save);
        save.performClick();
        waitFor("saved on the server", () -> {
            try {
                return serverPost(id).get("saved").getAsBoolean();
            } catch (Exception e) {
                return false;
            }
        });
        // The same view is tapped again; the second tap must undo the first on the server.
        save.performClick();
        waitFor("unsaved on the server", () -> {
            try {
                return !serverPost(id).get("saved").getAsBoolean();
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void tappingAPostOpensItsDetails() throws Exception {
        HomeActivity activity = start();
        RecyclerView list = feed(activity);
        PostItem first = items(list).get(0);

        row(list, 0).performClick();
        // Only the started intent is checked; the details screen itself is not built.
        Intent started = nextStarted(activity);
        assertEquals(PostDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The details screen reads the tapped post from RuntimeState.
        assertEquals(first.getPost().getName(), RuntimeState.getCurrentPost("HomeActivityTest").getName());
    }

    @Test
    public void postMenuSurvivesRotation() throws Exception {
        HomeActivity activity = start();
        row(feed(activity), 0).findViewById(R.id.commentsLink).performClick();
        idle(100);
        // The sheet must be showing before rotation, or recreate() would test nothing.
        assertNotNull(feedFragment(activity).getChildFragmentManager().findFragmentByTag("PostOptionsSheet"));

        // The sheet is rebuilt by the fragment manager with the no-argument constructor.
        controller.recreate();
        idle(100);
        // The only check is that the rebuilt activity is not finishing.
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void postMenuHidesAndReports() throws Exception {
        signIn();
        HomeActivity activity = start();
        RecyclerView list = feed(activity);
        PostItem first = items(list).get(0);

        postMenu(activity, row(list, 0), "Hide");
        // Hide removes the post from the list at once, before the server has answered.
        assertEquals(-1, items(feed(activity)).indexOf(first));
        waitFor("hidden on the server", () -> {
            try {
                return serverPost(first.getPost().getId()).get("hidden").getAsBoolean();
            } catch (Exception e) {
                return false;
            }
        });

        // After the hide, row 0 holds a different post, and it is this one that gets reported.
        postMenu(activity, row(feed(activity), 0), "Report post");
        ReportSheet report = (ReportSheet) feedFragment(activity).getChildFragmentManager().findFragmentByTag("ReportSheet");
        assertNotNull(report);
        // Submits without choosing a reason; success is judged only by the msg_post_reported
        // toast.
        report.getView().findViewById(R.id.submitButton).performClick();
        waitFor("the report's answer", () -> activity.getString(R.string.msg_post_reported).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void postMenuDeletesOwnPostAfterConfirming() throws Exception {
        signIn();
        HomeActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // p20 lives in technology, so the pager must show that tab first.
        pager.setCurrentItem(2);   // Home, Popular, technology
        waitFor("the technology feed", () -> itemTitles(feed(activity)).contains("Home server build on a budget"));
        RecyclerView list = feed(activity);

        // p20 belongs to the signed-in user, whom postMenuOpensScreensAndCopiesText shows as
        // testuser, so its menu offers Delete.
        postMenu(activity, row(list, positionOf(list, "t3_p20")), "Delete");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> activity.getString(R.string.msg_post_deleted).equals(ShadowToast.getTextOfLatestToast()));
        // Reads the server's own listing, so the check does not depend on what the feed still
        // shows.
        assertFalse(serverTitles("/r/technology/new/.json?limit=100").contains("Home server build on a budget"));
    }

    @Test
    public void postMenuCopiesTheLink() throws Exception {
        HomeActivity activity = start();
        RecyclerView list = feed(activity);
        PostItem first = items(list).get(0);

        postMenu(activity, row(list, 0), "Copy link");
        // Copy link opens a second sheet, this one in the activity's fragment manager rather than
        // the feed's.
        Fragment links = activity.getSupportFragmentManager().findFragmentByTag("LinkOptionsSheet");
        assertNotNull("no link options", links);
        tapOption(links, "Copy post link");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first.getPost().getPostUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        signIn();
        HomeActivity activity = start();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        // Each pair is a drawer item id and the activity it should open; item ids are boxed
        // Integers, hence the casts below.
        Object[][] items = {
                {R.id.menu_profile, UserActivity.class},
                {R.id.menu_my_subscriptions, UserActivity.class},
                {R.id.menu_messages, MessagesActivity.class},
                {R.id.menu_savedposts, SavedItemActivity.class},
                {R.id.menu_manage_subreddits, ManageSubredditActivity.class},
                {R.id.menu_subreddit, SubredditActivity.class},
                {R.id.menu_settings, SettingsActivity.class},
                {R.id.menu_gold, BuyPremiumActivity.class},
        };
        for (Object[] item : items) {
            // Triggers the drawer item as if it were selected, without opening the drawer.
            drawer.getMenu().performIdentifierAction((Integer) item[0], 0);
            Intent started = nextStarted(activity);
            // The resource entry name identifies which item opened nothing.
            assertNotNull("nothing opened for " + activity.getResources().getResourceEntryName((Integer) item[0]), started);
            assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
        }
        // Search lives in the options menu, not the drawer.
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        assertEquals(SearchActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Signed in, the login item is hidden.
        assertFalse(drawer.getMenu().findItem(R.id.menu_login).isVisible());
    }

    @Test
    public void createPostButtonOpensTheNewPostSheet() throws Exception {
        signIn();
        HomeActivity activity = start();

        activity.findViewById(R.id.fab_create_post).performClick();
        idle(100);
        // The sheet is looked up by the tag "SelectPostTypeSheet" and must be a NewPostSheet.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SelectPostTypeSheet") instanceof NewPostSheet);
    }

    @Test
    public void themeSheetStoresTheThemeAndRecreates() throws Exception {
        HomeActivity activity = start();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);

        drawer.getMenu().performIdentifierAction(R.id.menu_theme, 0);
        idle(100);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("ThemeSheet");
        assertNotNull(sheet);
        RecyclerView themes = sheet.getView().findViewById(R.id.sheetRecycler);
        // Both sizes are AT_MOST, so the theme list sizes itself; it must still lay out at least
        // two children for index 1 to exist.
        themes.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        themes.layout(0, 0, themes.getMeasuredWidth(), themes.getMeasuredHeight());
        // Child 1 is the second theme card, whose choice is stored as key_theme 2 and turns night
        // mode on.
        themes.getChildAt(1).findViewById(R.id.item_theme_card).performClick();
        idle(300);

        assertEquals(2, PreferenceStore.getInt("key_theme", 1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Passes if the controller now holds another instance, or if the old one is changing
        // configurations or finishing.
        assertTrue("the screen was not recreated", controller.get() != activity || activity.isChangingConfigurations() || activity.isFinishing());

        HomeActivity dark = controller.get();
        waitFor("the posts in the dark theme", () -> postCount(feed(dark)) > 0);
        View page = feedFragment(dark).getView();
        TextView title = row(feed(dark), 0).findViewById(R.id.postTitle);
        // The page background must be a ColorDrawable; luminance below 0.2 counts as dark.
        assertTrue("the page is not dark", Color.luminance(((ColorDrawable) page.getBackground()).getColor()) < 0.2f);
        // Title text with luminance above 0.6 counts as light on the dark page.
        assertTrue("the title is not light", Color.luminance(title.getCurrentTextColor()) > 0.6f);
    }

    @Test
    public void rowDownvotesSharesAndOpensAuthorAndSubreddit() throws Exception {
        signIn();
        HomeActivity activity = start();
        RecyclerView list = feed(activity);
        int position = 0;
        while (items(list).get(position).getPost().getMyVote() != 0) position++;
        PostItem item = items(list).get(position);
        String id = item.getPost().getId();
        int score = serverPost(id).get("score").getAsInt();

        row(list, position).findViewById(R.id.downvote).performClick();
        waitForServer("the downvote on the server", () -> serverPost(id).get("score").getAsInt() == score - 1);
        // likes is false after a downvote.
        assertFalse(serverPost(id).get("likes").getAsBoolean());

        // Tapping the score opens the link sheet in the activity's fragment manager, where sharing
        // is offered.
        row(list, position).findViewById(R.id.upvoteCount).performClick();
        idle(100);
        tapOption(activity.getSupportFragmentManager().findFragmentByTag("LinkOptionsSheet"), "Share post link");
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent is wrapped inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text only has to begin with the post URL.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(item.getPost().getPostUrl()));

        row(list, position).findViewById(R.id.author).performClick();
        Intent user = nextStarted(activity);
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        // The author's name travels in the "username" extra, the subreddit in "subreddit".
        assertEquals(item.getPost().getAuthor(), user.getStringExtra("username"));

        row(list, position).findViewById(R.id.subreddit).performClick();
        Intent subreddit = nextStarted(activity);
        assertEquals(SubredditActivity.class.getName(), subreddit.getComponent().getClassName());
        assertEquals(item.getPost().getSubreddit(), subreddit.getStringExtra("subreddit"));
    }

    @Test
    public void postMenuMarksBlocksAndReportsOnTheServer() throws Exception {
        signIn();
        HomeActivity activity = start();
        RecyclerView list = technologyFeed(activity);

        postMenu(activity, row(list, positionOf(list, "t3_p20")), "Mark as Spoiler");
        // Spoiler and NSFW marks are checked through the server fields spoiler and over_18.
        waitForServer("the spoiler mark", () -> serverPost("p20").get("spoiler").getAsBoolean());
        postMenu(activity, row(list, positionOf(list, "t3_p20")), "Mark as NSFW");
        waitForServer("the NSFW mark", () -> serverPost("p20").get("over_18").getAsBoolean());

        postMenu(activity, row(list, positionOf(list, "t3_p23")), "Report user");
        // The check reads the server's report log directly, where a user report starts with
        // "u/alice|".
        waitForServer("the user report", () -> server.store().reports.stream().anyMatch(r -> r.startsWith("u/alice|")));
        postMenu(activity, row(list, positionOf(list, "t3_p23")), "Block user");
        // The block is confirmed through alice's about page, which is read with the signed-in
        // token.
        waitForServer("the block", () -> userAbout("alice").get("is_blocked").getAsBoolean());

        // The details screen leaves an unhide for the feed to send when it shows again.
        assertTrue(serverPost("p30").get("hidden").getAsBoolean());
        // Puts the fullname where the feed looks for a pending unhide.
        RuntimeState.setSearchQuery("t3_p30");
        // Cycles the same activity through pause, stop, start and resume without recreating it, so
        // the feed shows again and sends the unhide.
        controller.pause().stop().start().resume();
        waitForServer("the unhide", () -> !serverPost("p30").get("hidden").getAsBoolean());
    }

    private JsonObject userAbout(String name) throws Exception {
        // Always sends the selected account's token, so it is used only in tests that have signed
        // in.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/user/" + name + "/about").openConnection();
        connection.setRequestProperty("Authorization", "bearer " + AccountStore.findSelected().getAccessToken());
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    @Test
    public void postMenuOpensScreensAndCopiesText() throws Exception {
        signIn();
        HomeActivity activity = start();
        RecyclerView list = technologyFeed(activity);
        // The URL is read before any menu action, as the expected value for Open in browser.
        String postUrl = items(list).get(positionOf(list, "t3_p20")).getPost().getPostUrl();

        postMenu(activity, row(list, positionOf(list, "t3_p20")), "Edit");
        Intent edit = nextStarted(activity);
        assertEquals(NewPostActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("is_edit", false));
        // The editor reads the post from RuntimeState, so the post must be stored there before the
        // screen opens.
        assertEquals("t3_p20", RuntimeState.getCurrentPost("HomeActivityTest").getName());

        postMenu(activity, row(list, positionOf(list, "t3_p20")), "Copy post text");
        idle(100);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy post text copies p20's body text, not its title or link.
        assertEquals("An old laptop, two disks and a lot of patience.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        postMenu(activity, row(list, positionOf(list, "t3_p20")), "Open in browser");
        // A self post's link is the post itself, so it opens without the link sheet.
        Intent browser = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent's data string must be exactly the post URL.
        assertEquals(postUrl, browser.getDataString());

        postMenu(activity, row(list, positionOf(list, "t3_p20")), "Goto r/technology");
        Intent subreddit = nextStarted(activity);
        assertEquals(SubredditActivity.class.getName(), subreddit.getComponent().getClassName());
        assertEquals("technology", subreddit.getStringExtra("subreddit"));

        postMenu(activity, row(list, positionOf(list, "t3_p20")), "Goto u/testuser");
        Intent user = nextStarted(activity);
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("testuser", user.getStringExtra("username"));
    }

    @Test
    public void tabTapScrollsToTheTop() throws Exception {
        HomeActivity activity = start();
        RecyclerView list = feed(activity);
        // Scrolls far enough down that the list no longer starts at position 0.
        row(list, 20);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Moving to another tab and then back to the first must leave the first feed scrolled to
        // its top.
        tabs.getTabAt(1).select();
        idle(300);
        tabs.getTabAt(0).select();
        idle(300);
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        HomeActivity activity = start();

        // Back must open the exit confirmation instead of finishing the activity.
        activity.onBackPressed();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The dialog is identified by showing the exit_confirmation text.
        assertTrue(showsText(dialog.getWindow().getDecorView(), activity.getString(R.string.exit_confirmation)));
    }
}
