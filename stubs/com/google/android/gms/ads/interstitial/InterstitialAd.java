// Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, v20+ API),
// which is not served here and can not be rebuilt: only the members the app calls. No ad ever
// fills: every load reports onAdFailedToLoad (NO_FILL) on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd
{
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback)
    {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError()));
    }

    public abstract void show(Activity activity);
}
