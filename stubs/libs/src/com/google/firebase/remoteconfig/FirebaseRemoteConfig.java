package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config is
 * not served here). It is a local config store: values come from the defaults the app sets, and a
 * key without a default reads as Remote Config's static defaults ("" / false / 0). There is no
 * remote fetch; the app's own client config comes from its backend.
 */
public final class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Sets the values that the getters return. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    public synchronized String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public synchronized boolean getBoolean(String key) {
        Object value = defaults.get(key);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getString(key));
    }
}
