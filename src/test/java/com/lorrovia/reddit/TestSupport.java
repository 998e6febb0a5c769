/*
 * Gives each test a fresh local server, plus helpers that drive the main looper until asynchronous
 * work arrives. waitFor is the core. call builds on it to turn ApiRequests' callbacks into a
 * return value. signIn chains the authorization-code exchange, the self-info request and the
 * account save, each step using the previous step's output. The other helpers read the screen: the
 * current Home tab's list and its items, the toolbar menu, the next started activity and whether a
 * text is shown.
 */
package com.lorrovia.reddit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.feed.ActionCallback;
import app.fragment.PostListFragment2;
import app.model.PostItem;

import app.reddit.api.ApiRequests;
import app.reddit.api.RedditClient;
import app.store.AccountStore;

import com.lorrovia.reddit.network.response.ResponseGetAccessToken;
import com.lorrovia.reddit.network.response.ResponseGetSelfInfo;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.subscribedsubreddit.ChildrenItem;
import com.lorrovia.reddit.network.response.subscribedsubreddit.ResponseSubscribedSubreddit;
import com.lorrovia.reddit.ui.activity.HomeActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Before;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Tests against the local web API (stubs/localapi): the app points at it for each test. */
public abstract class TestSupport {

    /**
     * Created in startLocalApi before every test and stopped after it, so subclasses can reach the
     * running server, for example to expire tokens.
     */
    protected LocalApiServer server;

    @Before
    public void startLocalApi() throws Exception {
        server = LocalApiServer.start();
        RedditClient.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopLocalApi() {
        // Runs after every test, undoing the base URL set in startLocalApi before the server goes
        // away.
        RedditClient.setBaseUrl(null);
        server.stop();
    }

    /** Runs the main looper (and its frames) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            // The condition is checked before the deadline, so a condition that already holds
            // returns at once, and a timeout fails the test with the given description.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            idle(20);
            // The short real sleep lets work on other threads, such as network calls, move on
            // between looper rounds.
            Thread.sleep(5);
        }
    }

    protected static void idle(long millis) {
        // Moves the main looper's clock forward by the given time and runs every task that falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts a request through the app's ApiRequests and waits for its answer (null on error). */
    protected static ResponseJson call(Consumer<ApiRequests.RequestCallback> request) throws InterruptedException {
        // One-element arrays act as variables, because the anonymous callback cannot assign this
        // method's locals.
        ResponseJson[] body = new ResponseJson[1];
        boolean[] done = new boolean[1];
        request.accept(new ApiRequests.RequestCallback() {
            @Override
            public void onError(String action, int errorCode, String oId) {
                // On error only done is set, so the method returns null.
                done[0] = true;
            }

            @Override
            public void onSuccess(ResponseJson baseObject, String action, String oId) {
                body[0] = baseObject;
                done[0] = true;
            }
        });
        waitFor("the request", () -> done[0]);
        return body[0];
    }

    /** Signs the test user in the way the login screen does. */
    protected ResponseGetAccessToken signIn() throws InterruptedException {
        String code = server.issueAuthCode(LocalApiServer.TEST_USER, "lorrovia://oauth");
        // The code from the server is exchanged for a token with the same redirect URI it was
        // issued for; the self-info call needs that token, and saveAccount needs both answers.
        ResponseGetAccessToken token = (ResponseGetAccessToken) call(r -> ApiRequests.requestAccessToken(code, "lorrovia://oauth", "lorrovia_client", r));
        ResponseGetSelfInfo info = (ResponseGetSelfInfo) call(r -> ApiRequests.fetchSelfInfo(token.getAccessToken(), "lorrovia_client", r));
        AccountStore.saveAccount(token, info, "lorrovia_client");
        return token;
    }

    /** The names of the subreddits the signed-in user joined, as the server lists them. */
    protected static List<String> subscriptions() throws InterruptedException {
        List<String> names = new ArrayList<>();
        ResponseSubscribedSubreddit mine = (ResponseSubscribedSubreddit) call(r -> ApiRequests.getSubscribedSubreddits(r, ""));
        for (ChildrenItem item : mine.getData().getChildren()) {
            names.add(item.getData().getDisplayName());
        }
        return names;
    }

    /** Titles of a listing as the server serves it, e.g. "/r/Popular/top/.json?t=week". */
    protected List<String> serverTitles(String path) {
        List<String> titles = new ArrayList<>();
        // Reads the listing straight from the server over HTTP, bypassing the app's client, so
        // tests can compare what the app shows with its source.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            JsonArray children = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("children");
            children.forEach(c -> titles.add(c.getAsJsonObject().getAsJsonObject("data").get("title").getAsString()));
        } catch (Exception e) {
            // Any failure, from the network or from parsing, becomes an AssertionError, so the
            // calling test fails without needing a throws clause.
            throw new AssertionError(e);
        }
        return titles;
    }

    /** The post list of Home's current tab. */
    protected static RecyclerView feed(HomeActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Pager fragments are matched by the end of their tag, ":" plus the position. A
            // fragment with no view yet is skipped, and null comes back when none matches.
            if (fragment instanceof PostListFragment2 && fragment.getView() != null && fragment.getTag() != null
                    && fragment.getTag().endsWith(":" + pager.getCurrentItem())) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    protected static List<PostItem> items(RecyclerView list) {
        // No list or no adapter gives an empty list; otherwise the adapter must implement
        // ActionCallback for the cast to hold.
        return list == null || list.getAdapter() == null ? new ArrayList<>() : ((ActionCallback) list.getAdapter()).getItems();
    }

    /** The options menu the screen's toolbar shows. */
    protected static Menu menu(Activity activity) {
        // Idling 300 ms first lets posted menu work run before the menu is read.
        idle(300);
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    protected static Intent nextStarted(Activity activity) {
        idle(300);
        // Returns null if nothing was started, and each started intent is handed out only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether a shown text view below the view reads the text. */
    protected static boolean showsText(View view, String text) {
        // The text must match exactly after toString, and the view must be shown, which also
        // requires every ancestor to be visible.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            // Depth-first search over all children that stops at the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
