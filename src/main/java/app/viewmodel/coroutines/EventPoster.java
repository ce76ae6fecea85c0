package app.viewmodel.coroutines;
import androidx.lifecycle.MutableLiveData;

import app.event.ContentEvent;

public final class EventPoster {
    /**
     * Wraps the string in a new ContentEvent on every call.
     */
    public static void postEvent(String value, MutableLiveData liveData) {
        liveData.postValue(new ContentEvent<>(value));
    }
}
