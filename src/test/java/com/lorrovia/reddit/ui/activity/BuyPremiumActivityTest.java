package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.common.AppUtils;
import app.store.PreferenceStore;

import com.lorrovia.reddit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad-removal offer, with the real billing library and no store on this machine. */
@RunWith(RobolectricTestRunner.class)
public class BuyPremiumActivityTest {

    @Test
    public void showsTheOfferAndBuyLeavesTheAppUnpaid() throws Exception {
        BuyPremiumActivity activity = Robolectric.buildActivity(BuyPremiumActivity.class).setup().get();
        assertEquals("Lorrovia Pro", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Remove all ads.", ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
        TextView disclaimer = activity.findViewById(R.id.tv_disclaimer);
        assertEquals(View.VISIBLE, disclaimer.getVisibility());
        assertEquals("A one-time purchase.", disclaimer.getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        idle();
        int released = shadowOf(app).getUnboundServiceConnections().size();
        activity.findViewById(R.id.btn_buy).performClick();
        idle();
        // Buy reached BaseActivity's purchase code: the billing library tried the store and let go.
        assertEquals(released + 1, shadowOf(app).getUnboundServiceConnections().size());

        // Billing reports no price and no purchase: the button keeps its text, ads stay on.
        assertEquals(activity.getString(R.string.buy_pro), ((TextView) activity.findViewById(R.id.btn_buy)).getText().toString());
        assertFalse(AppUtils.isAdRemoved());
        assertTrue(AppUtils.canShowAds());
        assertFalse(3 == PreferenceStore.getInt("key_purchase_status", 0));
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
