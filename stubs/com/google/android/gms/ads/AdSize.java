// Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, v20+ API),
// which is not served here and can not be rebuilt: only the members the app calls. No ad ever
// fills: every load reports onAdFailedToLoad (NO_FILL) on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize
{
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width)
    {
        // The SDK picks a height of about 15% of the width, between 50 and 90 dp
        return new AdSize(width, Math.max(50, Math.min(90, width * 15 / 100)));
    }
}
