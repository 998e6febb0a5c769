package app.common;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Sizes and paths shared by the views. Text sizes are in pixels at the device density, so callers
 * set them with TypedValue.COMPLEX_UNIT_PX.
 */
public final class AppConstants {
    public static final float TEXT_SIZE_SMALL = spToPx(12);
    public static final float TEXT_SIZE_DEFAULT = spToPx(14);
    public static final float TEXT_SIZE_MEDIUM = spToPx(16);
    public static final float TEXT_SIZE_LARGE = spToPx(18);

    /** Tallest a post's media is shown, in pixels: 70% of the screen height. */
    public static final float HEADER_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels * 0.7f;

    /** Folder, under the app's cache folder, for captured and picked images before upload. */
    public static final String CACHE_DIRECTORY = "images";

    private AppConstants() {
    }

    private static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
