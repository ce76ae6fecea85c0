/*
 * Wraps a utilities section laid out as a ConstraintLayout holding a list and two text views, in
 * two forms that differ only by view IDs. bind uses the My/Link/No IDs and bindShared the
 * Shared/Invite IDs. Each looks up three child views in order, throws with the resource name of
 * the first one missing, and on success builds an instance with variant 1 or 2. The root view
 * serves as both rootLayout and container, and every variant stores and returns the same views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class UtilitiesBinding implements androidx.viewbinding.ViewBinding {
    /**
     * 1 when built by bind, 2 by bindShared; other values come only from calling the constructor
     * directly.
     */
    public final int variant;

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;
    public final SpTextView textPrimary;
    public final SpTextView textEmpty;

    public UtilitiesBinding(ConstraintLayout rootLayout, ConstraintLayout container, RecyclerView recyclerView, SpTextView textPrimary, SpTextView textEmpty, int variant) {
        this.variant = variant;

        switch (variant) {

            case 1:
                this.rootLayout = rootLayout;
                this.container = container;
                this.recyclerView = recyclerView;
                this.textPrimary = textPrimary;
                this.textEmpty = textEmpty;
                break;

            case 2:
                this.rootLayout = rootLayout;
                this.container = container;
                this.recyclerView = recyclerView;
                this.textPrimary = textPrimary;
                this.textEmpty = textEmpty;
                break;

            default:
                this.rootLayout = rootLayout;
                this.container = container;
                this.recyclerView = recyclerView;
                this.textPrimary = textPrimary;
                this.textEmpty = textEmpty;
        }

    }

    @Override
    public View getRoot() {
        switch (this.variant) {

            case 1:
                return getRootLayout();

            case 2:
                return getRootLayout();

            default:
                return getRootLayout();

        }
    }

    /**
     * Every branch returns rootLayout, so getRoot yields the root view given to bind or
     * bindShared.
     */
    public ConstraintLayout getRootLayout() {
        switch (this.variant) {

            case 1:
                return rootLayout;

            case 2:
                return rootLayout;

            default:
                return rootLayout;

        }
    }

    public static UtilitiesBinding bind(View rootView) {
        // The cast throws ClassCastException if the root is not a ConstraintLayout, before any
        // lookup happens.
        ConstraintLayout container = (ConstraintLayout) rootView;
        // id always holds the view currently being looked up, so the exception names the first one
        // missing. Example: if the list is found but textViewLinkUtilities is not, id is still
        // that ID when the throw is reached.
        int id = R.id.recyclerViewMyUtilities;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recyclerViewMyUtilities);
        if (recyclerView != null) {
            id = R.id.textViewLinkUtilities;
            SpTextView textPrimary = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textViewLinkUtilities);
            if (textPrimary != null) {
                id = R.id.textViewNoUtilities;
                SpTextView textEmpty = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textViewNoUtilities);
                if (textEmpty != null) {
                    // The root is passed twice, so rootLayout and container are the same object.
                    return new UtilitiesBinding(container, container, recyclerView, textPrimary, textEmpty, 1);
                }
            }
        }
        // getResourceName gives the ID's full resource name for the message, and throws
        // Resources.NotFoundException if the ID is unknown.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static UtilitiesBinding bindShared(View rootView) {
        ConstraintLayout container = (ConstraintLayout) rootView;
        // Same lookup order as bind, using the shared IDs: list, invite action, then empty text;
        // success yields variant 2.
        int id = R.id.recyclerViewSharedUtilities;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recyclerViewSharedUtilities);
        if (recyclerView != null) {
            id = R.id.textViewInviteAction;
            SpTextView textPrimary = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textViewInviteAction);
            if (textPrimary != null) {
                id = R.id.textViewNoSharedUtilities;
                SpTextView textEmpty = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textViewNoSharedUtilities);
                if (textEmpty != null) {
                    return new UtilitiesBinding(container, container, recyclerView, textPrimary, textEmpty, 2);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
