// Plain stand-in for Firebase Remote Config (com.google.firebase:firebase-config), whose servers
// can not be reached here: only the members the app calls. The settings only limit fetches, and
// the stand-in fetches nothing, so they hold nothing.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings
{
    private FirebaseRemoteConfigSettings()
    {
    }

    public static class Builder
    {
        public Builder setMinimumFetchIntervalInSeconds(long seconds)
        {
            return this;
        }

        public FirebaseRemoteConfigSettings build()
        {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
