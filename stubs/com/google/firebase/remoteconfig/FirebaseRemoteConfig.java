// Plain stand-in for Firebase Remote Config (com.google.firebase:firebase-config), whose servers
// can not be reached here: only the members the app (and its tests) call. A fetch completes with
// nothing new, so the values are the in-app defaults (res/xml/remote_config_defaults.xml, or what a
// test sets), read as the real API reads them: a missing key is false, 0 or "".
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FirebaseRemoteConfig
{
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    // The strings the real API reads as true
    private static final List<String> TRUE_VALUES = List.of("1", "true", "t", "yes", "y", "on");

    private volatile Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig()
    {
    }

    public static FirebaseRemoteConfig getInstance()
    {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings)
    {
        // No server: the minimum fetch interval limits nothing
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the entries (key, value) of a defaults XML resource. */
    public Task<Void> setDefaultsAsync(int resourceId)
    {
        Map<String, Object> values = new HashMap<>();
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext()
                .getResources().getXml(resourceId))
        {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
            {
                if (event == XmlPullParser.START_TAG)
                {
                    tag = parser.getName();
                    if (tag.equals("entry"))
                    {
                        key = null;
                        value = null;
                    }
                }
                else if (event == XmlPullParser.TEXT)
                {
                    if ("key".equals(tag))
                        key = parser.getText();
                    else if ("value".equals(tag))
                        value = parser.getText();
                }
                else if (event == XmlPullParser.END_TAG)
                {
                    if (parser.getName().equals("entry") && key != null && value != null)
                        values.put(key, value);
                    tag = null;
                }
            }
        }
        catch (Exception error)
        {
            return Tasks.forException(error);
        }
        return setDefaultsAsync(values);
    }

    /** Replaces the defaults; each value is kept as its string form. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values)
    {
        Map<String, String> strings = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet())
            strings.put(entry.getKey(), String.valueOf(entry.getValue()));
        defaults = strings;
        return Tasks.forResult(null);
    }

    /** Completes with false: there is no server, so nothing new is fetched or activated. */
    public Task<Boolean> fetchAndActivate()
    {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key)
    {
        String value = defaults.get(key);
        return value != null && TRUE_VALUES.contains(value.trim().toLowerCase(Locale.ROOT));
    }

    public long getLong(String key)
    {
        try
        {
            return Long.parseLong(defaults.get(key).trim());
        }
        catch (RuntimeException notALong)
        {
            return 0L;
        }
    }

    public String getString(String key)
    {
        String value = defaults.get(key);
        return value != null ? value : "";
    }
}
