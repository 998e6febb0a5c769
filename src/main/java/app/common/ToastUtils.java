package app.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lorrovia.reddit.LApplication;

/**
 * Toasts from anywhere, on the main thread, with the application context.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShortToast(int resId) {
        show(LApplication.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShortToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(int resId) {
        show(LApplication.getContext().getString(resId), Toast.LENGTH_LONG);
    }

    public static void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    /** A failure the user should read: shown long. */
    public static void showError(int resId) {
        showLongToast(resId);
    }

    public static void showErrorMessage(String text) {
        showLongToast(text);
    }

    /** A confirmation: shown short. */
    public static void showInfo(int resId) {
        showShortToast(resId);
    }

    private static void show(final String text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(LApplication.getContext(), text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(LApplication.getContext(), text, duration).show());
        }
    }
}
