package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.reddit.api.RedditClient;

import com.lorrovia.reddit.R;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home screen and its feed, against the local web API (stubs/localapi). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private LocalApiServer server;
    private ActivityController<HomeActivity> controller;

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

    private HomeActivity start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    /** The feed list of the tab the pager shows. */
    private static RecyclerView currentFeed(HomeActivity activity) {
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewPager);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            if (view != null && fragment.isResumed() && fragment.getUserVisibleHint()
                    && pager.getCurrentItem() == pagerPosition(pager, fragment)) {
                return view.findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    private static int pagerPosition(androidx.viewpager.widget.ViewPager pager, Fragment fragment) {
        String tag = fragment.getTag();
        return tag == null ? -1 : Integer.parseInt(tag.substring(tag.lastIndexOf(':') + 1));
    }

    /** Titles of the posts the list shows now. */
    private static List<String> shownTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.postTitle);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void startShowsTheFrontPagePostsInTheFirstTab() throws Exception {
        HomeActivity activity = start();

        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Signed out, the tabs are Popular and the default subreddits (remote config).
        assertEquals("Popular", tabs.getTabAt(0).getText().toString());
        assertEquals("technology", tabs.getTabAt(1).getText().toString());

        waitFor("the first posts", () -> !shownTitles(currentFeed(activity)).isEmpty());
        List<String> titles = shownTitles(currentFeed(activity));
        // The seeded front page, hottest first.
        assertTrue(titles.toString(), titles.contains("What's your favorite text editor and why?"));
    }
}
