package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.feed.ActionCallback;
import app.fragment.PostListFragment2;
import app.model.PostItem;
import app.reddit.api.RedditClient;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.ui.view.photoview.PhotoView;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The media screens (image viewer, gallery, video and YouTube players) and the feed's autoplay. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewersTest {

    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalApiServer.start();
        RedditClient.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        RedditClient.setBaseUrl(null);
        server.stop();
    }

    // ------------------------------------------------------------------ helpers

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            idle(20);
            Thread.sleep(5);
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The home screen with its first feed page loaded. */
    private static HomeActivity home() throws InterruptedException {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("the first posts", () -> !items(feed(activity)).isEmpty());
        return activity;
    }

    private static RecyclerView feed(HomeActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PostListFragment2 && fragment.getTag() != null
                    && fragment.getTag().endsWith(":" + pager.getCurrentItem()) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    private static List<PostItem> items(RecyclerView list) {
        return list == null || list.getAdapter() == null ? List.of() : ((ActionCallback) list.getAdapter()).getItems();
    }

    /** The row of a feed position, scrolled into view. */
    private static ActionCallback.PostHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        ActionCallback.PostHolder holder = (ActionCallback.PostHolder) list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        // Rows ignore taps within a second of the last one.
        idle(1100);
        return holder;
    }

    private static Intent nextStarted(android.app.Activity activity) {
        idle(300);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static void touch(View view, int action, long downTime, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A quick drag down the view, as a finger flicks it. */
    private static void swipeDown(View view) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, down, x, 100);
        for (int i = 1; i <= 5; i++) {
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 10);
            idle(10);
            touch(view, MotionEvent.ACTION_MOVE, down, x, 100 + i * 80);
        }
        touch(view, MotionEvent.ACTION_UP, down, x, 500);
        idle(50);
    }

    private static void doubleTap(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        for (int i = 0; i < 2; i++) {
            long down = SystemClock.uptimeMillis();
            touch(view, MotionEvent.ACTION_DOWN, down, x, y);
            idle(30);
            touch(view, MotionEvent.ACTION_UP, down, x, y);
            idle(60);
        }
        idle(400);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void imagePostOpensTheViewerThatZoomsSavesAndShares() throws Exception {
        HomeActivity home = home();
        RecyclerView list = feed(home);
        int position = 0;
        while (items(list).get(position).getPost().getPostType() != 12) position++;
        RedditPost post = items(list).get(position).getPost();

        row(list, position).binder.previewContainer.performClick();
        Intent opened = nextStarted(home);
        assertEquals(ViewImageActivity.class.getName(), opened.getComponent().getClassName());
        String url = post.getThumbnailHighRes().get(0);
        assertEquals(url, opened.getStringExtra("url"));

        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, opened).setup().get();
        PhotoView photo = viewer.findViewById(R.id.imageView);
        // The picture comes from the local server; the progress goes when it is in.
        waitFor("the image", () -> photo.getDrawable() != null
                && viewer.findViewById(R.id.photoProgressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, viewer.findViewById(R.id.tv_message).getVisibility());

        doubleTap(photo);
        assertTrue("zoomed: " + photo.getScale(), photo.getScale() > 1f);

        shadowOf(viewer).clickMenuItem(R.id.menu_save);
        idle(100);
        assertEquals(1, downloads().getRequestCount());
        assertEquals(url, shadowOf(downloads().getRequest(0)).getUri().toString());
        assertEquals(viewer.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());

        shadowOf(viewer).clickMenuItem(R.id.menu_share);
        Intent share = nextStarted(viewer);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains(url));
    }
}
