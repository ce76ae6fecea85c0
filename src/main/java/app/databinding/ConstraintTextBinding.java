/*
 * Holds an already-found constraint-layout root and one text view, so a screen can reach them
 * without repeated lookups; nothing is inflated or checked here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Wraps the constraint root and its text view; getRoot() returns the root.
 */
public final class ConstraintTextBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final SpTextView textView;

    public ConstraintTextBinding(ConstraintLayout rootView, ImageView iconImage,
                                  SpTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
