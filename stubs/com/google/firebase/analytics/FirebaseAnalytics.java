package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for the Firebase Analytics SDK, which is not served here: only getInstance, which the
 * app calls, and no event is sent anywhere.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
