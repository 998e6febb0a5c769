/*
 * Shows the current post's media gallery as a horizontal, page-snapping pager that opens at the
 * "position" intent extra. A scroll listener keeps an "n / total" counter in step with the first
 * visible page. The toolbar download action saves the first image of that page once storage
 * permission is held, either at once or later through the PermissionResultEvent handler. The
 * view-image screen count is incremented on create and is used both for the interstitial shown on
 * create and the one shown on Back.
 */
package com.lorrovia.reddit.ui.activity;

import app.event.PermissionResultEvent;

import app.common.AppUtils;
import app.common.CrashLogger;
import app.common.ToastUtils;
import app.feed.GalleryPostAdapter;
import app.store.RuntimeState;
import binding.ActivityGalleryBinding;

import android.Manifest;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.lorrovia.reddit.LApplication;
import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditPost;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GalleryActivity extends BaseActivity {
    private ActivityGalleryBinding binding;
    private RedditPost redditPost;
    private int currentPosition;
    private LinearLayoutManager layoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set while the base class's
        // onCreate runs.
        useBlackTheme = true;
        super.onCreate(savedInstanceState);
        binding = ActivityGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar("", true);
        redditPost = RuntimeState.getCurrentPost("GalleryActivity_onCreate");
        currentPosition = getIntent().getIntExtra("position", 0);
        // A missing or empty gallery is logged and the screen closes before any view setup, so
        // later code can assume at least one item.
        if (redditPost == null || redditPost.getMediaGallery() == null || redditPost.getMediaGallery().isEmpty()) {
            CrashLogger.recordException("GalleryActivity", "Missing mediaGallery for GalleryActivity",
                    new NullPointerException("mediaGallery null/empty"));
            finish();
            return;
        }
        // Starts at "1 / n" even when opening further in; RecyclerView calls onScrolled after
        // layout, which corrects the label once scrollToPosition takes effect.
        binding.tvCount.setText("1 / "+redditPost.getMediaGallery().size());
        GalleryPostAdapter adapter = new GalleryPostAdapter(redditPost, true, true, backGestureListener);
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        backGestureListener.setView(binding.recyclerView);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds 1 for a one-based label. The check fails only when no item is visible, so the
                // label is then left unchanged.
                int position = layoutManager.findFirstVisibleItemPosition() + 1;
                if (position > 0) {
                    binding.tvCount.setText(position + " / " + adapter.getItemCount());
                }
            }
        });
        // Snapping to one page at a time makes the first visible item the page actually on screen,
        // which the counter and download rely on.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.recyclerView);
        // The extra defaults to 0 and is not range-checked; for example, 3 with five items opens
        // the fourth page, labelled "4 / 5".
        binding.recyclerView.scrollToPosition(currentPosition);
        // Incremented before setupAds so the interstitial check below already counts this visit.
        AppUtils.incrementCount("key_view_image_screen_count");
        setupAds();
    }

    private void setupAds() {
        // Banner Ad for View Image screen
        loadBannerAd(binding.adContainer, buildAdRequest(
                remoteConfig.getString("ad_id_banner_view_image"),
                remoteConfig.getString("ad_type_banner_view_image_2")
        ));
        // Interstitial Ad for View Image screen
        showInterstitialIfDue(
                remoteConfig.getString("ad_id_interstitial_view_image_2"),
                "key_view_image_screen_count"
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_preview_image_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.download) {
            // When the permission check returns false, the download happens only after a granted
            // PermissionResultEvent reaches onEvent.
            checkPermissionAndShowStatus();
        }
        return super.onOptionsItemSelected(item);
    }


    private void checkPermissionAndShowStatus() {
        if (LApplication.checkAndRequestPermission(this, 101)) {
            showCurrentImageStatus();
        }
    }

    private void showCurrentImageStatus() {
        // The first visible index is used unchecked, and only the first image of that gallery item is
        // downloaded.
        int position = layoutManager.findFirstVisibleItemPosition();
        if (AppUtils.downloadImage(redditPost.getMediaGallery().get(position).getImages().get(0))) {
            ToastUtils.showShortToast(R.string.image_download_started);
        } else {
            ToastUtils.showShortToast(R.string.image_not_downloadable);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(final PermissionResultEvent localEvent) {
        // The base handler runs first, and then this screen reacts to the result.
        super.onEvent(localEvent);
        if (localEvent.isGranted()) {
            showCurrentImageStatus();
        } else {
            ToastUtils.showLongToast(R.string.enable_photos_and_media);
            // Requests again while a storage rationale would still show; otherwise the user is
            // sent to app settings.
            if (this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                checkPermissionAndShowStatus();
            } else {
                openAppSettings();
            }
        }
    }

    /**
     * Back tries a ready interstitial, then finishes directly without calling super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        // Show interstitial before closing gallery screen
        showInterstitialIfReady("key_view_image_screen_count");
        finish();
    }
}
