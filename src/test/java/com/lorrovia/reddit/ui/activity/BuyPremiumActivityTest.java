package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppUtils;
import app.store.PreferenceStore;

import com.android.billingclient.api.BillingClient;
import com.lorrovia.reddit.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The ad-removal offer, with the billing stand-in: a store where nothing was bought. */
@RunWith(RobolectricTestRunner.class)
public class BuyPremiumActivityTest {

    @After
    public void tearDown() {
        // PreferenceStore outlives a test: put back what these tests change.
        PreferenceStore.putInt("key_purchase_status", 0);
        PreferenceStore.putInt("key_app_open_count", 0);
    }

    @Test
    public void showsTheOfferWithItsPriceAndBuyLeavesTheAppUnpaid() throws Exception {
        BuyPremiumActivity activity = Robolectric.buildActivity(BuyPremiumActivity.class).setup().get();
        assertEquals("Lorrovia Pro", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Remove all ads.", ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
        TextView disclaimer = activity.findViewById(R.id.tv_disclaimer);
        assertEquals(View.VISIBLE, disclaimer.getVisibility());
        assertEquals("A one-time purchase.", disclaimer.getText().toString());
        idle();
        // The store's price for the ad removal.
        TextView buy = activity.findViewById(R.id.btn_buy);
        assertEquals(" Buy Pro $1.99 ", buy.getText().toString());

        // The purchase flow ends cancelled: the app stays unpaid and ads stay on.
        buy.performClick();
        idle();
        assertEquals(2, PreferenceStore.getInt("key_purchase_status", 0));
        assertFalse(AppUtils.isAdRemoved());
        assertTrue(AppUtils.canShowAds());
    }

    @Test
    public void recordedPurchaseRemovesTheAds() throws Exception {
        BillingClient.recordPurchase(RuntimeEnvironment.getApplication(), "iap_ad_removal_v1");
        PreferenceStore.putInt("key_app_open_count", 5);
        BuyPremiumActivity activity = Robolectric.buildActivity(BuyPremiumActivity.class).setup().get();
        idle();
        // The start's purchase check finds the purchase.
        assertEquals(3, PreferenceStore.getInt("key_purchase_status", 0));
        assertFalse(AppUtils.canShowAds());

        // No ads: the exit dialog asks for no banner.
        activity.handleExit();
        LinearLayout container = ShadowDialog.getLatestDialog().findViewById(R.id.ad_container);
        assertEquals(0, container.getChildCount());
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
