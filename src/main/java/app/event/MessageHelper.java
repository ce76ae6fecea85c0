package app.event;

import androidx.lifecycle.d0_2;

import app.analytics.TextContent;

public final class MessageHelper {
    /**
     * Any odd mask ignores messageRes and uses the fixed resource id.
     */
    public static void showMessage$default(int messageRes, int mask, d0_2 liveData) {
        // Bit 1 of the mask selects the default message resource
        liveData.n(new TextContent((mask & 1) != 0 ? 2131887227 : messageRes));
    }
}
