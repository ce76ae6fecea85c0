package app.viewmodel.coroutines;
import androidx.lifecycle.MutableLiveData;

import app.analytics.TextContent;
import app.event.ContentEvent;

public final class EventPoster {
    /**
     * Wraps the string in a new ContentEvent on every call.
     */
    public static void postEvent(String value, MutableLiveData liveData) {
        liveData.postValue(new ContentEvent<>(value));
    }

    /**
     * Posts a message (a string resource) for a screen to show, from any thread.
     */
    public static void postEvent(int messageRes, MutableLiveData<TextContent> liveData) {
        liveData.postValue(new TextContent(messageRes));
    }
}
