package app.viewmodel.coroutines;

import app.event.ContentEvent;

public final class EventPoster {
    /**
     * Wraps the string in a new ContentEvent on every call.
     */
    public static void postEvent(String value, androidx.lifecycle.d0_2 liveData) {
        liveData.k(new ContentEvent<>(value));
    }
}
