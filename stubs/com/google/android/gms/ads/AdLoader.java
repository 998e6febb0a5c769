// Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, v20+ API),
// which is not served here and can not be rebuilt: only the members the app calls. No ad ever
// fills: every load reports onAdFailedToLoad (NO_FILL) on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader
{
    private final AdListener adListener;

    private AdLoader(AdListener adListener)
    {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request)
    {
        if (adListener != null)
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(new LoadAdError()));
    }

    public static class Builder
    {
        private AdListener adListener;

        public Builder(Context context, String adUnitId)
        {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener)
        {
            return this;
        }

        public Builder withAdListener(AdListener listener)
        {
            adListener = listener;
            return this;
        }

        public AdLoader build()
        {
            return new AdLoader(adListener);
        }
    }
}
