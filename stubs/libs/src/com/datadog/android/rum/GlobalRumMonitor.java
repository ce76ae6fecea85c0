// Stand-in for Datadog RUM (com.datadoghq:dd-sdk-android-rum, not in this build's offline repository): only
// the members the app calls. Datadog sends the views a user goes through to its servers; here the monitor
// only keeps which views are open.
package com.datadog.android.rum;

public final class GlobalRumMonitor {
    private static final RumMonitor MONITOR = new RumMonitor();

    private GlobalRumMonitor() {
    }

    /** The app's RUM monitor. */
    public static RumMonitor get() {
        return MONITOR;
    }
}
