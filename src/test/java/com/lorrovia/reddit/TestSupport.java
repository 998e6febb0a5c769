package com.lorrovia.reddit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.reddit.api.ApiRequests;
import app.reddit.api.RedditClient;
import app.store.AccountStore;

import com.lorrovia.reddit.network.response.ResponseGetAccessToken;
import com.lorrovia.reddit.network.response.ResponseGetSelfInfo;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.subscribedsubreddit.ChildrenItem;
import com.lorrovia.reddit.network.response.subscribedsubreddit.ResponseSubscribedSubreddit;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Tests against the local web API (stubs/localapi): the app points at it for each test. */
public abstract class TestSupport {

    protected LocalApiServer server;

    @Before
    public void startLocalApi() throws Exception {
        server = LocalApiServer.start();
        RedditClient.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopLocalApi() {
        RedditClient.setBaseUrl(null);
        server.stop();
    }

    /** Runs the main looper (and its frames) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            idle(20);
            Thread.sleep(5);
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts a request through the app's ApiRequests and waits for its answer (null on error). */
    protected static ResponseJson call(Consumer<ApiRequests.RequestCallback> request) throws InterruptedException {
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
    protected ResponseGetAccessToken signIn() throws InterruptedException {
        String code = server.issueAuthCode(LocalApiServer.TEST_USER, "lorrovia://oauth");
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
}
