/*
 * Wraps an image reader so that closing it can wait for images still in use. Each image from
 * either acquire method is counted and wrapped in a ClosableImageProxy whose close listener lowers
 * the count. requestClose marks the reader closed, and once the count reaches zero either the
 * listener or requestClose itself calls close, which releases the surface and closes the delegate.
 * All of these methods synchronize on one lock, and because monitors are re-entrant, close can
 * take it again from inside the listener and requestClose.
 */
package camera.core;

import android.view.Surface;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

import camera.impl.ImageReaderProxy;

public class ForwardingImageProxy implements ImageReaderProxy {

    public final ImageReaderProxy delegate;
    public final Object lock = new Object();
    /**
     * Captured once at construction; close releases this instance, while getSurface asks the
     * delegate each time.
     */
    public final Surface surface;

    @GuardedBy("lock")
    public volatile int openCount = 0;
    @GuardedBy("lock")
    public volatile boolean closed = false;
    /**
     * Runs when a handed-out image is closed. With two images out, requestClose only marks closed;
     * the first image close leaves the count at 1, and the second brings it to 0 and closes the
     * reader.
     */
    @GuardedBy("lock")
    public PlaceholderUtils.OnCloseListener listener =
            new PlaceholderUtils.OnCloseListener() {
                @Override
                public void onClose(ImageProxy image) {
                    synchronized (lock) {
                        openCount--;
                        if (closed && openCount == 0) {
                            close();
                        }
                    }
                }
            };

    public ForwardingImageProxy(@NonNull ImageReaderProxy delegate) {
        this.delegate = delegate;
        surface = delegate.getSurface();
    }

    @Override
    @NonNull
    public Surface getSurface() {
        synchronized (lock) {
            return delegate.getSurface();
        }
    }

    @Override
    @Nullable
    public ImageProxy acquireLatestImage() {
        synchronized (lock) {
            return wrapImage(delegate.acquireLatestImage());
        }
    }

    @Override
    @Nullable
    public ImageProxy acquireNextImage() {
        synchronized (lock) {
            return wrapImage(delegate.acquireNextImage());
        }
    }

    @Override
    public void setOnImageAvailableListener(
            @NonNull OnImageAvailableListener listener,
            @NonNull Executor executor) {
        synchronized (lock) {
            delegate.setOnImageAvailableListener(
                    new OnImageAvailableListener() {
                        @Override
                        public void onImageAvailable(@NonNull ImageReaderProxy imageReader) {
                            // Passes this wrapper rather than the delegate to the callback, so
                            // images it acquires go through wrapImage and are counted.
                            listener.onImageAvailable(ForwardingImageProxy.this);
                        }
                    },
                    executor);
        }
    }

    @Override
    public void close() {
        // Closes at once without checking openCount; requestClose is the call that waits for
        // outstanding images.
        synchronized (lock) {
            if (surface != null) {
                surface.release();
            }
            delegate.close();
        }
    }

    /**
     * Requests close.
     * <p>
     * Closes immediately if all outstanding images are closed. Otherwise starts a pending close
     * operation.
     */
    public void requestClose() {
        synchronized (lock) {
            closed = true;
            delegate.flush();

            if (openCount == 0) {
                close();
            }
        }
    }

    @Override
    public int getHeight() {
        synchronized (lock) {
            return delegate.getHeight();
        }
    }

    @Override
    public int getWidth() {
        synchronized (lock) {
            return delegate.getWidth();
        }
    }

    @Override
    public int getFormat() {
        synchronized (lock) {
            return delegate.getFormat();
        }
    }

    @Override
    public void flush() {
        synchronized (lock) {
            delegate.flush();
        }
    }

    @Nullable
    @GuardedBy("lock")
    public final ImageProxy wrapImage(@Nullable ImageProxy image) {
        synchronized (lock) {
            if (image == null) {
                return null;
            }

            // The ClosableImageProxy wrapper passes only its first close on, so one image cannot
            // lower the count more than once.
            openCount++;

            ClosableImageProxy wrappedImage = new ClosableImageProxy(image);
            wrappedImage.addOnCloseListener(listener);
            return wrappedImage;
        }
    }
}
