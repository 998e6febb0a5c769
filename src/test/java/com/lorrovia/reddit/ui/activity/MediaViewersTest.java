/*
 * Exercises the media screens (image viewer, gallery, video and YouTube players) and the home
 * feed's video autoplay under Robolectric, using the posts the local API server serves. Most tests
 * start from home(), which waits for the first feed page. They find a post by name with
 * positionOf, bring its row into view with row, and tap a part of its binder. The intent that
 * nextStarted yields is then used to build the opened activity and check what it shows and does.
 * Gestures are built with touch, swipe and doubleTap, which idle the main looper between events.
 * Private player state is read by reflection through field, and downloads are checked on the
 * shadow DownloadManager.
 */
package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.ActionCallback;
import app.model.PostItem;
import app.reddit.api.ApiRequests;
import app.store.RuntimeState;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.TestSupport;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.RedditPosts;
import com.lorrovia.reddit.ui.view.CustomRecyclerView;
import com.lorrovia.reddit.ui.view.ReadMoreTextView;
import com.lorrovia.reddit.ui.view.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The media screens (image viewer, gallery, video and YouTube players) and the feed's autoplay. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewersTest extends TestSupport {

    // ------------------------------------------------------------------ helpers

    /** The home screen with its first feed page loaded. */
    private static HomeActivity home() throws InterruptedException {
        // setup takes the activity through resume; the first feed page loads asynchronously, so
        // waitFor polls until the feed has items.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("the first posts", () -> !items(feed(activity)).isEmpty());
        return activity;
    }

    /** The row of a feed position, scrolled into view. */
    private static ActionCallback.PostHolder row(RecyclerView list, int position) {
        // Scrolling and a short idle let the list lay out the target row; an off-screen position
        // has no view holder and would fail the null check.
        list.scrollToPosition(position);
        idle(100);
        ActionCallback.PostHolder holder = (ActionCallback.PostHolder) list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        // Rows ignore taps within a second of the last one.
        idle(1100);
        return holder;
    }

    /**
     * The shadow of the application's DownloadManager records every enqueued request, so tests can
     * count the requests and read their URIs.
     */
    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static void touch(View view, int action, long downTime, float x, float y) {
        // Builds a one-pointer event with meta state 0; downTime is shared by all events of a
        // gesture so detectors treat DOWN, the MOVEs and UP as one stroke, while eventTime is the
        // current uptime. The event is recycled after dispatch because obtain takes it from a
        // pool.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A quick drag across the view by (dx, dy) from (x, y), as a finger flicks it. */
    private static void swipe(View view, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, x, y);
        // Five MOVE steps 10 ms apart spread the drag evenly: with dx 0 and dy 300 from y 50, the
        // finger passes y 110, 170, 230, 290 and 350 before UP at 350.
        for (int i = 1; i <= 5; i++) {
            idle(10);
            touch(view, MotionEvent.ACTION_MOVE, down, x + dx * i / 5, y + dy * i / 5);
        }
        touch(view, MotionEvent.ACTION_UP, down, x + dx, y + dy);
        // Lets work posted by the UP, such as a finish or an animation step, run before the caller
        // asserts.
        idle(50);
    }

    /**
     * Depth-first walk that appends each TextView's text under view to the caller's list; used to
     * read the quality dialog's rows.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /**
     * Depth-first search that returns the first WebView under view, or null if there is none; used
     * to reach the WebView inside the YouTube player view.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void doubleTap(View view) {
        // Two down/up pairs at the centre, with 30 ms down and 60 ms between taps, fall inside the
        // platform's double-tap window; the final 400 ms idle lets posted work from the gesture
        // run before the scale is read.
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

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, so a field declared in a
        // superclass throws NoSuchFieldException; the unchecked cast means a wrong T fails at the
        // caller's assignment.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * Linear search of the feed's items by post name; it throws AssertionError with the name, so a
     * missing post fails with a clear message.
     */
    private static int positionOf(RecyclerView list, String name) {
        List<PostItem> items = items(list);
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(items.get(i).getPost().getName())) return i;
        }
        throw new AssertionError(name + " not in the feed");
    }

    /** Taps the preview of a feed post and returns the screen it starts. */
    private static Intent openPreview(HomeActivity home, RecyclerView list, String name) {
        // row has already waited past the tap-ignore second, so the preview click is not dropped.
        row(list, positionOf(list, name)).binder.previewContainer.performClick();
        return nextStarted(home);
    }

    /** A post of a subreddit's hot page, as the app's network code and parser read it from the server. */
    private static RedditPost served(String subreddit, String name) throws InterruptedException {
        // Fetches a subreddit's hot page through ApiRequests without building the feed, then
        // searches the parsed posts by name and fails if the post is absent.
        RedditPosts page = (RedditPosts) call(r -> ApiRequests.getSubredditPosts(r, subreddit, "hot", null, null, false));
        for (RedditPost post : page.getRedditPosts()) {
            if (name.equals(post.getName())) return post;
        }
        throw new AssertionError(name + " not served");
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void imagePostOpensTheViewerThatZoomsSavesAndShares() throws Exception {
        HomeActivity home = home();
        RecyclerView list = feed(home);
        // Walks forward to the first post whose type code is 12, which the test expects to open
        // the image viewer; if there is none, get throws IndexOutOfBoundsException.
        int position = 0;
        while (items(list).get(position).getPost().getPostType() != 12) position++;
        RedditPost post = items(list).get(position).getPost();

        row(list, position).binder.previewContainer.performClick();
        Intent opened = nextStarted(home);
        assertEquals(ViewImageActivity.class.getName(), opened.getComponent().getClassName());
        // The first high-resolution thumbnail URL is expected as the url extra; the same URL must
        // later be what save downloads and what share includes.
        String url = post.getThumbnailHighRes().get(0);
        assertEquals(url, opened.getStringExtra("url"));

        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, opened).setup().get();
        PhotoView photo = viewer.findViewById(R.id.imageView);
        // The picture comes from the local server; the progress goes when it is in.
        waitFor("the image", () -> photo.getDrawable() != null
                && viewer.findViewById(R.id.photoProgressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, viewer.findViewById(R.id.tv_message).getVisibility());

        // A double tap must zoom past scale 1; the swipe down then pans the picture, whereas the
        // same swipe unzoomed closes the viewer in swipeDownClosesEachViewer.
        doubleTap(photo);
        assertTrue("zoomed: " + photo.getScale(), photo.getScale() > 1f);
        // Zoomed in, a swipe down moves the picture and the screen stays.
        swipe(photo, photo.getWidth() / 2f, 50, 0, photo.getHeight() / 2f);
        assertFalse(viewer.isFinishing());

        shadowOf(viewer).clickMenuItem(R.id.menu_save);
        idle(100);
        // Exactly one request shows that save enqueued a single download, and its URI must be the
        // viewer's url extra.
        assertEquals(1, downloads().getRequestCount());
        assertEquals(url, shadowOf(downloads().getRequest(0)).getUri().toString());
        assertEquals(viewer.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());

        shadowOf(viewer).clickMenuItem(R.id.menu_share);
        Intent share = nextStarted(viewer);
        // Share wraps an inner intent in a chooser, and the inner intent's text must contain the
        // image URL.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains(url));
    }

    @Test
    public void galleryPostOpensAtTheTappedImageSwipesCountsAndDownloads() throws Exception {
        HomeActivity home = home();
        RecyclerView list = feed(home);
        RedditPost post = items(list).get(positionOf(list, "t3_p37")).getPost();

        // In the feed card the images page sideways; tapping the third opens the gallery there.
        RecyclerView cardImages = row(list, positionOf(list, "t3_p37")).binder.galleryList;
        // The card's inner list must scroll to index 2 and lay out before that holder exists;
        // tapping its image starts the gallery, and the post is then read back from RuntimeState.
        cardImages.scrollToPosition(2);
        idle(100);
        cardImages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_view).performClick();
        Intent opened = nextStarted(home);
        assertEquals(GalleryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(post.getName(), RuntimeState.getCurrentPost("MediaViewersTest").getName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        idle(300);
        TextView count = gallery.findViewById(R.id.tv_count);
        RecyclerView pages = gallery.findViewById(R.id.recycler_view);
        // Index 2 of four images shows as 3 / 4, so the gallery opens at the tapped image with a
        // one-based counter.
        assertEquals("3 / 4", count.getText().toString());

        // Drags left by 60% of the width, from 80% to 20%; waitFor then needs both an idle scroll
        // and the counter at 4 / 4, so a half-finished snap does not pass.
        swipe(pages, pages.getWidth() * 0.8f, pages.getHeight() / 2f, -pages.getWidth() * 0.6f, 0);
        waitFor("the next image", () -> pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && "4 / 4".equals(count.getText().toString()));

        shadowOf(gallery).clickMenuItem(R.id.download);
        idle(100);
        assertEquals(1, downloads().getRequestCount());
        // The app names the full-size image on the site's image host.
        assertEquals("https://i.redd.it/p37g4.jpg", shadowOf(downloads().getRequest(0)).getUri().toString());
        assertEquals(gallery.getString(R.string.image_download_started), ShadowToast.getTextOfLatestToast());

        // A crosspost of the gallery shows the original's title and opens the original.
        ActionCallback.PostHolder crosspost = row(list, positionOf(list, "t3_p40"));
        // The crosspost row shows the original gallery post's title, and tapping its container
        // opens post details with the original's URL.
        assertEquals(post.getTitle(), crosspost.binder.crossPostTitleView.getText().toString());
        crosspost.binder.crossPostContainer.performClick();
        Intent original = nextStarted(home);
        assertEquals(PostDetailsActivity.class.getName(), original.getComponent().getClassName());
        assertEquals(post.getPostUrl(), original.getStringExtra("url"));
    }

    @Test
    public void feedPlaysTheCentredVideoMutedAndHandsItsPositionToThePlayer() throws Exception {
        HomeActivity home = home();
        CustomRecyclerView list = (CustomRecyclerView) feed(home);
        int position = positionOf(list, "t3_p38");
        RedditPost post = items(list).get(position).getPost();
        // The first preview URL is the stream that both the feed player and the full-screen player
        // are expected to load.
        String stream = post.getPreviewUrls().get(0);

        // With the video post at the top, a short scroll comes to rest with its picture nearest the middle of the screen.
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        idle(100);
        // A one-pixel scroll makes the list settle and choose the centred video; currentPostId is
        // static on CustomRecyclerView, so the wait reads it without an instance.
        list.smoothScrollBy(0, 1);
        waitFor("the centred video", () -> post.getId().equals(CustomRecyclerView.currentPostId));
        SimpleExoPlayer player = field(list, "player");
        assertEquals(stream, player.getCurrentMediaItem().playbackProperties.uri.toString());
        // The feed's player is expected to be playing at volume 0, so autoplay starts muted.
        assertTrue(player.getPlayWhenReady());
        assertEquals(0f, player.getVolume(), 0f);

        ImageView mute = field(list, "muteButton");
        // Each click of the mute button toggles the volume between 0 and 1.
        mute.performClick();
        assertEquals(1f, player.getVolume(), 0f);
        mute.performClick();
        assertEquals(0f, player.getVolume(), 0f);

        // The remaining-time label's tick records where the feed's video is.
        View preview = row(list, position).binder.previewContainer;
        // After a seek to 7000 ms, running the tick directly stores the player's position in the
        // static currentPosition; the 1000 ms tolerance allows for playback moving on.
        player.seekTo(7000);
        ((Runnable) field(list, "progressRunnable")).run();
        long recorded = CustomRecyclerView.currentPosition;
        assertEquals(7000, recorded, 1000);
        // The preview tap passes the stream URL and the recorded position, as seek_to, to the
        // full-screen player.
        preview.performClick();
        Intent opened = nextStarted(home);
        assertEquals(VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(stream, opened.getStringExtra("url"));
        assertEquals(recorded, opened.getLongExtra("seek_to", 0));

        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, opened).setup().get();
        SimpleExoPlayer full = field(screen, "player");
        assertEquals(stream, full.getCurrentMediaItem().playbackProperties.uri.toString());
        // It starts where the feed was (and runs on from there).
        assertEquals(recorded, full.getCurrentPosition(), 1000);
        assertTrue(full.getPlayWhenReady());
        // The full-screen player repeats its single item.
        assertEquals(Player.REPEAT_MODE_ONE, full.getRepeatMode());

        // The feed leaving the window, as when its screen closes, stops the tick and the player.
        Handler handler = field(list, "handler");
        // The tick is expected to be posted while the list is attached; removing the list from its
        // parent detaches it from the window, after which the tick must be gone and the player's
        // private playerReleased flag set.
        assertTrue(handler.hasCallbacks(field(list, "progressRunnable")));
        ((ViewGroup) list.getParent()).removeView(list);
        assertFalse(handler.hasCallbacks(field(list, "progressRunnable")));
        assertTrue(field(player, "playerReleased"));
    }

    @Test
    public void videoPlayerControlsActOnThePlayer() throws Exception {
        RedditPost post = served("pics", "t3_p38");
        // Built straight from a served post without the feed; url_download is given separately
        // because save must download it rather than the stream.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("url", post.getPreviewUrls().get(0)).putExtra("url_download", post.getDownloadUrl());
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        SimpleExoPlayer player = field(screen, "player");
        View controls = screen.findViewById(R.id.player_view);

        // The player starts with playWhenReady true, so the first click pauses and the second
        // resumes.
        controls.findViewById(R.id.exo_play_pause).performClick();
        assertFalse(player.getPlayWhenReady());
        controls.findViewById(R.id.exo_play_pause).performClick();
        assertTrue(player.getPlayWhenReady());

        // Mute starts from full volume and toggles between 1 and 0.
        controls.findViewById(R.id.exo_mute).performClick();
        assertEquals(0f, player.getVolume(), 0f);
        controls.findViewById(R.id.exo_mute).performClick();
        assertEquals(1f, player.getVolume(), 0f);

        controls.findViewById(R.id.tv_playback_speed).performClick();
        idle(100);
        AlertDialog speeds = (AlertDialog) ShadowDialog.getLatestDialog();
        // The speed control opens a list dialog in which item 4 is expected to be 2x; the choice
        // must reach the playback parameters and the button's label.
        shadowOf(speeds.getListView()).performItemClick(4);
        idle(100);
        assertEquals(2f, player.getPlaybackParameters().speed, 0f);
        assertEquals("2x", ((TextView) controls.findViewById(R.id.tv_playback_speed)).getText().toString());

        // Quality lists the stream's renditions once the player has read them from the video host.
        DefaultTrackSelector selector = field(screen, "trackSelector");
        // Track info exists only after the player has read the stream, so the settings button is
        // pressed only once getCurrentMappedTrackInfo is non-null; the dialog is then found by its
        // fragment tag.
        waitFor("the stream's tracks", () -> selector.getCurrentMappedTrackInfo() != null);
        controls.findViewById(R.id.exo_setting).performClick();
        idle(300);
        DialogFragment quality = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("TrackSelectionDialog");
        assertNotNull(quality);
        assertTrue(quality.getDialog().isShowing());
        List<String> renditions = new ArrayList<>();
        // Collects every text in the dialog's window; the list's toString is the failure message
        // if either rendition row is missing.
        texts(quality.getDialog().getWindow().getDecorView(), renditions);
        assertTrue(renditions.toString(), renditions.stream().anyMatch(t -> t.startsWith("640 × 360")));
        assertTrue(renditions.toString(), renditions.stream().anyMatch(t -> t.startsWith("1280 × 720")));
        quality.dismiss();

        shadowOf(screen).clickMenuItem(R.id.menu_save);
        idle(100);
        // Video save downloads url_download rather than the playing stream.
        assertEquals(post.getDownloadUrl(), shadowOf(downloads().getRequest(0)).getUri().toString());
        assertEquals(screen.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void youTubeLinkOpensThePlayerWithItsVideoId() throws Exception {
        HomeActivity home = home();
        Intent opened = openPreview(home, feed(home), "t3_p39");
        assertEquals(YoutubePlayerActivity.class.getName(), opened.getComponent().getClassName());

        YoutubePlayerActivity screen = Robolectric.buildActivity(YoutubePlayerActivity.class, opened).setup().get();
        // The player loads its page once the device reports a network.
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The registered callbacks are copied before they are called, so a callback that
        // unregisters during onAvailable cannot disturb the iteration.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        idle(100);
        WebView web = webView(screen.findViewById(R.id.youtube_player_view));
        // The embedded iframe API reports through its JavaScript bridge that the player is ready.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        // Calling the two ready callbacks on the bridge registered with the WebView makes the
        // player load the post's video, seen as a javascript: URL that starts with loadVideo and
        // the expected id.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        idle(300);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript:loadVideo('M7lc1UVf-VE'"));
    }

    @Test
    public void swipeDownClosesEachViewer() throws Exception {
        HomeActivity home = home();
        RecyclerView list = feed(home);
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, openPreview(home, list, "t3_p03")).setup().get();
        PhotoView photo = viewer.findViewById(R.id.imageView);
        // Unzoomed, a swipe down of half the height from near the top finishes the image viewer.
        swipe(photo, photo.getWidth() / 2f, 50, 0, photo.getHeight() / 2f);
        assertTrue(viewer.isFinishing());

        RecyclerView cardImages = row(list, positionOf(list, "t3_p37")).binder.galleryList;
        cardImages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view).performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, nextStarted(home)).setup().get();
        idle(300);
        RecyclerView pages = gallery.findViewById(R.id.recycler_view);
        // The gallery's first page exists after the 300 ms idle; a swipe down on its image also
        // finishes the gallery.
        View page = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view);
        swipe(page, page.getWidth() / 2f, 50, 0, page.getHeight() / 2f);
        assertTrue(gallery.isFinishing());

        // The video player is built directly from a served stream, and the same swipe on its
        // player view finishes it.
        Intent playing = new Intent(home, VideoPlayerActivity.class).putExtra("url", served("pics", "t3_p38").getPreviewUrls().get(0));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, playing).setup().get();
        View video = player.findViewById(R.id.player_view);
        swipe(video, video.getWidth() / 2f, 50, 0, video.getHeight() / 2f);
        assertTrue(player.isFinishing());
    }

    @Test
    public void readMoreShowsTheWholeCaption() {
        ReadMoreTextView caption = new ReadMoreTextView(RuntimeEnvironment.getApplication(), null);
        // The 16-character sentence repeated ten times (160 characters) is long enough for setText
        // to fold it behind a single ClickableSpan; clicking that span must restore the full
        // caption.
        String text = "A long caption. ".repeat(10);
        caption.setText(text);
        android.text.Spanned folded = (android.text.Spanned) caption.getText();
        android.text.style.ClickableSpan[] more = folded.getSpans(0, folded.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, more.length);
        more[0].onClick(caption);
        assertEquals(text, caption.getText().toString());
    }
}
