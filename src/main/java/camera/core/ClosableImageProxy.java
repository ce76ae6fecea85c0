package camera.core;

import androidx.annotation.GuardedBy;

/**
 * An image whose close only takes effect the first time it is called.
 */
public final class ClosableImageProxy extends PlaceholderUtils {

    @GuardedBy("this")
    public boolean closed = false;

    public ClosableImageProxy(ImageProxy image) {
        super(image);
    }

    @Override
    public synchronized void close() {
        // Only the first close reaches the wrapped image; later calls do nothing.
        if (!closed) {
            closed = true;
            super.close();
        }
    }
}
