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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.feed.ActionCallback;
import app.fragment.PostListFragment2;
import app.model.PostItem;
import app.parser.RedditParser;
import app.store.RuntimeState;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.TestSupport;
import com.lorrovia.reddit.network.response.ItemGallery;
import com.lorrovia.reddit.network.response.PostResponseJson;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.ui.view.CustomRecyclerView;
import com.lorrovia.reddit.ui.view.photoview.PhotoView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The media screens (image viewer, gallery, video and YouTube players) and the feed's autoplay. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewersTest extends TestSupport {

    /**
     * A DASH manifest with a 360p and a 720p rendition of one video. The player reads its tracks
     * from it; the segments are not there, so nothing is ever decoded.
     */
    private static final String MANIFEST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT30S\""
            + " minBufferTime=\"PT1S\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\"><Period>"
            + "<AdaptationSet mimeType=\"video/mp4\">"
            + "<Representation id=\"360\" codecs=\"avc1.42c01e\" width=\"640\" height=\"360\" bandwidth=\"500000\">"
            + "<BaseURL>DASH_360.mp4</BaseURL><SegmentBase indexRange=\"0-99\"/></Representation>"
            + "<Representation id=\"720\" codecs=\"avc1.4d401f\" width=\"1280\" height=\"720\" bandwidth=\"1500000\">"
            + "<BaseURL>DASH_720.mp4</BaseURL><SegmentBase indexRange=\"0-99\"/></Representation>"
            + "</AdaptationSet></Period></MPD>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // ------------------------------------------------------------------ helpers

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

    /** A quick drag across the view by (dx, dy) from (x, y), as a finger flicks it. */
    private static void swipe(View view, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, x, y);
        for (int i = 1; i <= 5; i++) {
            idle(10);
            touch(view, MotionEvent.ACTION_MOVE, down, x + dx * i / 5, y + dy * i / 5);
        }
        touch(view, MotionEvent.ACTION_UP, down, x + dx, y + dy);
        idle(50);
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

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
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** The stream of a video post: a manifest on disk in place of the site's video host. */
    private String videoStream() throws Exception {
        File manifest = folder.newFile("DASHPlaylist.mpd");
        Files.write(manifest.toPath(), MANIFEST.getBytes(StandardCharsets.UTF_8));
        return manifest.toURI().toString();
    }

    /** A post as the site sends it in a listing (extra: more fields of its data), read by the app's parser. */
    private RedditPost parsedPost(String id, String url, String extra) throws Exception {
        String code = "{\"kind\":\"Listing\",\"data\":{\"children\":[{\"kind\":\"t3\",\"data\":{\"name\":\"t3_" + id
                + "\",\"id\":\"" + id + "\",\"title\":\"Post " + id + "\",\"author\":\"bob\",\"subreddit\":\"pics\","
                + "\"thumbnail\":\"" + server.baseUrl() + "/img/static/sunset.jpg\",\"score\":\"5\",\"num_comments\":\"2\","
                + "\"url\":\"" + url + "\",\"permalink\":\"/r/pics/comments/" + id + "/t/\",\"is_self\":false,"
                + "\"over_18\":false,\"created_utc\":1600000000,\"all_awardings\":[]" + (extra.isEmpty() ? "" : "," + extra) + "}}]}}";
        return RedditParser.parsePosts(new Gson().fromJson(code, PostResponseJson.class),
                new JSONObject(code).getJSONObject("data").getJSONArray("children"), "", false).getRedditPosts().get(0);
    }

    private RedditPost videoPost(String id, String stream) throws Exception {
        return parsedPost(id, "https://v.redd.it/" + id, "\"is_video\":true,\"media\":{\"reddit_video\":{\"hls_url\":\""
                + stream + "\",\"fallback_url\":\"" + server.baseUrl() + "/img/static/DASH_720.mp4\",\"height\":720,\"width\":1280}}");
    }

    /** Puts a post at the top of the feed, as a page the server sent would. */
    private static void showFirst(RecyclerView list, RedditPost post) {
        items(list).add(0, new PostItem(post));
        list.getAdapter().notifyDataSetChanged();
        idle(100);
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

    @Test
    public void galleryPostOpensAtTheTappedImageSwipesCountsAndDownloads() throws Exception {
        String[] files = {"sunset.jpg", "cat.png", "forest.jpg", "lighthouse.jpg"};
        StringBuilder metadata = new StringBuilder(), order = new StringBuilder();
        for (int i = 0; i < files.length; i++) {
            String image = server.baseUrl() + "/img/static/" + files[i];
            metadata.append(i == 0 ? "" : ",").append("\"m").append(i).append("\":{\"m\":\"image/jpg\",\"p\":[{\"u\":\"")
                    .append(image).append("\"}]}");
            order.append(i == 0 ? "" : ",").append("{\"media_id\":\"m").append(i).append("\",\"caption\":\"Picture ")
                    .append(i + 1).append("\"}");
        }
        RedditPost post = parsedPost("g01", "https://www.reddit.com/gallery/g01", "\"is_gallery\":true,\"media_metadata\":{"
                + metadata + "},\"gallery_data\":{\"items\":[" + order + "]}");
        // The full-size images are on the local server in place of the site's image host.
        for (int i = 0; i < files.length; i++) {
            post.getMediaGallery().get(i).getImages().set(0, server.baseUrl() + "/img/static/" + files[i]);
        }
        HomeActivity home = home();
        RecyclerView list = feed(home);
        showFirst(list, post);

        // In the feed card the images page sideways; tapping the third opens the gallery there.
        RecyclerView cardImages = row(list, 0).binder.commentList;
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
        assertEquals("3 / 4", count.getText().toString());

        swipe(pages, pages.getWidth() * 0.8f, pages.getHeight() / 2f, -pages.getWidth() * 0.6f, 0);
        waitFor("the next image", () -> pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && "4 / 4".equals(count.getText().toString()));

        shadowOf(gallery).clickMenuItem(R.id.download);
        idle(100);
        assertEquals(1, downloads().getRequestCount());
        assertEquals(server.baseUrl() + "/img/static/lighthouse.jpg", shadowOf(downloads().getRequest(0)).getUri().toString());
        assertEquals(gallery.getString(R.string.image_download_started), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedPlaysTheCentredVideoMutedAndHandsItsPositionToThePlayer() throws Exception {
        String stream = videoStream();
        RedditPost post = videoPost("v01", stream);
        HomeActivity home = home();
        CustomRecyclerView list = (CustomRecyclerView) feed(home);
        showFirst(list, post);

        // A short scroll that comes to rest with the video post in the middle of the screen.
        list.smoothScrollBy(0, 1);
        waitFor("the centred video", () -> post.getId().equals(CustomRecyclerView.currentPostId));
        SimpleExoPlayer player = field(list, "player");
        assertEquals(stream, player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayWhenReady());
        assertEquals(0f, player.getVolume(), 0f);

        ImageView mute = field(list, "muteButton");
        mute.performClick();
        assertEquals(1f, player.getVolume(), 0f);
        mute.performClick();
        assertEquals(0f, player.getVolume(), 0f);

        // The remaining-time label's tick records where the feed's video is.
        View preview = row(list, 0).binder.previewContainer;
        player.seekTo(7000);
        ((Runnable) field(list, "progressRunnable")).run();
        long recorded = CustomRecyclerView.currentPosition;
        assertEquals(7000, recorded, 1000);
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
        assertEquals(Player.REPEAT_MODE_ONE, full.getRepeatMode());
    }

    @Test
    public void videoPlayerControlsActOnThePlayer() throws Exception {
        RedditPost post = videoPost("v02", videoStream());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("url", post.getPreviewUrls().get(0)).putExtra("url_download", post.getDownloadUrl());
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        SimpleExoPlayer player = field(screen, "player");
        View controls = screen.findViewById(R.id.player_view);

        controls.findViewById(R.id.exo_play_pause).performClick();
        assertFalse(player.getPlayWhenReady());
        controls.findViewById(R.id.exo_play_pause).performClick();
        assertTrue(player.getPlayWhenReady());

        controls.findViewById(R.id.exo_mute).performClick();
        assertEquals(0f, player.getVolume(), 0f);
        controls.findViewById(R.id.exo_mute).performClick();
        assertEquals(1f, player.getVolume(), 0f);

        controls.findViewById(R.id.tv_playback_speed).performClick();
        idle(100);
        AlertDialog speeds = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(speeds.getListView()).performItemClick(4);
        idle(100);
        assertEquals(2f, player.getPlaybackParameters().speed, 0f);
        assertEquals("2x", ((TextView) controls.findViewById(R.id.tv_playback_speed)).getText().toString());

        // Quality lists the stream's renditions once the player has read them.
        DefaultTrackSelector selector = field(screen, "trackSelector");
        waitFor("the stream's tracks", () -> selector.getCurrentMappedTrackInfo() != null);
        controls.findViewById(R.id.exo_setting).performClick();
        idle(300);
        DialogFragment quality = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("TrackSelectionDialog");
        assertNotNull(quality);
        assertTrue(quality.getDialog().isShowing());
        List<String> renditions = new ArrayList<>();
        texts(quality.getDialog().getWindow().getDecorView(), renditions);
        assertTrue(renditions.toString(), renditions.stream().anyMatch(t -> t.startsWith("640 × 360")));
        assertTrue(renditions.toString(), renditions.stream().anyMatch(t -> t.startsWith("1280 × 720")));
        quality.dismiss();

        shadowOf(screen).clickMenuItem(R.id.menu_save);
        idle(100);
        assertEquals(post.getDownloadUrl(), shadowOf(downloads().getRequest(0)).getUri().toString());
        assertEquals(screen.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void youTubeLinkOpensThePlayerWithItsVideoId() throws Exception {
        RedditPost post = parsedPost("y01", "https://www.youtube.com/watch?v=dQw4w9WgXcQ",
                "\"media\":{\"type\":\"youtube.com\",\"oembed\":{\"thumbnail_url\":\"" + server.baseUrl() + "/img/static/desert.jpg\"}}");
        HomeActivity home = home();
        RecyclerView list = feed(home);
        showFirst(list, post);

        row(list, 0).binder.previewContainer.performClick();
        Intent opened = nextStarted(home);
        assertEquals(YoutubePlayerActivity.class.getName(), opened.getComponent().getClassName());

        YoutubePlayerActivity screen = Robolectric.buildActivity(YoutubePlayerActivity.class, opened).setup().get();
        // The player loads its page once the device reports a network.
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        idle(100);
        WebView web = webView(screen.findViewById(R.id.youtube_player_view));
        // The embedded iframe API reports through its JavaScript bridge that the player is ready.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        idle(300);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript:loadVideo('dQw4w9WgXcQ'"));
    }

    @Test
    public void swipeDownClosesEachViewer() throws Exception {
        String image = server.baseUrl() + "/img/static/sunset.jpg";
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewImageActivity.class).putExtra("url", image)).setup().get();
        PhotoView photo = viewer.findViewById(R.id.imageView);
        swipe(photo, photo.getWidth() / 2f, 50, 0, photo.getHeight() / 2f);
        assertTrue(viewer.isFinishing());

        RedditPost post = parsedPost("g02", image, "");
        post.setMediaGallery(new ArrayList<>(Arrays.asList(new ItemGallery(new ArrayList<>(List.of(image)), ""))));
        RuntimeState.setCurrentPost(post, "MediaViewersTest");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        idle(300);
        RecyclerView pages = gallery.findViewById(R.id.recycler_view);
        View page = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view);
        swipe(page, page.getWidth() / 2f, 50, 0, page.getHeight() / 2f);
        assertTrue(gallery.isFinishing());

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("url", videoStream())).setup().get();
        View video = player.findViewById(R.id.player_view);
        swipe(video, video.getWidth() / 2f, 50, 0, video.getHeight() / 2f);
        assertTrue(player.isFinishing());
    }
}
