/*
 * Plays a YouTube video full screen. The video id is pulled from the "url" extra by
 * AppUtils.extractFirstGroup and loaded once the player view reports ready. The player view's
 * WebViews are made transparent, then the view is registered as a lifecycle observer.
 */
package com.lorrovia.reddit.ui.activity;

import app.common.AppUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.lorrovia.reddit.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class YoutubePlayerActivity extends BaseActivity {

    private void makeWebViewsTransparent(ViewGroup layout) {
        // Walks the children depth first. The WebView test comes first because WebView is itself a
        // ViewGroup, so WebViews get a transparent background instead of being descended into.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof WebView)
                layout.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
            else if (layout.getChildAt(i) instanceof ViewGroup)
                makeWebViewsTransparent((ViewGroup) layout.getChildAt(i));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Requires the intent to carry extras holding "url".
        String videoId = AppUtils.extractFirstGroup(getIntent().getExtras().getString("url"));
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Runs on the view tree before the lifecycle observer is added.
        makeWebViewsTransparent(youTubePlayerView);
        getLifecycle().addObserver(youTubePlayerView);

        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Starts the video at 0 seconds.
                youTubePlayer.loadVideo(videoId, 0);
            }
        });
    }
}
