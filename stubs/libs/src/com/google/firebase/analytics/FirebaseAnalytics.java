package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase:firebase-analytics is not
 * served here). It sends nothing anywhere: each logged event is kept in memory, in order, so that a
 * run or a test can read what the app reported.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final List<Event> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
        }
    }

    /** The events logged so far (not a Firebase member: what a real backend would receive). */
    public List<Event> loggedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    /** One logged event. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
