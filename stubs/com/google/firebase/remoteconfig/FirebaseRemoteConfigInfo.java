package com.google.firebase.remoteconfig;

/**
 * Part of the stand-in for the Firebase Remote Config client: the settings last set on it.
 */
public class FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
