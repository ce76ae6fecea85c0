// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served here): only the
// members the app calls. Firebase uploads finished traces; here a trace only measures its own duration.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    /** A new trace with the given name; it measures nothing until {@link Trace#start()}. */
    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
