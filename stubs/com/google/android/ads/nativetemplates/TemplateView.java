// Plain stand-in for Google's native ad templates module (com.google.android.ads.nativetemplates),
// which is copied into apps as source, not served as a library. Here no native ad ever fills
// (see the com.google.android.gms.ads stand-in), so the view ignores what it is given.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout
{
    public TemplateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles)
    {
    }

    public void setNativeAd(NativeAd nativeAd)
    {
    }
}
