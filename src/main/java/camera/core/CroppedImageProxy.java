/*
 * Wraps another image so that its reported width and height stay at the values read once at
 * construction and its image info is the one supplied. Every non-null crop rectangle is clipped to
 * those fixed bounds before being handed on.
 */
package camera.core;

import android.graphics.Rect;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An {@link ImageProxy} with fixed width, height and image info.
 */
public final class CroppedImageProxy extends PlaceholderUtils {
    public final int cachedWidth;
    public final int cachedHeight;
    public final ImageInfo imageInfo;

    public CroppedImageProxy(ImageProxy image, Size targetResolution, ImageInfo imageInfo) {
        super(image);
        this.cachedWidth = super.getWidth();
        this.cachedHeight = super.getHeight();
        this.imageInfo = imageInfo;
    }

    @Override
    public synchronized void setCropRect(@Nullable Rect rect) {
        if (rect != null) {
            // Clipping a copy leaves the caller's Rect untouched. For a 640x480 image,
            // (600,400,700,500) becomes (600,400,640,480), while (700,500,800,600) does not
            // overlap and becomes empty. A null rect is passed on unchanged.
            Rect validCroppedRect = new Rect(rect);
            if (!validCroppedRect.intersect(0, 0, getWidth(), getHeight())) {
                validCroppedRect.setEmpty();
            }
            rect = validCroppedRect;
        }
        super.setCropRect(rect);
    }

    @Override
    @NonNull
    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    @Override
    public synchronized int getHeight() {
        return cachedHeight;
    }

    @Override
    public synchronized int getWidth() {
        return cachedWidth;
    }
}
