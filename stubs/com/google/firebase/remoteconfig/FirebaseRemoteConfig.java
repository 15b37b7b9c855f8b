package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Working replacement of the Firebase Remote Config client and its server, which are not served
 * here. fetch reads the served values from the local properties file named by the system property
 * {@value #SOURCE_PROPERTY} (key=value lines); activateFetched makes the fetched values current;
 * getLong reads a current value (0 when it is missing or not a number).
 */
public class FirebaseRemoteConfig {
    public static final String SOURCE_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();
    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        info.configSettings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }

    /** Reads the served values; the cache expiration is not kept, each call reads the file again. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String source = System.getProperty(SOURCE_PROPERTY);
        if (source == null) {
            return Tasks.forException(new IOException("no remote config source: set " + SOURCE_PROPERTY));
        }
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(source)) {
            values.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(active.getProperty(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
