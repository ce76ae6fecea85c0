package app.event;

import androidx.lifecycle.MutableLiveData;

import app.analytics.TextContent;

public final class MessageHelper {
    /**
     * Any odd mask ignores messageRes and uses the fixed resource id.
     */
    public static void showMessage$default(int messageRes, int mask, MutableLiveData liveData) {
        // Bit 1 of the mask selects the default message resource
        liveData.setValue(new TextContent((mask & 1) != 0 ? 2131887227 : messageRes));
    }

    /** The form that callers write: the same as {@link #showMessage$default}. */
    public static void showMessage(int messageRes, int mask, MutableLiveData liveData) {
        showMessage$default(messageRes, mask, liveData);
    }
}
