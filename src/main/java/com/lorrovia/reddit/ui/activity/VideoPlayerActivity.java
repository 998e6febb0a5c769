/*
 * Plays one video from the "url" intent extra in an ExoPlayer that loops it, starting at the
 * "seek_to" position, and lets the user change speed, mute, pick tracks and save the
 * "url_download" file. onCreate builds the player with its track selector, routes the control
 * buttons to onClick, and ties the controller's visibility to the toolbar, immersive mode and the
 * banner ad. updateAdVisibility reads the toolbar's visibility, so the toolbar must be set before
 * it runs. togglePlayback and the speed dialog act on the shared player, which releasePlayer
 * clears in onDestroy. Saving goes through a permission request whose answer arrives in onEvent.
 */
package com.lorrovia.reddit.ui.activity;

import app.event.PermissionResultEvent;

import app.ui.binding.VideoPlayerBinding;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;

import helpers.TrackSelectionDialog;
import helpers.WindowAttributesHelper;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.common.AppUtils;
import app.common.ToastUtils;

import com.lorrovia.reddit.LApplication;
import com.lorrovia.reddit.R;

import java.util.HashMap;

import com.google.android.exoplayer2.source.TrackGroupArray;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener {

    private VideoPlayerBinding binding;
    private SimpleExoPlayer         player;
    private long             seekPosition = 0;
    /**
     * Labels shown in the speed dialog; an index into this array is both the dialog's checked item
     * and, through its label, the key into speedValues.
     */
    private final String[] speedLabels = {"0.25x", "0.5x", "1x", "1.5x", "2x"};
    /**
     * Starts at index 2, the "1x" label, so the dialog first opens with normal speed checked.
     */
    private int selectedSpeedIndex = 2;
    /**
     * Filled by an instance initializer that reads speedLabels, so speedLabels must stay declared
     * above this field; otherwise the array is still null when the initializer runs. For example,
     * "1.5x" maps to 1.5f.
     */
    HashMap<String, Float> speedValues = new HashMap<String, Float>() {
        {
            put(speedLabels[0], 0.25f);
            put(speedLabels[1], 0.5f);
            put(speedLabels[2], 1f);
            put(speedLabels[3], 1.5f);
            put(speedLabels[4], 2f);
        }
    };
    /**
     * Taken from the "url_download" extra rather than the played "url"; this is what downloadVideo
     * hands to AppUtils.downloadMedia.
     */
    private String                          downloadUrl;
    boolean fullscreenEnabled = false;
    /**
     * The same instance is used by the player, onTracksChanged and TrackSelectionDialog;
     * releasePlayer nulls it along with the player.
     */
    private DefaultTrackSelector         trackSelector;
    private TrackSelectionDialog trackSelectionDialog;

    private void showPlaybackSpeedDialog() {
        // Returns early while a dialog is already showing, so repeated taps don't stack dialogs.
        if (currentAlertDialog != null && currentAlertDialog.isShowing()) return;

        AlertDialog.Builder builder = AppUtils.createAlertDialogBuilder(this);
        builder.setTitle("Playback Speed");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item2, speedLabels);
        builder.setSingleChoiceItems(adapter, selectedSpeedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // A choice updates both the label on the speed button and the player; for
                    // example, which 3 gives "1.5x" and a speed of 1.5f.
                    selectedSpeedIndex = which;
                    TextView quality = binding.playerView.findViewById(R.id.tv_playback_speed);
                    quality.setVisibility(View.VISIBLE);
                    quality.setText(speedLabels[which]);

                    PlaybackParameters playbackParameters = new PlaybackParameters(speedValues.get(speedLabels[which]));
                    player.setPlaybackParameters(playbackParameters);
                } catch (Exception e) {
                    // If any step above throws, the label and the speed fall back to "1x" and 1f.
                    selectedSpeedIndex = which;
                    TextView quality = binding.playerView.findViewById(R.id.tv_playback_speed);
                    quality.setVisibility(View.VISIBLE);
                    quality.setText("1x");

                    PlaybackParameters playbackParameters = new PlaybackParameters(1f);
                    player.setPlaybackParameters(playbackParameters);
                }
                // Runs after either path, so one tap both applies the speed and closes the dialog.
                currentAlertDialog.dismiss();
            }
        });

        currentAlertDialog = builder.create();
        currentAlertDialog.show();
    }

    private void toggleMute() {

        ImageView icon = binding.playerView.findViewById(R.id.exo_mute);
        // Only a volume of exactly zero counts as muted; any other level is muted, and the icon is
        // set to match the new state.
        if (player.getVolume() == 0) {
            player.setVolume(50);
            icon.setImageResource(R.drawable.ic_round_volume_on_24);
        } else {
            player.setVolume(0f);
            icon.setImageResource(R.drawable.ic_round_volume_off_24);
        }
    }

    private void downloadVideo() {
        boolean success = AppUtils.downloadMedia(downloadUrl);
        if (success) ToastUtils.showShortToast(R.string.downloading);
        else ToastUtils.showShortToast(R.string.error_msg);
    }

    @Override
    public void onStop() {
        super.onStop();
        // forcePause takes the same branch as when play is requested and sets the play icon, whatever
        // the current state.
        togglePlayback(true);
    }

    private void checkPermissionAndSave() {
        // Uses request code 101. When the permission is already held, the download starts at once;
        // otherwise the answer comes back later through onEvent.
        if (LApplication.checkAndRequestPermission(this, 101)) downloadVideo();
    }

    private void enterImmersiveMode() {
        updateAdVisibility();
        // Enable immersive mode
        View decorView = getWindow().getDecorView();
        // HIDE_NAVIGATION and FULLSCREEN hide the bars, and the LAYOUT_ flags keep content laid
        // out as if they were hidden so it doesn't shift. IMMERSIVE keeps the bars hidden until
        // the user swipes from an edge.
        int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;

        // Apply the uiOptions to enable immersive mode
        decorView.setSystemUiVisibility(uiOptions);
    }

    private void togglePlayback(boolean forcePause) {
        // Guards against calls made after releasePlayer has cleared the player.
        if (player == null) return;

        ImageView icon = binding.playerView.findViewById(R.id.exo_play_pause);
        // A player that is playing or waiting to play (playWhenReady true) is paused; only a
        // paused player with forcePause false is started.
        if (player.getPlayWhenReady() || forcePause) {
            player.pause();
            icon.setImageResource(R.drawable.ic_play);
        } else {
            player.play();
            icon.setImageResource(R.drawable.ic_pause);
        }
    }

    private void loadAds() {
        // The banner goes into ad_container inside the player view, the same view
        // updateAdVisibility shows and hides. Ad ids come from remote config.
        loadBannerAd(binding.playerView.findViewById(R.id.ad_container),
                     buildAdRequest(remoteConfig.getString("ad_id_banner_video"), remoteConfig.getString("ad_type_banner_video_2")));

        // The interstitial decision uses the counter that onCreate increments just before calling
        // loadAds.
        showInterstitialIfDue(remoteConfig.getString("ad_id_interstitial_video_2"), "key_video_screen_count");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video_player, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) checkPermissionAndSave();

        return super.onOptionsItemSelected(item);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(PermissionResultEvent event) {
        super.onEvent(event);
        // When granted, the download starts. When denied, a toast is shown, then permission is
        // asked again if the system says a rationale should be shown; otherwise the user is sent
        // to the app settings.
        if (event.isGranted()) {
            downloadVideo();
        } else {
            ToastUtils.showLongToast(R.string.reader_permission_error);
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                checkPermissionAndSave();
            else openAppSettings();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar("", true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_close));

        // Requires the intent to carry extras; a missing "seek_to" starts playback at 0 ms.
        seekPosition = getIntent().getExtras().getLong("seek_to", 0);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        // Cutout mode NEVER is requested only on API 28 and later, and any exception from the
        // helper is swallowed so setup continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                WindowAttributesHelper.setCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
            } catch (Exception ignored) {
            }
        }

        LinearLayout navigationLayout = binding.playerView.findViewById(R.id.navigation_layout);
        // Bottom padding equals the navigation bar height, keeping the controls above the bar that
        // the LAYOUT_ flags let content draw behind.
        navigationLayout.setPadding(0, 0, 0, getNavigationBarHeight());

        downloadUrl = getIntent().getStringExtra("url_download");
        MediaItem mediaItem = MediaItem.fromUri(getIntent().getStringExtra("url"));
        trackSelector = new DefaultTrackSelector(this);

        // The selector is passed in here so that the settings dialog and onTracksChanged act on
        // the same instance the player uses.
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();

        binding.playerView.setPlayer(player);

        // The seek comes before setMediaItem, and resetPosition false keeps that position instead
        // of restarting at 0.
        player.seekTo(seekPosition);
        // Loops the single media item.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setMediaItem(mediaItem, false);
        player.prepare();
        //start the playback
        player.play();

        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                updateAdVisibility();
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                // Re-applied each time the available tracks change.
                AppUtils.applyImageSizeLimit(trackSelector);
            }

            // Every state change also re-runs updateAdVisibility, keeping ad visibility in step with the
            // toolbar.
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Only buffering shows the spinner; idle, ready and ended all hide it and show the
                // controller.
                if (playbackState == Player.STATE_BUFFERING) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                } else {
                    binding.playerView.showController();
                    binding.progressBar.setVisibility(View.GONE);
                }
                updateAdVisibility();
            }

        });

        enterImmersiveMode();

        binding.playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                // The toolbar is set before the mode switch because updateAdVisibility inside it reads
                // toolbar visibility: visible controls show the ad container, hidden ones hide it.
                if (visibility == View.VISIBLE) {
                    binding.toolbarLayout.toolbar.setVisibility(View.VISIBLE);
                    exitImmersiveMode();
                } else {
                    binding.toolbarLayout.toolbar.setVisibility(View.GONE);
                    enterImmersiveMode();
                }
            }
        });

        // All four controls share this activity as click listener and are told apart by id in
        // onClick.
        binding.playerView.findViewById(R.id.exo_setting).setOnClickListener(this);
        binding.playerView.findViewById(R.id.tv_playback_speed).setOnClickListener(this);
        binding.playerView.findViewById(R.id.exo_play_pause).setOnClickListener(this);
        binding.playerView.findViewById(R.id.exo_mute).setOnClickListener(this);
        // Touches on the player view are handed to the back gesture listener.
        binding.playerView.setOnTouchListener(backGestureListener);

        // The counter is incremented before loadAds, so showInterstitialIfDue counts this visit.
        AppUtils.incrementCount("key_video_screen_count");
        loadAds();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_playback_speed) showPlaybackSpeedDialog();
        else if (v.getId() == R.id.exo_play_pause) togglePlayback(false);
        else if (v.getId() == R.id.exo_mute) toggleMute();
        else if (v.getId() == R.id.exo_setting) {
            // The settings button does nothing when the selector has no tracks to offer.
            if (TrackSelectionDialog.hasContent(trackSelector)) {
                // A new dialog is built only when none exists yet or the last one is no longer
                // added.
                if (trackSelectionDialog == null || !trackSelectionDialog.isAdded()) {
                    trackSelectionDialog = TrackSelectionDialog.create(trackSelector, null);
                    trackSelectionDialog.show(getSupportFragmentManager(), "TrackSelectionDialog");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Doesn't call super: it checks the interstitial, then finishes the activity directly.
        showInterstitialIfReady("key_video_screen_count");
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback and shows the play icon whenever the activity leaves the foreground.
        if (player != null) togglePlayback(true);
    }

    int getNavigationBarHeight() {
        Resources resources = getResources();
        // Looks up the system dimension by name. getIdentifier returns 0 when it isn't found,
        // which gives no padding.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) return resources.getDimensionPixelSize(resourceId);

        return 0;
    }

    protected void releasePlayer() {
        if (player != null) {
            player.release();
            // Clearing the fields turns togglePlayback into a no-op afterwards.
            player = null;
            trackSelector = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    private void updateAdVisibility() {
        LinearLayout adView = binding.playerView.findViewById(R.id.ad_container);
        // The container is hidden first and shown only when the toolbar is visible; an exception
        // while reading the toolbar leaves it hidden.
        adView.setVisibility(View.GONE);
        try {
            if (binding.toolbarLayout.toolbar.getVisibility() == View.VISIBLE)
                adView.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Calls updateAdVisibility first, so callers must set toolbar visibility before calling this.
     */
    private void exitImmersiveMode() {
        updateAdVisibility();
        // Disable immersive mode
        View decorView = getWindow().getDecorView();
        // Drops LOW_PROFILE, HIDE_NAVIGATION, FULLSCREEN and IMMERSIVE so the bars return, but
        // keeps the LAYOUT_ flags so content stays laid out under the bars and doesn't jump.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }
}
