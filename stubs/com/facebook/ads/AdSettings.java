package com.facebook.ads;

/**
 * Plain stand-in for the ad SDK's settings, which is not served here: no ad service is reached,
 * so a test device has nothing to be registered with.
 */
public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
