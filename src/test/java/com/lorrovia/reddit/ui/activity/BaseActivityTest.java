/*
 * Starts real activities under Robolectric, posts EventBus events or taps menus and dialogs, and
 * checks the intents started, the sheets shown, the clipboard, toasts and PreferenceStore values
 * that BaseActivity's handlers produce. Every activity started through start() is recorded in
 * controllers, so tearDown can destroy any that is still alive. tearDown then writes back each
 * preference these tests change. Network-backed steps go to the local server inherited from
 * TestSupport and are awaited with waitFor or idle rather than assumed to finish at once. Config
 * tests set remote config values before posting a ConfigUpdateEvent, so the values are in place
 * when the event is handled.
 */
package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtils;
import app.event.ActionEvent;
import app.event.AwardsClickedEvent;
import app.event.ConfigUpdateEvent;
import app.event.CopyTextEvent;
import app.event.CrosspostEvent;
import app.event.LoginRequiredEvent;
import app.event.OpenImageEvent;
import app.event.OpenLinkEvent;
import app.event.OpenSupportEvent;
import app.event.OpenUrlEvent2;
import app.feed.ActionCallback;
import app.model.Award;
import app.model.PostItem;
import app.reddit.api.ApiRequests;
import app.reddit.api.RedditClient;
import app.store.AccountStore;
import app.store.PreferenceStore;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorrovia.reddit.R;
import com.lorrovia.reddit.TestSupport;
import com.lorrovia.reddit.network.response.ResponseJson;

import localapi.LocalApiServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What every screen gets from BaseActivity, through real screens (the settings screen is the
 * plainest, Home has the sort menu and the list) against the local web API (stubs/localapi).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends TestSupport {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        // Skips activities that are already destroyed, because a destroyed activity cannot be
        // paused again.
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        // PreferenceStore outlives a test: put back what these tests change.
        PreferenceStore.putBoolean("key_save_sort_posts", false);
        PreferenceStore.putString("key_sort_type_post", "hot");
        PreferenceStore.putString("key_sort_time_span_post", "");
        PreferenceStore.putString("key_sort_type_post_home", "best");
        PreferenceStore.putString("key_sort_time_span_post_home", "");
        PreferenceStore.putInt("key_view_type", 101);
        PreferenceStore.putBoolean("key_nsfw_show", false);
        PreferenceStore.putBoolean("key_is_rating_given", false);
        PreferenceStore.putBoolean("do_not_ask_exit", false);
        PreferenceStore.putString("key_user_country_v2", "");
        PreferenceStore.putInt("key_app_open_count", 0);
    }

    // ------------------------------------------------------------------ helpers

    private <T extends BaseActivity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume until it is visible;
        // recording the controller is what lets tearDown close it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private SettingsActivity settings() {
        return start(SettingsActivity.class, null);
    }

    /**
     * Home loads its feed from the local server in the background; waiting for a non-empty title
     * list means every caller starts from a loaded list.
     */
    private HomeActivity home() throws InterruptedException {
        HomeActivity activity = start(HomeActivity.class, null);
        waitFor("the first posts", () -> !titles(feed(activity)).isEmpty());
        return activity;
    }

    /**
     * EventBus delivers the event to the activity's subscribers; idle(100) then lets the
     * main-thread work they start run before the caller asserts.
     */
    private static void post(Object event) {
        EventBus.getDefault().post(event);
        idle(100);
    }

    /**
     * Returns an empty list while the feed or its adapter does not exist yet, so waitFor can poll
     * this early; items are read through ActionCallback and cast to PostItem.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        if (list != null && list.getAdapter() != null) {
            for (Object item : ((ActionCallback) list.getAdapter()).getItems()) titles.add(((PostItem) item).getPost().getTitle());
        }
        return titles;
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null if none does.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The rows of a bottom sheet's list, laid out. */
    private static RecyclerView sheetList(BaseActivity activity, String tag) {
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no sheet " + tag, sheet);
        RecyclerView list = sheet.getView().findViewById(R.id.sheetRecycler);
        // A RecyclerView that is not on screen has no children until laid out, so this fixed pass
        // (1000 wide exactly, up to 4000 high) creates the option rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list;
    }

    private static List<String> optionTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.option_title_view)).getText().toString());
        }
        return titles;
    }

    private static void tapOption(BaseActivity activity, String label) {
        RecyclerView list = sheetList(activity, "LinkOptionsSheet");
        // The position of a label in optionTitles is the index of its child view, because both
        // come from the same list of laid-out children; the failure message lists the options
        // actually shown.
        int index = optionTitles(list).indexOf(label);
        assertTrue("no option " + label + " in " + optionTitles(list), index >= 0);
        list.getChildAt(index).performClick();
        // The longer idle gives the sheet time to close and the chosen action time to start its
        // intent or write the clipboard.
        idle(300);
    }

    private static String clipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip returns null when nothing was copied, so this throws instead of returning
        // an empty string.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Replaces the remote config values (the stand-in's defaults; no server is reached). */
    private static void remoteConfig(Map<String, Object> values) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }

    /**
     * Stores a successful response in the one-element array so a lambda can poll it, and turns any
     * error callback into an AssertionError.
     */
    private static ApiRequests.RequestCallback callback(ResponseJson[] into) {
        return new ApiRequests.RequestCallback() {
            @Override
            public void onError(String action, int errorCode, String oId) {
                throw new AssertionError(action + " failed: " + errorCode);
            }

            @Override
            public void onSuccess(ResponseJson body, String action, String oId) {
                into[0] = body;
            }
        };
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void sortAndTimeSpanFromTheMenuReloadTheList() throws Exception {
        // With key_save_sort_posts on, the chosen sort is written to preferences, which the
        // getString checks below read.
        PreferenceStore.putBoolean("key_save_sort_posts", true);
        HomeActivity activity = home();
        // serverTitles reads what the local server returns for a path, so the list is compared
        // with the server's own order; Home's first list must match the popular hot listing.
        assertEquals(serverTitles("/r/Popular/hot/.json"), titles(feed(activity)));

        // The week item under top sets both the sort and the time span, so the list must then
        // match the server's top listing for t=week.
        shadowOf(activity).clickMenuItem(R.id.action_time_span_top_week);
        waitFor("the list sorted by top of the week",
                () -> titles(feed(activity)).equals(serverTitles("/r/Popular/top/.json?t=week")));
        // The home sort and its time span are kept under their own keys.
        assertEquals("top", PreferenceStore.getString("key_sort_type_post_home", ""));
        assertEquals("week", PreferenceStore.getString("key_sort_time_span_post_home", ""));
        assertTrue(menu(activity).findItem(R.id.action_time_span_top_week).isChecked());
    }

    @Test
    public void tappedLinksOpenTheirScreensOrTheBrowser() {
        SettingsActivity activity = settings();

        // Reddit links open screens according to their shape: a comments link goes to
        // PostDetailsActivity with the whole URL, an /r/ path to SubredditActivity with the name,
        // and a /user/ link to UserActivity with the username.
        post(new OpenUrlEvent2("https://www.reddit.com/r/technology/comments/t3abc/a_title/", true));
        Intent intent = nextStarted(activity);
        assertEquals(PostDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.reddit.com/r/technology/comments/t3abc/a_title/", intent.getStringExtra("url"));

        // A bare relative path is accepted as well as a full URL.
        post(new OpenUrlEvent2("/r/pics", true));
        intent = nextStarted(activity);
        assertEquals(SubredditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("pics", intent.getStringExtra("subreddit"));

        post(new OpenUrlEvent2("https://www.reddit.com/user/alice", true));
        intent = nextStarted(activity);
        assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("alice", intent.getStringExtra("username"));

        // Other sites: a custom tab in the app, or the browser when asked for.
        post(new OpenUrlEvent2("https://example.com/page", true));
        intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/page", intent.getDataString());
        // With true, the ACTION_VIEW intent is bound to com.android.chrome; with false, as below,
        // it has no package, so the system picks the browser.
        assertEquals("com.android.chrome", intent.getPackage());

        post(new OpenUrlEvent2("https://example.com/page", false));
        intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/page", intent.getDataString());
        assertNull(intent.getPackage());
    }

    @Test
    public void linkOptionsOpenCopyAndShare() {
        SettingsActivity activity = settings();

        // An image event offers exactly the content and post links, in that order, which the
        // comparison of the whole list enforces.
        post(new OpenImageEvent("https://i.example.com/a.png", "the post", "t3abc"));
        assertEquals(List.of("Open content link", "Open post link"), optionTitles(sheetList(activity, "LinkOptionsSheet")));
        tapOption(activity, "Open content link");
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://i.example.com/a.png", intent.getDataString());

        // Each event type opens the same LinkOptionsSheet tag, each with its own set of options.
        post(new OpenLinkEvent("https://i.example.com/a.png", "https://www.reddit.com/r/pics/comments/abc/", "abc"));
        tapOption(activity, "Copy post link");
        assertEquals("https://www.reddit.com/r/pics/comments/abc/", clipboard(activity));

        post(new CrosspostEvent("https://i.example.com/a.png", "https://www.reddit.com/r/pics/comments/abc/", "abc"));
        tapOption(activity, "Share short link");
        intent = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        // The chooser carries the share intent under EXTRA_INTENT; the shared text must start with
        // the short link built from the id abc.
        String shared = ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("https://redd.it/abc"));
    }

    @Test
    public void copyTextPutsItOnTheClipboard() {
        SettingsActivity activity = settings();
        post(new CopyTextEvent("some comment text"));
        assertEquals("some comment text", clipboard(activity));
        assertEquals(activity.getString(R.string.copy_success_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void awardsSheetListsTheAwards() throws Exception {
        SettingsActivity activity = settings();
        Award gold = new Award();
        gold.setName("Gold");
        gold.setCount(2);
        Award helpful = new Award();
        helpful.setName("Helpful");
        helpful.setCount(1);

        post(new AwardsClickedEvent(new Award[]{gold, helpful}));
        RecyclerView list = sheetList(activity, "AwardsSheet");
        assertEquals(2, list.getChildCount());
        assertEquals("Gold", ((TextView) list.getChildAt(0).findViewById(R.id.header_view)).getText().toString());
        // The quantity is shown with a leading space and x, so a count of 2 reads " x 2".
        assertEquals(" x 2", ((TextView) list.getChildAt(0).findViewById(R.id.quantity_view)).getText().toString());
        assertEquals("Helpful", ((TextView) list.getChildAt(1).findViewById(R.id.header_view)).getText().toString());

        // A rotation rebuilds the sheet without its awards, and it closes.
        ActivityController<?> controller = controllers.get(0);
        controller.recreate();
        idle(100);
        // controller.get() is read after recreate, so the new activity's fragment manager is the
        // one checked.
        assertNull(((BaseActivity) controller.get()).getSupportFragmentManager().findFragmentByTag("AwardsSheet"));
    }

    @Test
    public void loginRequiredSnackbarLeadsToLogin() throws Exception {
        HomeActivity activity = home();
        post(new LoginRequiredEvent());
        View decor = activity.getWindow().getDecorView();
        // The snackbar text and its action are found by walking the decor view's text, not by id.
        assertTrue(showsText(decor, activity.getString(R.string.login_required)));

        // No account is stored: the action opens the login screen.
        viewWithText(decor, activity.getString(R.string.login)).performClick();
        idle(100);
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void switchedAccountFetchesItsPrefs() throws Exception {
        // signIn comes from TestSupport and leaves one account selected on the local server.
        signIn();
        // The account allows NSFW content on the server; this device does not know yet.
        ResponseJson[] patched = new ResponseJson[1];
        // Passing true turns the NSFW setting on at the server; the local flag is then forced off,
        // so only a fetch from the server can make it true again.
        ApiRequests.requestPatchSetting(callback(patched), true);
        waitFor("the server prefs", () -> patched[0] != null);
        PreferenceStore.putBoolean("key_nsfw_show", false);
        settings();

        // Posting ActionEvent(true) is what starts the fetch here; waitFor polls until the
        // server's value reaches key_nsfw_show.
        post(new ActionEvent(true));
        waitFor("the account's prefs", () -> PreferenceStore.getBoolean("key_nsfw_show", false));
    }

    @Test
    public void unauthorisedAnswerSignsTheExpiredAccountOut() throws Exception {
        signIn();
        assertFalse(AccountStore.noneSelected());
        SettingsActivity activity = settings();
        // The server no longer knows the session: both the access and the refresh token are refused.
        server.stop();
        server = LocalApiServer.start();
        RedditClient.setBaseUrl(server.baseUrl());

        post(new ActionEvent(true));
        // noneSelected turns true once the account is signed out, and the toast explains why.
        waitFor("the sign-out", AccountStore::noneSelected);
        assertEquals(activity.getString(R.string.access_denied_error_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateDialogSendsLowRatingsAsFeedbackMail() {
        SettingsActivity activity = settings();
        post(new OpenSupportEvent());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        RatingBar stars = dialog.findViewById(R.id.rating_bar);
        // A rating of 2 shows the feedback box; the mail checked below carries the star count in
        // its subject and the typed text at the start of its body.
        stars.setRating(2);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.feedback_input).getVisibility());
        ((TextView) dialog.findViewById(R.id.feedback_input)).setText("Too many ads");
        dialog.findViewById(R.id.rate).performClick();
        idle(100);

        Intent chooser = nextStarted(activity);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Feedback (2 Stars)"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Too many ads"));
        // Sending feedback also marks the rating as given, and the dialog closes.
        assertTrue(PreferenceStore.getBoolean("key_is_rating_given", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitDialogRemembersDoNotAsk() {
        SettingsActivity activity = settings();
        // handleExit asks first; ticking do-not-ask before confirming stores do_not_ask_exit,
        // after which handleExit finishes at once.
        activity.handleExit();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(showsText(dialog.getWindow().getDecorView(), activity.getString(R.string.exit_confirmation)));

        ((android.widget.CheckBox) dialog.findViewById(R.id.do_not_ask)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(activity.isFinishing());
        assertTrue(PreferenceStore.getBoolean("do_not_ask_exit", false));

        // Next time the screen closes without asking.
        SettingsActivity again = settings();
        again.handleExit();
        assertTrue(again.isFinishing());
    }

    @Test
    public void remoteConfigKillSwitchAndForcedUpdate() throws Exception {
        SettingsActivity activity = settings();
        remoteConfig(Map.of("temporarily_unavailable", true, "temporarily_unavailable_title", "Down for now"));
        // With temporarily_unavailable set, the config update shows a dialog that cannot be
        // cancelled, and its OK button finishes the activity.
        post(new ConfigUpdateEvent(true));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(showsText(dialog.getWindow().getDecorView(), "Down for now"));
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(activity.isFinishing());

        // A new screen is needed because the first one is finishing.
        SettingsActivity next = settings();
        // Setting must_have_version to 30 is what brings up the update dialog in this test.
        remoteConfig(Map.of("must_have_version", 30L, "update_available_title", "Update needed"));
        post(new ConfigUpdateEvent(true));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(showsText(dialog.getWindow().getDecorView(), "Update needed"));
        // OK goes to the store and keeps the dialog up.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // The market URI carries the app's own package name, and the dialog must still be showing
        // afterwards.
        assertEquals("market://details?id=" + next.getPackageName(), nextStarted(next).getDataString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void countryLookupStoresTheCountry() throws Exception {
        settings();
        remoteConfig(Map.of("load_country", true));
        // With load_country on, even ConfigUpdateEvent(false) runs the country lookup, and the
        // code returned by the local server is stored.
        post(new ConfigUpdateEvent(false));
        waitFor("the country", () -> "us".equals(PreferenceStore.getString("key_user_country_v2", "")));
    }

    @Test
    public void startFindsNoPurchaseStartsTheAdsAndAsksForNotificationsOnce() throws Exception {
        // The wait below for status 2 is how the test sees the purchase check finish; clearing the
        // permission flag lets Home make its request.
        PreferenceStore.putInt("key_purchase_status", 0);
        PreferenceStore.putInt("key_app_open_count", 5);
        PreferenceStore.putBoolean("key_is_notification_permission_requested", false);
        // No event from the test: the screen's own config fetch runs the purchase check, and the
        // billing stand-in's store holds no purchase.
        HomeActivity activity = home();
        waitFor("the purchase check", () -> 2 == PreferenceStore.getInt("key_purchase_status", 0));
        assertTrue(AppUtils.canShowAds());

        // The ads start (AdsInitializedEvent): Home asks for the notification permission and shows
        // its banner, which never fills and stays hidden.
        waitFor("the permission request", () -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request must use code 102 and ask for POST_NOTIFICATIONS alone.
        assertEquals(102, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        LinearLayout container = activity.findViewById(R.id.ad_container);
        // The banner is the single child added to ad_container, and it must stay GONE.
        assertEquals(1, container.getChildCount());
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());

        // It asks once: the next start does not ask again.
        HomeActivity again = home();
        // The second Home gets time to run its start work before the check, so a request made late
        // would still be caught.
        idle(1000);
        assertNull(shadowOf(again).getLastRequestedPermission());
    }
}
