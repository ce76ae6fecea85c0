package camera.core;

import app.ui.DebouncedClickListener;

/**
 * Runnable whose action is chosen by its kind.
 */
@SuppressWarnings("ConstantConditions")
public final class DeferredTask implements Runnable {

    /**
     * Shared instances: kind 0 only reads the image-capture defaults, and any other kind turns
     * clicks back on for the debounced listener.
     */
    public static final DeferredTask FIRST = new DeferredTask(0);
    public static final DeferredTask SECOND = new DeferredTask(1);

    public final int kind;

    public DeferredTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Only reads the defaults; nothing else is done.
                ImageCapture.Defaults defaults = ImageCapture.DEFAULT_CONFIG;
                return;
            }
            default: {
                DebouncedClickListener.clickEnabled = true;
                return;
            }
        }
    }
}
