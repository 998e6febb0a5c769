package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrovia.reddit.LApplication;

/**
 * Static wrapper over one preferences file. Each getter returns the given default when the key is
 * absent.
 */
public abstract class PreferenceStore
{
    /**
     * Created when the class is first loaded, so the application context must already exist by the
     * first call.
     */
    private static final SharedPreferences preferences = LApplication.getContext().getSharedPreferences("com.lorrovia.reddit.reader", Context.MODE_PRIVATE);

    public static boolean getBoolean(String str, boolean z)
    {
        return preferences.getBoolean(str, z);
    }

    public static int getInt(String str, int i)
    {
        return preferences.getInt(str, i);
    }

    public static long getLong(String str, long j)
    {
        return preferences.getLong(str, j);
    }

    public static String getString(String str, String str2)
    {
        return preferences.getString(str, str2);
    }

    public static void putBoolean(String str, boolean z)
    {
        // apply() updates memory at once and writes to disk later, so a disk failure is never
        // reported here.
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(str, z);
        edit.apply();
    }

    public static void putInt(String str, int i)
    {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(str, i);
        edit.apply();
    }

    public static void putLong(String str, long j)
    {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(str, j);
        edit.apply();
    }

    public static void putString(String str, String str2)
    {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(str, str2);
        edit.apply();
    }
}
