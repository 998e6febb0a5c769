// Plain stand-in for Google's native ad templates module (com.google.android.ads.nativetemplates),
// which is copied into apps as source, not served as a library. Here no native ad ever fills
// (see the com.google.android.gms.ads stand-in), so the view ignores what it is given.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle
{
    public static class Builder
    {
        public NativeTemplateStyle build()
        {
            return new NativeTemplateStyle();
        }
    }
}
