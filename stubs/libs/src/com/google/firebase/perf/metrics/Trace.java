// Stand-in for Firebase Performance Monitoring's Trace (com.google.firebase:firebase-perf, not served here): only the
// members the app calls. It measures the time between start() and stop(); nothing is uploaded.
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;
    private long startNanos = -1;
    private long durationNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    /** Starts the clock; a second start while running is ignored, as Firebase does. */
    public void start() {
        if (startNanos < 0) {
            startNanos = System.nanoTime();
        }
    }

    /** Stops the clock; a stop without a start, or a second stop, is ignored. */
    public void stop() {
        if (startNanos >= 0 && durationNanos < 0) {
            durationNanos = System.nanoTime() - startNanos;
        }
    }

    public String getName() {
        return name;
    }
}
