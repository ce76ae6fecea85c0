package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookSdk (com.facebook.android:facebook-core is not served
 * here). It keeps the consent settings that the app switches on, and nothing is sent anywhere.
 */
public final class FacebookSdk {

    private static boolean advertiserIdCollectionEnabled;
    private static boolean autoInitEnabled;
    private static boolean autoLogAppEventsEnabled;
    private static boolean fullyInitialized;

    private FacebookSdk() {
    }

    public static synchronized boolean getAdvertiserIDCollectionEnabled() {
        return advertiserIdCollectionEnabled;
    }

    public static synchronized void setAdvertiserIDCollectionEnabled(boolean flag) {
        advertiserIdCollectionEnabled = flag;
    }

    public static synchronized boolean getAutoInitEnabled() {
        return autoInitEnabled;
    }

    /** Switching auto init on initialises the SDK fully. */
    public static synchronized void setAutoInitEnabled(boolean flag) {
        autoInitEnabled = flag;
        if (flag) {
            fullyInitialized = true;
        }
    }

    public static synchronized boolean getAutoLogAppEventsEnabled() {
        return autoLogAppEventsEnabled;
    }

    public static synchronized void setAutoLogAppEventsEnabled(boolean flag) {
        autoLogAppEventsEnabled = flag;
    }

    public static synchronized boolean isFullyInitialized() {
        return fullyInitialized;
    }
}
