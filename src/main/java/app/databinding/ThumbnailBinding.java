/*
 * Holds a ConstraintLayout root and an ImageView together with an int variant, and returns that
 * root from getRoot. Each branch of the constructor's switch stores the same two arguments.
 * getRootLayout and getRoot both return rootLayout for any variant, so the value passed as variant
 * does not change what either getter returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class ThumbnailBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Stored as passed and readable by callers; the switches below branch on it but reach the same
     * result in every case.
     */
    public final int variant;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    public ThumbnailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull SpTextView textView, int var) {
        this.variant = var;
        switch (variant) {
            case 0: {
                this.rootLayout = rootView;
                this.imageView = imageView;
                break;
            }
            case 1: {
                this.rootLayout = rootView;
                this.imageView = imageView;
                break;
            }
            case 2: {
                this.rootLayout = rootView;
                this.imageView = imageView;
                break;
            }
            default:
                this.rootLayout = rootView;
                this.imageView = imageView;
        }
    }

    public ConstraintLayout getRootLayout() {
        switch (variant) {
            case 0: {
                return rootLayout;
            }
            case 1: {
                return rootLayout;
            }
        }
        return rootLayout;
    }

    /**
     * Meets the ViewBinding contract by returning, through getRootLayout, the ConstraintLayout
     * passed to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            case 0: {
                return getRootLayout();
            }
            case 1: {
                return getRootLayout();
            }
        }
        return getRootLayout();
    }
}
