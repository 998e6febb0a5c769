/*
 * A RecyclerView that plays media for the post nearest the screen center once scrolling stops.
 * When the list goes idle, handleScrollIdle reads the adapter's items through refreshPosts and
 * picks a position with findCenteredHolder and the layout manager. It filters that position by
 * load state, post type and the content settings, then passes it to updatePlayback. updatePlayback
 * tears down the previous media, then either moves the single shared ExoPlayer and its PlayerView
 * into the holder's video container through playVideo, or loads an animated preview into the
 * holder's image with showPreview. The player view joins the view tree only after the player
 * reports STATE_READY; then a mute button and a time label are overlaid, and a one-second timer
 * keeps the label current. playingPosition, postView, frameContainer, progressBar and previewImage
 * are shared across these calls and refer to the item currently showing media.
 */
package com.lorrovia.reddit.ui.view;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.util.Util;

import app.model.PostItem;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.common.AppUtils;
import app.common.CrashLogger;

import app.feed.ActionCallback;
import app.feed.ActionCallback.PostHolder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditPost;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import app.model.ScrollTarget;
import app.model.ViewSettings;

import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.source.TrackGroupArray;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.metadata.Metadata;

import com.google.android.exoplayer2.device.DeviceInfo;

import com.google.android.exoplayer2.video.VideoSize;

public class CustomRecyclerView extends RecyclerView {
    private static final String TAG = "CustomRecyclerView";
    /**
     * Static, so every instance shares it; progressRunnable overwrites it with the player's
     * position in milliseconds on each tick.
     */
    public static long currentPosition;
    /**
     * Glide target of the last showPreview load, kept so clearPreview can cancel that request.
     */
    Target previewRequest;
    /**
     * Half the screen height in pixels, set in initView; findCenteredHolder ranks holders by their
     * distance from this line.
     */
    int centerY = 0;
    int screenHeight = 0;
    LinearLayout.LayoutParams layoutParams;
    RequestOptions requestOptions = new RequestOptions();
    private ViewSettings settings;
    private ImageView previewImage;
    /**
     * Still thumbnail URL chosen in showPreview; clearPreview loads it back into previewImage when
     * the animated preview is dropped.
     */
    private String previewUrl = "";
    /**
     * True from showPreview until clearPreview; handleScrollIdle uses it to choose between
     * clearPreview and detachPlayerView.
     */
    private boolean previewLoading = false;
    /**
     * Replaced by refreshPosts with the adapter's items; elements are cast to PostItem and indexed
     * by adapter position.
     */
    private ArrayList posts = new ArrayList<>();
    private Context appContext;
    private ProgressBar progressBar;
    private PlayerView playerView;
    private ImageView muteButton;
    private TextView timeView;
    private SimpleExoPlayer player;
    /**
     * Window size from the default display, read once in initView and used by
     * getVisibleVideoSurfaceHeight.
     */
    private int displayWidth = 0, displayHeight = 0;
    private ImageView coverImage;
    private View postView;
    private FrameLayout frameContainer;
    /**
     * Adapter position that currently owns the media, or -1 for none; updatePlayback and playVideo
     * return early when asked for this same position.
     */
    private int playingPosition = -1;
    /**
     * Track selector handed to the player in initView and later passed to
     * AppUtils.applyTrackSelector whenever tracks change.
     */
    private DefaultTrackSelector videoSourceFactory;
    /**
     * Guards playVideo so its video listener is added to the reused player once, not on every
     * post.
     */
    private boolean videoListenerAdded;
    /**
     * Static id of the post most recently loaded by playVideo.
     */
    public static String currentPostId = "";
    /**
     * Volume restored on unmute; setMuted(true) in initView replaces this starting value with the
     * new player's volume.
     */
    private float savedVolume = 50f;
    boolean muted = true;
    /**
     * True while playerView sits inside a container; attachPlayerView sets it and detachPlayerView
     * clears it when it removes the view.
     */
    private boolean videoAttached;
    /**
     * Drives the one-second progress tick; created on the thread that builds this view.
     */
    private Handler handler = new Handler();

    public CustomRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The list leaves the window when its screen closes or its fragment's view is destroyed, and
     * is not shown again, so the tick stops and the player is released.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            player.release();
        }
    }

    /**
     * Inserts the shared playerView into the frameContainer chosen by playVideo and returns early
     * if none has been chosen. The mute button and time label are placed only when they have no
     * parent yet. Once added, they stay children of playerView across detaches, so their margins
     * are set a single time.
     */
    private void attachPlayerView() {
        CrashLogger.logWarning("videoview", "add video view");
        if (frameContainer == null)
            return;
        // playerView must be parentless here, since ViewGroup.addView rejects a child that already
        // has a parent; playVideo detaches it before loading new media.
        frameContainer.addView(playerView);

        if (muteButton.getParent() == null) {
            playerView.addView(muteButton);
            // The cast holds because PlayerView, a FrameLayout, converts the LinearLayout params
            // given in initView into its own params type during addView.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) muteButton.getLayoutParams();
            params.gravity = (Gravity.BOTTOM | Gravity.END);
            params.bottomMargin = (int) appContext.getResources().getDimension(R.dimen.padding_popup);
            params.leftMargin = (int) appContext.getResources().getDimension(R.dimen.padding_popup);
            params.rightMargin = (int) appContext.getResources().getDimension(R.dimen.padding_popup);
        }
        if (timeView.getParent() == null) {
            playerView.addView(timeView);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) timeView.getLayoutParams();
            params.gravity = (Gravity.TOP | Gravity.LEFT);
            params.bottomMargin = (int) appContext.getResources().getDimension(R.dimen.padding_popup);
            params.leftMargin = (int) appContext.getResources().getDimension(R.dimen.padding_popup);
            params.topMargin = (int) appContext.getResources().getDimension(R.dimen.padding_popup);
            params.rightMargin = (int) appContext.getResources().getDimension(R.dimen.padding_popup);
        }


        // Setting videoAttached here stops the STATE_READY handler from attaching again on later
        // ready events for the same media.
        videoAttached = true;
        playerView.requestFocus();
        playerView.setVisibility(VISIBLE);
        playerView.setAlpha(1);


    }

    // Picks the visible holder whose preview lies closest to the screen center.
    private ScrollTarget findCenteredHolder(RecyclerView rv) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        int last = layoutManager.findLastVisibleItemPosition();
        int first = layoutManager.findFirstVisibleItemPosition();
        // A 9999 px ceiling: a holder farther than that from centerY is never chosen.
        int min = 9999;
        PostHolder holder = null;
        ScrollTarget target = null;
        CrashLogger.logVerbose("autolayconst", "current Minimum=" + min+",processing:"+last+","+first);
        for (int i = first; i <= last; i++) {
            holder = (PostHolder) rv.findViewHolderForLayoutPosition(i);
            if (holder != null && holder.binder != null) {
                int location[] = new int[2];
                holder.binder.previewContainer.getLocationOnScreen(location);
                // The reference point is one third down the preview rather than its middle.
                // Example: a preview top at 600 with height 900 gives 900; with centerY 1200 the
                // distance is 300.
                int middleY = location[1] + holder.binder.previewContainer.getHeight() / 3;
                int currentMin = Math.abs(middleY - centerY);
                String title = ((PostItem) posts.get(i)).getPost().getTitle();
                CrashLogger.logVerbose("filtering", "diff:" + currentMin + ",media" + title.substring(0, Math.min(6, title.length())) + ",location" + middleY + ",center=" + centerY);
                // Only reference points inside the screen count. Because the comparison is strict,
                // a tie keeps the earlier, higher item.
                if (middleY > 0 && middleY <= screenHeight) {
                    if (currentMin < min) {
                        target = new ScrollTarget(holder, currentMin, i, location[1]);
                        min = currentMin;
                    }
                }

            } else {
                CrashLogger.logVerbose("autolay","could not get holder");
            }

        }
        // Null when no visible holder qualified; handleScrollIdle relies on its catch block in
        // that case.
        return target;
    }

    /**
     * Estimates how many pixels of the item at adapter position playPosition lie on screen. It
     * finds the child by offset from the first visible position and returns 0 when that child is
     * not laid out. Example: a child top at 400 with displayHeight 2000 gives 1600.
     */
    private int getVisibleVideoSurfaceHeight(int playPosition) {
        int at = playPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        Log.d(TAG, "getVisibleVideoSurfaceHeight: at: " + at);

        View child = getChildAt(at);
        if (child == null) {
            return 0;
        }

        int[] location = new int[2];
        child.getLocationInWindow(location);

        // A negative top means the item starts above the window; this branch adds displayWidth to
        // that top.
        if (location[1] < 0) {
            return location[1] + displayWidth;
        } else {
            return displayHeight - location[1];
        }
    }

    /**
     * Builds the one player, PlayerView, mute button and time label that this list reuses for
     * every post, and registers the scroll, child-detach and player listeners. Any exception
     * during setup is caught and ignored, so fields set after the failing step keep their
     * defaults.
     */
    private void initView(final Context context) {
        try {
            settings = AppUtils.getContentSettings();
            screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            // Example: a 2400 px screen gives centerY 1200.
            centerY = ((screenHeight * 50) / 100);


            int padding = (int) context.getResources().getDimension(R.dimen.padding);
            this.appContext = context.getApplicationContext();


            // Center crop followed by 2 px rounded corners; clearPreview applies these options
            // when it restores the still thumbnail.
            requestOptions = requestOptions.transform(new CenterCrop(), new RoundedCorners(2));

            Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            displayWidth = size.x;
            displayHeight = size.y;

            // No on-screen controller is used; playback is driven only by this class, and the
            // buffering spinner is always shown.
            playerView = new PlayerView(appContext);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            playerView.setUseController(false);
            playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS);

            muteButton = new ImageView(context);
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.view_16), (int) context.getResources().getDimension(R.dimen.view_16));
            buttonLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            muteButton.setLayoutParams(buttonLayoutParams);

            muteButton.setPadding(padding, padding, padding, padding);
            muteButton.setColorFilter(Color.WHITE);
            muteButton.setImageResource(R.drawable.ic_volume);

            // This second setPadding replaces the first, so the button ends with view_6 padding on
            // every side.
            padding = (int) context.getResources().getDimension(R.dimen.view_6);
            muteButton.setPadding(padding, padding, padding, padding);
            muteButton.setBackgroundResource(R.drawable.item_selector);

            int popPadding1 = (int) context.getResources().getDimension(R.dimen.view_12);
            // popPadding1 pads the time label horizontally and popPadding2 pads it vertically.
            int popPadding2 = (int) context.getResources().getDimension(2131166445);

            timeView = new TextView(context);
            LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            timeView.setLayoutParams(linear);
            timeView.setPadding(popPadding1, popPadding2, popPadding1, popPadding2);

            timeView.setTextColor(Color.WHITE);
            timeView.setTextSize(13);
            timeView.setTypeface(null, Typeface.BOLD);
            timeView.setBackgroundResource(R.drawable.item_selector);
            // Placeholder until STATE_READY writes the duration.
            timeView.setText("00:00");
            muteButton.setOnClickListener(muteClickListener);

            videoSourceFactory = new DefaultTrackSelector(context);

            player = new SimpleExoPlayer.Builder(context).setTrackSelector(videoSourceFactory).build();
            playerView.setPlayer(player);
            // A 1000 px starting height; playVideo replaces it with the post's media height.
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000);
            playerView.setLayoutParams(layoutParams);
            // Starts muted. This stores the new player's volume in savedVolume and switches the
            // icon to ic_mute, replacing the ic_volume set above.
            setMuted(true);


            // A settings mode of 100 disables the whole autoplay path. Otherwise only the
            // transition to idle reaches handleScrollIdle. Exceptions in the callback are caught
            // and ignored.
            addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {


                    super.onScrollStateChanged(recyclerView, newState);

                    try {
                        if (100 == settings.getMode()) {

                            return;
                        }

                        refreshPosts();


                        if (posts == null || posts.size() == 0) {
                            return;
                        }
                        // Drags and flings are ignored; media changes only once the list settles.
                        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                            return;
                        }


                        handleScrollIdle(recyclerView);

                    } catch (Exception e) {

                    }
                }


            });
            // Stops the video when the item holding it leaves the window; hideVideo itself does
            // nothing unless the player view is attached.
            addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewDetachedFromWindow(final View view) {
                    // hideVideo runs only when the detached view is postView, the item
                    // currently holding the player.
                    if (!(postView == null || !postView.equals(view))) {
                        hideVideo();
                    }
                }


                @Override
                public void onChildViewAttachedToWindow(final View view) {


                }
            });
            // Only onPlayerStateChanged acts. The other callbacks are empty or call the interface
            // defaults.
            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(final Timeline timeline, final Object manifest, final int reason) {

                }

                @Override
                public void onLoadingChanged(final boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            Log.e(TAG, "onPlayerStateChanged: Buffering video.");
                            break;
                        case Player.STATE_ENDED:
                            Log.d(TAG, "onPlayerStateChanged: Video ended.");
                            // Rewinds to the start when the media ends.
                            player.seekTo(0);
                            break;
                        // Hides the spinner, attaches the view on the first ready event for the
                        // current media and starts the tick. It then shows the full duration,
                        // which the first tick replaces with the remaining time.
                        case Player.STATE_READY:
                            Log.e(TAG, "onPlayerStateChanged: Ready to play.");
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }

                            // videoAttached is false after each detach, so every newly loaded
                            // media attaches once; later ready events after buffering skip this
                            // step.
                            if (!videoAttached) {
                                attachPlayerView();
                                startProgressTimer();

                            }
                            timeView.setText(AppUtils.formatDuration(player.getDuration()));

                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onRepeatModeChanged(final int repeatMode) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(final int playbackSuppressionReason) {
                    Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
                }

                @Override
                public void onIsLoadingChanged(final boolean isLoading) {

                }

                @Override
                public void onPlayerError(final ExoPlaybackException e) {

                }

                @Override
                public void onPositionDiscontinuity(final int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(final PlaybackParameters playbackSettings) {

                }

                @Override
                public void onSeekProcessed() {

                }


                @Override
                public void onTracksChanged(final TrackGroupArray trackGroups, final TrackSelectionArray trackSelections) {

                }

                @Override
                public void onMediaMetadataChanged(final MediaMetadata mediaInfo) {
                    Player.EventListener.super.onMediaMetadataChanged(mediaInfo);
                }

                @Override
                public void onTimelineChanged(final Timeline timeline, final int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, reason);
                }

                @Override
                public void onAvailableCommandsChanged(final Player.Commands commands) {
                    Player.EventListener.super.onAvailableCommandsChanged(commands);
                }

                @Override
                public void onPlayWhenReadyChanged(final boolean playWhenReady, final int reason) {
                    Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
                }

                @Override
                public void onEvents(final Player source, final Player.Events events) {
                    Player.EventListener.super.onEvents(source, events);
                }

                @Override
                public void onPlaybackStateChanged(final int playbackState) {
                    Player.EventListener.super.onPlaybackStateChanged(playbackState);
                }

                @Override
                public void onIsPlayingChanged(final boolean isPlaying) {
                    Player.EventListener.super.onIsPlayingChanged(isPlaying);
                }

                @Override
                public void onStaticMetadataChanged(final List list) {
                    Player.EventListener.super.onStaticMetadataChanged(list);
                }

                @Override
                public void onShuffleModeEnabledChanged(final boolean shuffleModeEnabled) {
                    Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
                }

                @Override
                public void onPositionDiscontinuity(final Player.PositionInfo oldPosition, final Player.PositionInfo newPosition, final int reason) {
                    Player.EventListener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
                }

                @Override
                public void onMediaItemTransition(final MediaItem mediaEntry, final int reason) {
                    Player.EventListener.super.onMediaItemTransition(mediaEntry, reason);
                }
            });
        } catch (Exception e) {

        }


    }

    /**
     * Marks a preview as loading, stores the still thumbnail URL for clearPreview, and takes over
     * the holder's image and progress bar. It then loads the post's first preview URL with a 15000
     * ms timeout. Only an Animatable result is started and placed in the image; the spinner hides
     * as soon as any result arrives.
     */
    private void showPreview(final int pos, PostHolder holder) {
        previewLoading = true;
        previewUrl = AppUtils.getThumbnailUrl(((PostItem) posts.get(pos)).getPost(), settings, true);
        previewImage = holder.binder.previewImage;
        progressBar = holder.binder.progressBar;
        previewImage.setVisibility(VISIBLE);
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
        if (previewImage == null) {
            return;
        }
        // The returned target is kept in previewRequest so a later clearPreview can cancel this
        // load.
        previewRequest = Glide.with(this)
                .load(((PostItem) posts.get(pos)).getPost()
                        .getPreviewUrls().get(0)).timeout(15000).into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable image, Transition transition) {
                        if (progressBar != null) {
                            progressBar.setVisibility(GONE);
                        }

                        if (image instanceof Animatable) {
                            GifDrawable uri = (GifDrawable) image;
                            uri.start();
                            previewImage.setImageDrawable(uri);
                        }
                    }
                });
    }

    /**
     * Switches media to position. It returns when that position already owns the media. Otherwise
     * it hides and detaches the player and restores any preview before inspecting the new item, so
     * leaving a post stops its media even when the new post has nothing to play.
     */
    private void updatePlayback(final int position, PostHolder holder) {
        if (position == playingPosition) {
            return;
        }

        if (playerView == null) {
            return;
        }

        playerView.setVisibility(View.INVISIBLE);
        detachPlayerView(playerView);
        clearPreview();


        if (((PostItem) posts.get(position)).getLoadState() != 100) {
            return;
        }

        if (holder == null) {
            // With no holder, the position is reset to -1 so a later call for the same item tries
            // again.
            playingPosition = -1;
        } else {
            // Types 18 and 17 go to playVideo and type 16 to showPreview; any other type still
            // records the position.
            if ((((PostItem) posts.get(position)).getPost().getPostType() == 18 || ((PostItem) posts.get(position)).getPost().getPostType() == 17)) {
                playVideo(false, position, holder);
            } else if (((PostItem) posts.get(position)).getPost().getPostType() == 16) {
                showPreview(position, holder);
            }
            // Assigned after playVideo runs, because playVideo returns early when position already
            // equals playingPosition.
            playingPosition = position;
        }
    }

    /**
     * Clears the player's video surface, removes playerView from its container and stops the
     * progress tick. Exceptions are caught and ignored.
     */
    private void detachPlayerView(PlayerView playerView) {
        try {
            CrashLogger.logWarning("videoview", "remove video view");
            player.clearVideoSurface();
            ViewGroup viewGroup = (ViewGroup) playerView.getParent();
            if (viewGroup == null) {
                return;
            }

            int index = viewGroup.indexOfChild(playerView);
            if (index >= 0) {
                viewGroup.removeViewAt(index);
                // videoAttached drops only when the view was really removed, which lets the next
                // STATE_READY attach it again.
                videoAttached = false;
            }

            handler.removeCallbacks(progressRunnable);
        } catch (Exception e) {

        }

    }

    /**
     * Acts only while the player view is attached. Resetting playingPosition to -1 lets the same
     * item start again when it scrolls back into place.
     */
    private void hideVideo() {
        if (videoAttached) {
            detachPlayerView(playerView);
            playingPosition = -1;
            playerView.setVisibility(View.INVISIBLE);
            handler.removeCallbacks(progressRunnable);

        }
    }

    /**
     * Cancels any pending preview load and puts the still thumbnail from previewUrl back into
     * previewImage with a crossfade and the rounded center crop. It then hides the spinner and
     * clears previewLoading. It does nothing until showPreview has set previewImage once, and
     * errors are caught and ignored.
     */
    private void clearPreview() {
        try {
            if (previewImage == null) {
                return;
            }

            if (previewRequest != null && previewRequest.getRequest() != null) {
                try {
                    previewRequest.getRequest().clear();
                } catch (Exception e) {

                }
            }


            Glide.with(getContext()).load(previewUrl).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions).into(previewImage);

            if (progressBar != null) {
                progressBar.setVisibility(GONE);
            }
            if (previewLoading) {
                previewLoading = false;

            }
        } catch (Exception e) {

        }

    }

    /**
     * Muting saves the current volume and sets it to 0; unmuting restores the saved volume.
     * Example: at volume 0.8, mute saves 0.8 and sets 0, and unmute sets 0.8 again. The flag
     * changes even when the player is null, but the volume and icon do not.
     */
    private void setMuted(boolean muted) {
        this.muted = muted;

        if (muted) {
            if (player != null) {
                savedVolume = player.getVolume();
                player.setVolume(0);
                if (muteButton != null) {
                    muteButton.setImageResource(R.drawable.ic_mute);
                    muteButton.setBackgroundResource(R.drawable.item_selector);
                }
            }
        } else {
            if (player != null) {
                player.setVolume(savedVolume);
                if (muteButton != null) {
                    muteButton.setImageResource(R.drawable.ic_volume);
                    muteButton.setBackgroundResource(R.drawable.item_selector);
                }
            }

        }
    }

    /**
     * Reschedules itself through startProgressTimer, so it ticks every 1000 ms until
     * detachPlayerView, hideVideo or onDetachedFromWindow removes it. It shows the remaining time:
     * duration 60000 at position 15000 shows 45000 ms.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (timeView != null) {
                // The position is stored in the static field before the remaining time is
                // formatted.
                currentPosition = player.getCurrentPosition();
                timeView.setText(AppUtils.formatDuration((player.getDuration() - player.getCurrentPosition())));
            }
            startProgressTimer();
        }
    };

    /**
     * Each tap flips muted, so calls to setMuted alternate and savedVolume always holds the volume
     * from before muting.
     */
    private final View.OnClickListener muteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            setMuted(!muted);
        }

    };

    /**
     * Removing pending callbacks before posting keeps at most one tick queued, even though both
     * STATE_READY and the runnable itself call this.
     */
    private void startProgressTimer() {
        if (handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 1000);
    }

    /**
     * Public entry point that chooses what to play after scrolling stops. It repeats the
     * empty-list and idle checks of the scroll listener because callers can reach it without them.
     * The centered holder wins over the layout-manager position. The item must be loaded, of type
     * 16, 17 or 18, and allowed by the settings before updatePlayback runs.
     */
    public void handleScrollIdle(final RecyclerView recyclerView) {
        refreshPosts();


        if (posts == null || posts.size() == 0) {
            return;
        }
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        LinearLayoutManager layoutManager=(LinearLayoutManager) recyclerView.getLayoutManager();
        // position starts from the last visible item and is replaced by the last completely visible
        // one, or failing that by the first completely visible one, whenever
        // those return something other than -1.
        int position = layoutManager.findLastVisibleItemPosition();
        int centerIndex=layoutManager.findLastCompletelyVisibleItemPosition();
        int startPosition=layoutManager.findFirstCompletelyVisibleItemPosition();
        if(centerIndex!= RecyclerView.NO_POSITION)
            position=centerIndex;
        else if(startPosition!= RecyclerView.NO_POSITION)
            position=startPosition;

        CrashLogger.logDebug(TAG,""+position);



        PostHolder holder = null;

        try {
            // If findCenteredHolder returns null, reading target.position throws, and the catch
            // keeps the layout-manager position.
            ScrollTarget target = findCenteredHolder(recyclerView);
            int targetPosition = target.position;
            if (targetPosition != -1) {
                holder = (PostHolder) target.holder;
                position = targetPosition;
            }
            if (position < 0) {
                return;
            }

        } catch (Exception e) {
            CrashLogger.logDebug("error",e.getMessage());
            if (position < 0) {
                return;
            }
        }
        int playingIndex = position;

        // An unloaded item, or one of another post type, stops whatever is showing. A loading
        // preview is restored with clearPreview; otherwise the player view is detached. The
        // position is then cleared.
        if (((PostItem) posts.get(playingIndex)).getLoadState() != 100 ||
                (((PostItem) posts.get(playingIndex)).getPost().getPostType() != 18
                        && ((PostItem) posts.get(playingIndex)).getPost().getPostType() != 17
                        && ((PostItem) posts.get(playingIndex)).getPost().getPostType() != 16)) {
            try {
                if (previewLoading) {
                    clearPreview();
                } else {
                    detachPlayerView(playerView);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                playingPosition = -1;
            } catch (Exception e) {

            }

            return;
        }

        // When the centered search supplied no holder, it is looked up by adapter position; if the
        // item is not bound, nothing changes.
        if (holder == null) {
            holder = (PostHolder) recyclerView.findViewHolderForAdapterPosition(playingIndex);
            if (holder == null) {
                return;
            }
        }

        RedditPost post = ((PostItem) posts.get(playingIndex)).getPost();

        boolean isVideoAllowed = settings.get_show_video_posts();
        // NSFW posts are skipped when they are hidden, not allowed or set to blur; every post is
        // skipped when video posts are turned off.
        if ((post.isNsfw() && (settings.isNsfwHidden() || !settings.isNsfwAllowed() || settings.isBlurNsfw())) || !isVideoAllowed) {
            return;
        }

        // Exceptions from updatePlayback are caught and ignored.
        try {
            if (!recyclerView.canScrollVertically(1)) {
                updatePlayback(playingIndex, holder);

            } else {
                updatePlayback(playingIndex, holder);
            }
        } catch (Exception e) {

        }


    }

    /**
     * Only clears playWhenReady, so the media stays loaded at its position and the view stays
     * attached.
     */
    public void pauseVideo() {

        if (player != null) {
            player.setPlayWhenReady(false);
        }


    }

    /**
     * Detaches the view and clears playingPosition, so the next updatePlayback for the same item
     * starts it again.
     */
    public void resetVideo() {
        if (player != null) {
            hideVideo();

        }

    }


    /**
     * Loads the post at position into the shared player and points the shared views at holder. It
     * first computes targetPosition, either the last item when isEndOfList or the more visible of
     * the first two visible items, and requires that item's child view to exist. Example: visible
     * items 3 to 5 narrow to 3 and 4; visible heights of 1600 and 400 select 3.
     */
    public void playVideo(final boolean isEndOfList, final int position, PostHolder holder) {
        int targetPosition;

        if (!isEndOfList) {
            int startPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            int endPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

            // if there is more than 1 list-item on the screen
            if (endPosition - startPosition > 1) {
                endPosition = startPosition + 1;
            }

            // something is wrong. return.
            if (startPosition < 0 || endPosition < 0) {
                return;
            }

            // if there is more than 1 list-item on the screen
            if (startPosition != endPosition) {
                int startPositionVideoHeight = getVisibleVideoSurfaceHeight(startPosition);
                int endPositionVideoHeight = getVisibleVideoSurfaceHeight(endPosition);

                targetPosition = startPositionVideoHeight > endPositionVideoHeight ? startPosition : endPosition;
            } else {
                targetPosition = startPosition;
            }
        } else {
            targetPosition = posts.size() - 1;
        }

        Log.d(TAG, "playVideo: target position: " + targetPosition);

        // video is already playing so return
        if (position == playingPosition) {
            return;
        }

        if (playerView == null) {
            return;
        }

        // Converts the adapter position to a child index; a missing child ends the call before the
        // player is touched.
        int at = targetPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

        View child = getChildAt(at);
        if (child == null) {
            return;
        }


        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);

        }

        playerView.setVisibility(INVISIBLE);
        // The player stops before the view is removed, so the old media does not keep playing off
        // screen.
        player.stop();


        detachPlayerView(playerView);

        if (((PostItem) posts.get(position)).getLoadState() != 100) {
            return;
        }

        if (((PostItem) posts.get(position)).getPost().getPostType() != 16 &&
                ((PostItem) posts.get(position)).getPost().getPostType() != 18
                && ((PostItem) posts.get(position)).getPost().getPostType() != 17) {

            return;
        }

        // Recorded before loading, so a repeated call for this position returns at the check
        // above.
        playingPosition = position;

        coverImage = holder.binder.previewImage;


        // postView is watched by the child-detach listener, frameContainer receives the view in
        // attachPlayerView, and progressBar is hidden on STATE_READY.
        postView = holder.itemView;
        frameContainer = holder.binder.videoContainer;
        progressBar = holder.binder.progressBar;

        playerView.setPlayer(player);
        new DefaultDataSourceFactory(appContext, Util.getUserAgent(appContext, "Android ExoPlayer"));
        CrashLogger.logDebug(TAG, ((PostItem) posts.get(position)).getPost().getContentUrl());
        // Full width, with the height taken from the post's media height.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((PostItem) posts.get(position)).getPost().getMediaHeight());
        playerView.setLayoutParams(layoutParams);

        // The media comes from the post's first preview URL, the same URL showPreview loads for
        // type 16.
        MediaItem mediaEntry = MediaItem.fromUri(((PostItem) posts.get(position)).getPost().getPreviewUrls().get(0));

        currentPostId = ((PostItem) posts.get(position)).getPost().getId();


        // Loops the single item and starts as soon as it is ready. The view is attached later by
        // the STATE_READY handler, not here.
        player.setMediaItem(mediaEntry);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.prepare();
        player.setPlayWhenReady(true);
        // Added once because the same player serves every post. Only onTracksChanged acts, passing
        // the selector to AppUtils.applyTrackSelector; the other callbacks call the interface
        // defaults or are empty.
        if (!videoListenerAdded) {
            videoListenerAdded = true;
            player.addVideoListener(new Player.Listener() {
            @Override
            public void onVideoSizeChanged(final int width, final int height, final int unappliedRotationDegrees, final float pixelWidthHeightRatio) {
                Player.Listener.super.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
            }

            @Override
            public void onSurfaceSizeChanged(final int width, final int height) {
                Player.Listener.super.onSurfaceSizeChanged(width, height);
            }


            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
            }

            @Override
            public void onIsLoadingChanged(final boolean isLoading) {
                Player.Listener.super.onIsLoadingChanged(isLoading);
            }

            @Override
            public void onTimelineChanged(final Timeline timeline, final Object manifest, final int reason) {
                Player.Listener.super.onTimelineChanged(timeline, manifest, reason);
            }

            @Override
            public void onDeviceVolumeChanged(final int volume, final boolean muted) {
                Player.Listener.super.onDeviceVolumeChanged(volume, muted);
            }

            @Override
            public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
                Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
            }

            @Override
            public void onRepeatModeChanged(final int repeatMode) {
                Player.Listener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onMediaMetadataChanged(final MediaMetadata mediaInfo) {
                Player.Listener.super.onMediaMetadataChanged(mediaInfo);
            }

            @Override
            public void onTimelineChanged(final Timeline timeline, final int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onCues(final List list) {
                Player.Listener.super.onCues(list);
            }

            @Override
            public void onMetadata(final Metadata metadata) {
                Player.Listener.super.onMetadata(metadata);
            }

            @Override
            public void onAvailableCommandsChanged(final Player.Commands commands) {
                Player.Listener.super.onAvailableCommandsChanged(commands);
            }

            @Override
            public void onSkipSilenceEnabledChanged(final boolean skipSilenceEnabled) {
                Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
            }

            @Override
            public void onVideoSizeChanged(final VideoSize frameSize) {
                Player.Listener.super.onVideoSizeChanged(frameSize);
            }

            @Override
            public void onPlaybackParametersChanged(final PlaybackParameters playbackSettings) {
                Player.Listener.super.onPlaybackParametersChanged(playbackSettings);
            }

            @Override
            public void onPlayWhenReadyChanged(final boolean playWhenReady, final int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            }

            @Override
            public void onEvents(final Player source, final Player.Events events) {
                Player.Listener.super.onEvents(source, events);
            }

            @Override
            public void onPlaybackStateChanged(final int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
            }

            @Override
            public void onLoadingChanged(final boolean isLoading) {
                Player.Listener.super.onLoadingChanged(isLoading);
            }

            @Override
            public void onTracksChanged(final TrackGroupArray trackGroups, final TrackSelectionArray trackSelections) {
                AppUtils.applyTrackSelector(videoSourceFactory);
            }

            @Override
            public void onIsPlayingChanged(final boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
            }

            @Override
            public void onPositionDiscontinuity(final int reason) {
                Player.Listener.super.onPositionDiscontinuity(reason);
            }

            @Override
            public void onStaticMetadataChanged(final List list) {
                Player.Listener.super.onStaticMetadataChanged(list);
            }

            @Override
            public void onShuffleModeEnabledChanged(final boolean shuffleModeEnabled) {
                Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onSeekProcessed() {
                Player.Listener.super.onSeekProcessed();
            }

            @Override
            public void onPositionDiscontinuity(final Player.PositionInfo oldPosition, final Player.PositionInfo newPosition, final int reason) {
                Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            }

            @Override
            public void onMediaItemTransition(final MediaItem entry, final int reason) {
                Player.Listener.super.onMediaItemTransition(entry, reason);
            }

            @Override
            public void onVolumeChanged(final float volume) {
                Player.Listener.super.onVolumeChanged(volume);
            }

            @Override
            public void onPlayerError(final ExoPlaybackException error) {
                Player.Listener.super.onPlayerError(error);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(final int playbackSuppressionReason) {

            }

            @Override
            public void onDeviceInfoChanged(final DeviceInfo deviceInfo) {
                Player.Listener.super.onDeviceInfoChanged(deviceInfo);
            }
        });
        }

        // The spinner shows from here until STATE_READY hides it.
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);

        }

    }


    /**
     * Reads the adapter's current items, so positions match the adapter. If the adapter is missing
     * or not an ActionCallback, the exception is caught and the previous list stays.
     */
    public void refreshPosts() {
        try {
            posts= ((ActionCallback) getAdapter()).getItems();

        } catch (Exception e) {

        }
    }

    /**
     * initView reads the settings once, so changes made after construction take effect only after
     * this call.
     */
    public void reloadSettings() {
        settings = AppUtils.getContentSettings();
    }
}
