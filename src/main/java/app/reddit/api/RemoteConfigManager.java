package app.reddit.api;

import com.lorrovia.reddit.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import events.ConfigUpdateEvent;

import N3.e_2;
import N3.j_2;

import X4.n_2;

import v6.c_2;

public class RemoteConfigManager {

    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        n_2 configSettings = new n_2.b_2().d(3600L).c();
        remoteConfig.setConfigSettingsAsync(configSettings);
    }

    public void refreshConfig() {
        // Read before fetching, so it can be compared with the fetched value.
        long start = remoteConfig.getLong("remote_config_version");
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        j_2 task = remoteConfig.i();
        task.b(new e_2() {
            @Override
            public void a(j_2 task) {
                if(task.o()) {
                    long updates = remoteConfig.getLong("remote_config_version");
                    // True only when remote_config_version strictly increased. Nothing is posted
                    // when task.o() is false.
                    if(updates > start)
                        c_2.c().k(new ConfigUpdateEvent(true));
                    else
                        c_2.c().k(new ConfigUpdateEvent(false));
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

    /**
     * Turns each literal backslash-n into a real newline, so "a\\nb" becomes two lines.
     */
    public String getUnescapedString(String key) {
        return remoteConfig.getString(key).replace("\\n", "\n");
    }
}
