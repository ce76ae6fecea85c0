// Stand-in for Datadog RUM's monitor (com.datadoghq:dd-sdk-android-rum, not in this build's offline
// repository): only the members the app calls. A view is open from startView until stopView with its key.
package com.datadog.android.rum;

import java.util.LinkedHashMap;
import java.util.Map;

public class RumMonitor {
    private final Map<Object, String> openViews = new LinkedHashMap<>();

    /** Opens the view [name] under [key] (a later view with the same key replaces it). */
    public synchronized void startView(Object key, String name, Map<String, ?> attributes) {
        openViews.put(key, name);
    }

    /** Closes the view opened under [key]. */
    public synchronized void stopView(Object key) {
        openViews.remove(key);
    }

}
