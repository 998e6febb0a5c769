package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** The signed-in user's saved posts and comments against the local web API (stubs/localapi). */
@RunWith(RobolectricTestRunner.class)
public class SavedItemActivityTest {

    private LocalApiServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = LocalApiServer.start();
        RedditClient.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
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

    /** One request's result, for reading the server's state through the app's own requests. */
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

    private SavedItemActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedItemActivity.class);
        ActivityController<SavedItemActivity> controller = Robolectric.buildActivity(SavedItemActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Shows the tab and waits until its list has a row; returns the rows' texts. */
    private static List<String> tabRows(SavedItemActivity activity, int position, int textId) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(position, false);
        String tag = "android:switcher:" + R.id.viewPager + ":" + position;
        List<String> texts = new ArrayList<>();
        waitFor("rows of tab " + position, () -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (page == null || page.getView() == null) {
                return false;
            }
            RecyclerView list = page.getView().findViewById(R.id.recycler_view);
            texts.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(textId);
                if (text != null) {
                    texts.add(text.getText().toString().split("  \\u2022  ")[0].trim());
                }
            }
            return !texts.isEmpty();
        });
        return texts;
    }

    @Test
    public void showsTheSavedPostsAndTheSavedComments() throws Exception {
        signIn();
        SavedItemActivity activity = open();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());

        List<String> posts = tabRows(activity, 0, R.id.postTitle);
        assertEquals(List.of("Review: Dune holds up surprisingly well"), posts);

        List<String> comments = tabRows(activity, 1, R.id.bodyView);
        assertEquals(List.of("Emacs. It is an operating system with a decent editor."), comments);
    }
}
