// Plain stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which is not served here and can not be rebuilt: only the members the app calls. Consent is
// obtained with no form: the info update succeeds and no form is ever required, so the callbacks
// run at once (on the main thread) with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform
{
    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation()
    {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure)
        {
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public void reset()
        {
        }
    };

    private UserMessagingPlatform()
    {
    }

    public static ConsentInformation getConsentInformation(Context context)
    {
        return CONSENT_INFORMATION;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener)
    {
        // No form is required: it is dismissed at once, without an error
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
