package helpers;

import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

/**
 * Window attributes that exist only on newer Android versions.
 */
public final class WindowAttributesHelper {

    private WindowAttributesHelper() {
    }

    /** Sets how the window is laid out around a display cutout (LAYOUT_IN_DISPLAY_CUTOUT_MODE_*). */
    @RequiresApi(Build.VERSION_CODES.P)
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
