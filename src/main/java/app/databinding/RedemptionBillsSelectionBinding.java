/*
 * Builds the binding of the bill selection screen. inflate creates the layout and hands its root
 * to bind, which finds the scroll view, the list and the Select button and wraps them. bind can
 * also be called on a root that is already inflated, and it stops at the first view it cannot
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;

/** View binding of layout/redemption_bills_selection: the bills to pay with UNI$ and the Select button. */
public final class RedemptionBillsSelectionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final Button buttonSelect;

    private RedemptionBillsSelectionBinding(ConstraintLayout rootView, NestedScrollView scrollView, RecyclerView recyclerView, Button buttonSelect) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.buttonSelect = buttonSelect;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RedemptionBillsSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root itself when asked, so parent may be null
        // only when attachToParent is false.
        View root = inflater.inflate(R.layout.redemption_bills_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static RedemptionBillsSelectionBinding bind(View rootView) {
        // id holds the view being looked up, so the exception built by missing names that same
        // view. The checks run in field order: a layout lacking both the list and the button
        // reports recyclerView.
        int id;
        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw missing(rootView, id);
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonSelect;
        Button buttonSelect = ViewBindings.findChildViewById(rootView, id);
        if (buttonSelect == null) {
            throw missing(rootView, id);
        }
        // The cast needs the root to be a ConstraintLayout.
        return new RedemptionBillsSelectionBinding((ConstraintLayout) rootView, scrollView, recyclerView, buttonSelect);
    }

    /**
     * Returns the exception rather than throwing it, so each throw stays visible at its check in
     * bind.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
