/*
 * Inflates or binds a terms page layout made of a list of pages, a page counter text and a Next
 * button. bind looks up the three required views in order and throws for the first one missing. It
 * then builds the binding with the counter view passed in both title positions and no footer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class RecyclerCardBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final SpButton buttonNext;

    /**
     * Holds the page list.
     */
    public final RecyclerView recyclerViewPdfPage;

    /**
     * Holds the page counter.
     */
    public final SpTextView textViewPagingCounter;

    /**
     * Two title views arrive, but only txtTitle (the page counter) is stored. The title and footer arguments are
     * dropped.
     */
    public RecyclerCardBinding(ConstraintLayout rootView, SpButton btn, RecyclerView recycler, SpTextView title, SpTextView txtTitle, View footer) {
        this.rootView = rootView;
        this.buttonNext = btn;
        this.recyclerViewPdfPage = recycler;
        this.textViewPagingCounter = txtTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates fragment_ev_subscription_plan_tnc (a plan's T&C pages, their counter and Next). */
    public static RecyclerCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind can check the tree before it is optionally added to parent.
        View root = inflater.inflate(R.layout.fragment_ev_subscription_plan_tnc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The same checks apply whether the view was inflated here or passed straight to bind.
        return bind(root);
    }

    public static RecyclerCardBinding bind(View root) {
        // The array order must match the casts and constructor positions below: 0 is the button, 1
        // the recycler and 2 the counter.
        int[] ids = {R.id.buttonNext, R.id.recyclerViewPdfPage, R.id.textViewPagingCounter};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // Stops at the first missing id, so the message names only that id.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // views[2] fills both title parameters, so title and txtTitle are the same view. The root
        // must be a ConstraintLayout or the cast throws.
        return new RecyclerCardBinding((ConstraintLayout) root, (SpButton) views[0], (RecyclerView) views[1],
                (SpTextView) views[2], (SpTextView) views[2], null);
    }
}
