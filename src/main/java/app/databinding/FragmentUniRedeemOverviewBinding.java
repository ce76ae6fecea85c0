/*
 * Binds two child views, a RecyclerView and a Button, under a ConstraintLayout root. inflate
 * creates the root unattached, adds it to parent on request and passes it to bind. bind looks up
 * the list first, then the button, and throws at the first one missing, so a stored instance
 * always has both. Only references are taken here; nothing in this binding sets the list's adapter
 * or layout manager.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;

/** View binding of layout/fragment_uni_redeem_overview: the bill and the UNI$ to redeem, and the Redeem button. */
public final class FragmentUniRedeemOverviewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerViewRedemptionSummary;
    public final Button buttonCta;

    /**
     * Private; only bind builds instances, after both lookups have succeeded.
     */
    private FragmentUniRedeemOverviewBinding(ConstraintLayout rootView, RecyclerView recyclerViewRedemptionSummary, Button buttonCta) {
        this.rootView = rootView;
        this.recyclerViewRedemptionSummary = recyclerViewRedemptionSummary;
        this.buttonCta = buttonCta;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the binding, never the parent, even when attachToParent is true. A true flag with a
     * null parent throws NullPointerException at addView.
     */
    public static FragmentUniRedeemOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_uni_redeem_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentUniRedeemOverviewBinding bind(View rootView) {
        int id;
        // Checked first, so when both views are absent the message names the list, not the button.
        id = R.id.recyclerViewRedemptionSummary;
        RecyclerView recyclerViewRedemptionSummary = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewRedemptionSummary == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonCta;
        Button buttonCta = ViewBindings.findChildViewById(rootView, id);
        if (buttonCta == null) {
            throw missing(rootView, id);
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new FragmentUniRedeemOverviewBinding((ConstraintLayout) rootView, recyclerViewRedemptionSummary, buttonCta);
    }

    /**
     * Builds the exception for both throw sites. The resource-name lookup runs only when a view is
     * missing.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
