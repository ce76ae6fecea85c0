/*
 * Inflates the premise selection layout and wraps it, keeping the root ConstraintLayout and the
 * close button. inflate is the entry point: it inflates the layout, finds the views by id and
 * passes them to the constructor. getRoot returns the root for the ViewBinding contract.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class ImageButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton closeButton;

    public ImageButtonBinding(ConstraintLayout rootView, ImageButton closeButton, FrameLayout contentFrame,
                               SpTextView messageText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    public static ImageButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The returned view is cast to ConstraintLayout on the next line, so the layout's top view
        // must be one or a ClassCastException is thrown.
        View root = inflater.inflate(R.layout.fragment_premise_selection_home, parent, attachToParent);
        // findViewById returns null for an id absent from the inflated tree, so closeButton is
        // null if buttonClose is missing.
        return new ImageButtonBinding((ConstraintLayout) root, root.findViewById(R.id.buttonClose),
            root.findViewById(R.id.containerPremise), root.findViewById(R.id.textViewLabel));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
