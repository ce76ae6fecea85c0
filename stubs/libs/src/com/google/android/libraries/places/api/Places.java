package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Stand-in for the Places SDK's Places (com.google.android.libraries.places:places): Maven Central serves it
 * only at 6.x, whose dependencies (kotlin-stdlib 2.4, Compose 1.10) are above this build's Kotlin compiler and
 * Compose. Keeps the API key that initialize is given.
 */
public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }
}
