// Stand-in for Firebase Performance Monitoring's URL connection wrapper (com.google.firebase:firebase-perf, not
// served here): only the member the app calls. Firebase wraps the connection to time it and report the timing; no
// timing is reported here, so the connection itself is handed back and works as it is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    /** Returns the connection, which the real library returns wrapped in a timing one of the same type. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
