package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.reddit.api.ApiRequests;
import app.reddit.api.RedditClient;
import app.store.AccountStore;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseGetAccessToken;
import com.lorrovia.reddit.network.response.ResponseGetSelfInfo;
import com.lorrovia.reddit.network.response.ResponseJson;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** The rules and moderators screen against the local web API (stubs/localapi). */
@RunWith(RobolectricTestRunner.class)
public class SubredditRulesActivityTest {

    private LocalApiServer server;
    private ActivityController<SubredditRulesActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = LocalApiServer.start();
        RedditClient.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RedditClient.setBaseUrl(null);
        server.stop();
    }

    /** Runs the main looper (and its frames) until the condition holds. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    private static ResponseJson call(Consumer<ApiRequests.RequestCallback> request) throws InterruptedException {
        ResponseJson[] body = new ResponseJson[1];
        boolean[] done = new boolean[1];
        request.accept(new ApiRequests.RequestCallback() {
            @Override
            public void onError(String action, int errorCode, String oId) {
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
    private void signIn() throws InterruptedException {
        String code = server.issueAuthCode(LocalApiServer.TEST_USER, "lorrovia://oauth");
        ResponseGetAccessToken token = (ResponseGetAccessToken) call(r -> ApiRequests.requestAccessToken(code, "lorrovia://oauth", "lorrovia_client", r));
        ResponseGetSelfInfo info = (ResponseGetSelfInfo) call(r -> ApiRequests.fetchSelfInfo(token.getAccessToken(), "lorrovia_client", r));
        AccountStore.saveAccount(token, info, "lorrovia_client");
    }

    private SubredditRulesActivity open(String subreddit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubredditRulesActivity.class)
                .putExtra("subreddit", subreddit);
        controller = Robolectric.buildActivity(SubredditRulesActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void showsTheRulesAndExpandsOneOnTap() throws Exception {
        SubredditRulesActivity activity = open("technology");
        RecyclerView rules = activity.findViewById(R.id.recycler_view_cyclic);
        waitFor("the rules", () -> rules.getChildCount() == 3);

        View first = rules.getChildAt(0);
        assertEquals("Be civil", ((TextView) first.findViewById(R.id.text_name)).getText().toString());
        TextView description = first.findViewById(R.id.text_description);
        assertEquals("No personal attacks.", description.getText().toString().trim());
        assertEquals(View.GONE, description.getVisibility());

        first.performClick();
        assertEquals(View.VISIBLE, description.getVisibility());
        first.findViewById(R.id.view_expand).performClick();
        assertEquals(View.GONE, description.getVisibility());

        // Signed out, the moderators card stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.card_view).getVisibility());
    }

    @Test
    public void signedInModeratorsOpenTheUserOnTap() throws Exception {
        signIn();
        SubredditRulesActivity activity = open("technology");
        RecyclerView moderators = activity.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_view).getVisibility());
        waitFor("the moderators", () -> moderators.getChildCount() == 2);

        View alice = moderators.getChildAt(0);
        assertEquals("u/alice", ((TextView) alice.findViewById(R.id.name_view)).getText().toString());
        alice.performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("alice", user.getStringExtra("username"));
    }

    @Test
    public void pullToRefreshReloadsAndComesBackSignedOut() throws Exception {
        SubredditRulesActivity activity = open("books");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh_layout);
        RecyclerView rules = activity.findViewById(R.id.recycler_view_cyclic);
        waitFor("refresh enabled after the first load", refresh::isEnabled);
        assertEquals(2, rules.getChildCount());

        // The pull gesture ends in the layout's listener, the screen's loadData.
        Field listenerField = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listenerField.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listenerField.get(refresh)).onRefresh();
        waitFor("the reload to settle", () -> refresh.isEnabled() && !refresh.isRefreshing());
        assertEquals(2, rules.getChildCount());
    }
}
