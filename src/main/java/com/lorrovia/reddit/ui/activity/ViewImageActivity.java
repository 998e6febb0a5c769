/*
 * Shows one image from the "url" intent extra in a zoomable photo view loaded by Glide, first
 * decoding HTML entities in the URL. A progress bar shows until the load ends, and error text
 * appears if it fails. The menu saves the image, using the permission flow answered in onEvent, or
 * shares its URL. Banner and interstitial ads use a per-screen visit counter that onCreate
 * increments before loadAds.
 */
package com.lorrovia.reddit.ui.activity;

import app.event.PermissionResultEvent;

import app.ui.binding.PhotoViewBinding;

import app.common.AppUtils;
import app.common.ToastUtils;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorrovia.reddit.LApplication;
import com.lorrovia.reddit.R;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.request.target.Target;

public class ViewImageActivity extends BaseActivity {
    private PhotoViewBinding binding;
    /**
     * Holds the decoded URL set in onCreate; saving and sharing both use this value.
     */
    private String                     imageUrl;

    private void saveImage() {
        boolean success = AppUtils.downloadMedia(imageUrl);
        if (success) ToastUtils.showShortToast(R.string.downloading);
        else ToastUtils.showShortToast(R.string.error_msg);
    }

    private void checkPermissionAndSave() {
        // Uses request code 101. With permission already granted the image saves now; otherwise
        // the result comes back through onEvent.
        if (LApplication.checkAndRequestPermission(this, 101)) saveImage();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(PermissionResultEvent event) {
        super.onEvent(event);
        // When denied, permission is asked again if a rationale should be shown; otherwise the app
        // settings are opened.
        if (event.isGranted()) {
            saveImage();
        } else {
            ToastUtils.showLongToast(R.string.reader_permission_error);
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                checkPermissionAndSave();
            else openAppSettings();
        }
    }

    private void loadImage(String imageUrl) {
        // Requests time out after 15000 ms. Both listener callbacks return false, so Glide still
        // finishes handling the request on the photo view itself.
        Glide.with(this).load(imageUrl).transition(DrawableTransitionOptions.withCrossFade()).timeout(15000)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        binding.progressBar.setVisibility(View.GONE);
                        // On failure the error text takes the place of the hidden spinner.
                        binding.errorText.setVisibility(View.VISIBLE);
                        binding.errorText.setText(R.string.reader_load_img_error);
                        return false;
                    }
                }).into(binding.photoView);
    }

    private void loadAds() {
        loadBannerAd(binding.adContainer, buildAdRequest(remoteConfig.getString("ad_id_banner_view_image"),
                          remoteConfig.getString("ad_type_banner_view_image_2")));

        showInterstitialIfDue(remoteConfig.getString("ad_id_interstitial_view_image_2"), "key_view_image_screen_count");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is already in place while the base class's onCreate
        // runs.
        useBlackTheme = true;
        super.onCreate(savedInstanceState);
        binding = PhotoViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar("", true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_close));

        // The back gesture listener is given the photo view, and the view's gesture handler
        // forwards gestures to it.
        backGestureListener.setView(binding.photoView);
        binding.photoView.attacher.setGestureListener(backGestureListener);

        imageUrl = getIntent().getStringExtra("url");
        // Decodes HTML entities in the passed URL, e.g. "a&amp;b" becomes "a&b"; the decoded form
        // is what gets loaded, saved and shared.
        imageUrl = Html.fromHtml(imageUrl).toString();
        loadImage(imageUrl);

        // The counter is bumped before loadAds, so the interstitial check counts this visit.
        AppUtils.incrementCount("key_view_image_screen_count");
        loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) checkPermissionAndSave();
        else if (item.getItemId() == R.id.menu_share) shareText(imageUrl);

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Skips super: it checks the interstitial, then finishes the activity.
        showInterstitialIfReady("key_view_image_screen_count");
        finish();
    }
}
