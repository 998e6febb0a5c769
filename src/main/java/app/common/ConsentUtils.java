package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the ad consent the consent form stored (IAB TCF v2 keys in the default preferences). Where
 * GDPR does not apply, personalised ads need no consent.
 */
public final class ConsentUtils {

    // Google's vendor id in the IAB global vendor list
    private static final int GOOGLE_VENDOR_ID = 755;

    private ConsentUtils() {
    }

    /** True when personalised ads may be shown. */
    public static boolean canShowPersonalizedAds(Context context) {
        SharedPreferences prefs = defaultPreferences(context);
        if (!gdprApplies(prefs))
            return true;
        String purposeConsent = prefs.getString("IABTCF_PurposeConsents", "");
        String vendorConsent = prefs.getString("IABTCF_VendorConsents", "");
        String purposeLegitimate = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
        String vendorLegitimate = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        boolean vendorGranted = hasBit(vendorConsent, GOOGLE_VENDOR_ID);
        boolean vendorLegitimateGranted = hasBit(vendorLegitimate, GOOGLE_VENDOR_ID);
        // Storage, personalised ad profile and selection need consent; basic ads, measurement,
        // market research and product improvement need consent or legitimate interest.
        return hasConsentFor(new int[]{1, 3, 4}, purposeConsent, vendorGranted)
                && hasConsentOrLegitimateInterestFor(new int[]{2, 7, 9, 10}, purposeConsent, purposeLegitimate, vendorGranted, vendorLegitimateGranted);
    }

    /** True when GDPR applies and the user allowed only non-personalised ads. */
    public static boolean needsNonPersonalizedAds(Context context) {
        SharedPreferences prefs = defaultPreferences(context);
        return gdprApplies(prefs) && !canShowPersonalizedAds(context);
    }

    // Where the consent form writes: the app's default preferences file
    private static SharedPreferences defaultPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static boolean gdprApplies(SharedPreferences prefs) {
        try {
            return 1 == prefs.getInt("IABTCF_gdprApplies", 0);
        } catch (ClassCastException e) {
            return "1".equals(prefs.getString("IABTCF_gdprApplies", "0"));
        }
    }

    // Bit i (1-based) of a TCF string of '0'/'1' characters
    private static boolean hasBit(String bits, int index) {
        return bits.length() >= index && '1' == bits.charAt(index - 1);
    }

    private static boolean hasConsentFor(int[] purposes, String purposeConsent, boolean vendorGranted) {
        for (int purpose : purposes) {
            if (!hasBit(purposeConsent, purpose))
                return false;
        }
        return vendorGranted;
    }

    private static boolean hasConsentOrLegitimateInterestFor(int[] purposes, String purposeConsent, String purposeLegitimate,
                                                             boolean vendorGranted, boolean vendorLegitimateGranted) {
        for (int purpose : purposes) {
            boolean byConsent = hasBit(purposeConsent, purpose) && vendorGranted;
            boolean byInterest = hasBit(purposeLegitimate, purpose) && vendorLegitimateGranted;
            if (!byConsent && !byInterest)
                return false;
        }
        return true;
    }
}
