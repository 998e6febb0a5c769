/*
 * Shows the Pro upgrade screen, filling the title, description and optional disclaimer from remote
 * config strings. The screen does no billing itself: tapping Buy only posts a BuyProEvent on the
 * default EventBus. The button label changes only when a PurchaseResultEvent reports that a price
 * has loaded.
 */
package com.lorrovia.reddit.ui.activity;

import app.event.PurchaseResultEvent;
import app.event.BuyProEvent;

import binding.ActivityBuyPremiumBinding;

import app.common.AppUtils;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorrovia.reddit.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class BuyPremiumActivity extends BaseActivity implements View.OnClickListener {

    private ActivityBuyPremiumBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBuyPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.iconBack.setOnClickListener(this);
        binding.btnBuy.setOnClickListener(this);
        queryAdRemovalPurchase();
        getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.black_shade_13));
        // Load title and description from remote config
        binding.tvTitle.setText(remoteConfig.getUnescapedString("pro_version_title"));
        binding.tvDescription.setText(remoteConfig.getUnescapedString("pro_version_description"));

        // Load disclaimer if available
        if (AppUtils.isValidString(remoteConfig.getUnescapedString("pro_version_disclaimer"))) {
            binding.tvDisclaimer.setText(remoteConfig.getUnescapedString("pro_version_disclaimer"));
            binding.tvDisclaimer.setVisibility(View.VISIBLE);
        } else {
            binding.tvDisclaimer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.icon_back) {
            finish();
        } else if (view.getId() == R.id.btn_buy) {
            // BaseActivity's BuyProEvent handler starts the purchase.
            EventBus.getDefault().post(new BuyProEvent());
        }
    }

    /**
     * MAIN_ORDERED queues delivery onto the main thread, so the view update below runs on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(PurchaseResultEvent event) {
        // Until a price arrives, the button keeps its layout text; the price is padded with spaces
        // inside the label.
        if (event.priceLoaded) {
            binding.btnBuy.setText(" Buy Pro " + event.price + " ");
        }
    }
}
