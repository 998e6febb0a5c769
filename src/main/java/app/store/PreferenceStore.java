/*
 * Wraps one private SharedPreferences file behind static typed getters and setters. The file is
 * opened once, when the class loads. Getters return the given default when the key is absent.
 * Setters commit with apply(), which updates memory at once and writes to disk in the background,
 * so a read right after a put sees the new value.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrovia.reddit.LApplication;

public abstract class PreferenceStore
{
    /**
     * Needs the LApplication context to be ready before this class is first touched, because the
     * file is opened in a static initializer.
     */
    private static final SharedPreferences preferences = LApplication.getContext().getSharedPreferences("com.lorrovia.reddit.reader", Context.MODE_PRIVATE);

    public static boolean getBoolean(String key, boolean defaultValue)
    {
        return preferences.getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue)
    {
        return preferences.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue)
    {
        return preferences.getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue)
    {
        return preferences.getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value)
    {
        // Each put opens its own editor, so setting two keys gives two separate apply calls.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(String key, long value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putString(String key, String value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
