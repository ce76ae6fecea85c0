package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.widget.SpTextView;
import views.RootBinding;

/**
 * Holds the close button and root only; the content frame and message text passed in are not kept.
 */
public final class ImageButtonBinding implements RootBinding {
    public final ConstraintLayout rootView;

    public final ImageButton closeButton;

    public ImageButtonBinding(ConstraintLayout rootView, ImageButton closeButton, FrameLayout contentFrame,
                               SpTextView messageText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
