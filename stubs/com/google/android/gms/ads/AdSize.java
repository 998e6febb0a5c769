// Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, v20+ API),
// which is not served here and can not be rebuilt: only the members the app calls. No ad ever
// fills: every load reports onAdFailedToLoad (NO_FILL) on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize
{
    public static final AdSize BANNER = new AdSize();
    public static final AdSize FULL_BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize LEADERBOARD = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
    public static final AdSize WIDE_SKYSCRAPER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width)
    {
        return new AdSize();
    }
}
