/*
 * Wraps Firebase Remote Config with a one-hour fetch interval, plain getters by key, and a refresh
 * that reports on the EventBus whether the config's version number rose. refreshConfig records the
 * active version, sets the bundled defaults, fetches and activates, then compares the new version
 * with the old one. A failed fetch posts no event.
 */
package app.reddit.api;

import com.lorrovia.reddit.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.event.ConfigUpdateEvent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.greenrobot.eventbus.EventBus;

public class RemoteConfigManager {

    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetches within 3600 seconds of the last one are served from the cache, so a refresh in
        // that window usually sees no version change.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build();
        remoteConfig.setConfigSettingsAsync(configSettings);
    }

    public void refreshConfig() {
        // Read before the fetch, so start is the version active when refreshConfig was called.
        long start = remoteConfig.getLong("remote_config_version");
        // Not awaited. The defaults task and the fetch below both run on their own.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        Task<Boolean> task = remoteConfig.fetchAndActivate();
        task.addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if(task.isSuccessful()) {
                    long updates = remoteConfig.getLong("remote_config_version");
                    // True only when remote_config_version strictly increased. Nothing is posted
                    // when task.isSuccessful() is false.
                    if(updates > start)
                        EventBus.getDefault().post(new ConfigUpdateEvent(true));
                    else
                        EventBus.getDefault().post(new ConfigUpdateEvent(false));
                }
            }
        });
    }

    public boolean getBoolean(String key) {
        return remoteConfig.getBoolean(key);
    }

    public long getLong(String key) {
        return remoteConfig.getLong(key);
    }

    public String getString(String key) {
        return remoteConfig.getString(key);
    }

    public String getUnescapedString(String key) {
        // Turns each literal backslash-n pair in the stored text into a real line break, for
        // example "a\\nb" into "a", newline, "b".
        return remoteConfig.getString(key).replace("\\n", "\n");
    }
}
