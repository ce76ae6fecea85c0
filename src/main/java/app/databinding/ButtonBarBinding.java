/*
 * Wraps an inflated bar layout as a ViewBinding so callers can reach its close button directly and
 * hand the root view to whatever attaches it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Holds a bar's root layout and close button. getRoot() returns rootLayout.
 */
public final class ButtonBarBinding implements androidx.viewbinding.ViewBinding {

    public final ImageButton closeButton;
    public final ConstraintLayout rootLayout;

    public ButtonBarBinding(ConstraintLayout constraintLayout, ImageButton button, FrameLayout frameLayout,
            SpTextView spTextView) {
        rootLayout = constraintLayout;
        closeButton = button;
    }

    @Override
    public View getRoot() {
        // The ConstraintLayout passed first to the constructor is what this returns, so that
        // argument must be the layout's outermost view.
        return rootLayout;
    }
}
