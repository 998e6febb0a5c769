package app.model;

/**
 * One entry of the remote config's "native_ad_details_2" JSON array, read by
 * BaseActivity.loadNativeAd. Nothing reads its fields, so it declares none.
 */
public class NativeAdDetails {
}
