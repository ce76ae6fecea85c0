/*
 * Binds eleven child views under a ConstraintLayout root through one path. inflate creates the
 * root without attaching it, adds it to parent when asked, then calls bind. bind finds each view
 * by id in a fixed order and throws at the first one absent. The private constructor stores only
 * checked views, so any instance has every field set. Two fields are ConstraintLayout Groups,
 * which pass their visibility to the views they reference. Changing groupOptionsSelection or
 * groupInsufficientBalance therefore shows or hides a whole set of views at once, not one field at
 * a time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;

/** View binding of layout/fragment_uni_balance_options: the UNI$ balance, the option picked, or the too-little-balance note. */
public final class FragmentUniBalanceOptionsBinding implements ViewBinding {
    /**
     * The layout's root, reachable only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout layoutBalanceDisplay;
    public final TextView textViewBalanceDisplay;
    public final TextView textViewBalanceCurrency;
    /**
     * A Group draws nothing itself; setting its visibility applies that visibility to each view it
     * references in the layout.
     */
    public final Group groupOptionsSelection;
    public final TextView textViewSelection;
    public final TextView textViewSelectionNote;
    public final TextView textViewRedemptionNote;
    /**
     * Same kind of Group as groupOptionsSelection, so the two sets of views can be swapped by
     * toggling both.
     */
    public final Group groupInsufficientBalance;
    public final TextView textViewInsufficientBalDesc;
    public final TextView textViewInsufficientBalLearnMore;
    public final Button buttonCta;

    /**
     * Private so instances come only through bind, after every lookup has passed.
     */
    private FragmentUniBalanceOptionsBinding(ConstraintLayout rootView, LinearLayout layoutBalanceDisplay, TextView textViewBalanceDisplay, TextView textViewBalanceCurrency, Group groupOptionsSelection, TextView textViewSelection, TextView textViewSelectionNote, TextView textViewRedemptionNote, Group groupInsufficientBalance, TextView textViewInsufficientBalDesc, TextView textViewInsufficientBalLearnMore, Button buttonCta) {
        this.rootView = rootView;
        this.layoutBalanceDisplay = layoutBalanceDisplay;
        this.textViewBalanceDisplay = textViewBalanceDisplay;
        this.textViewBalanceCurrency = textViewBalanceCurrency;
        this.groupOptionsSelection = groupOptionsSelection;
        this.textViewSelection = textViewSelection;
        this.textViewSelectionNote = textViewSelectionNote;
        this.textViewRedemptionNote = textViewRedemptionNote;
        this.groupInsufficientBalance = groupInsufficientBalance;
        this.textViewInsufficientBalDesc = textViewInsufficientBalDesc;
        this.textViewInsufficientBalLearnMore = textViewInsufficientBalLearnMore;
        this.buttonCta = buttonCta;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent false, parent only supplies layout params to the inflated root and may
     * be null. With true it must be non-null, or addView throws.
     */
    public static FragmentUniBalanceOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching separately keeps root the layout's own view. Letting the inflater attach would
        // return parent instead, and bind would fail its cast.
        View root = inflater.inflate(R.layout.fragment_uni_balance_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentUniBalanceOptionsBinding bind(View rootView) {
        // The order of the checks decides which id is reported when several are missing. For
        // example, with both textViewSelection and buttonCta absent, the message names
        // textViewSelection, because its check comes first.
        int id;
        id = R.id.layoutBalanceDisplay;
        LinearLayout layoutBalanceDisplay = ViewBindings.findChildViewById(rootView, id);
        if (layoutBalanceDisplay == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewBalanceDisplay;
        TextView textViewBalanceDisplay = ViewBindings.findChildViewById(rootView, id);
        if (textViewBalanceDisplay == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewBalanceCurrency;
        TextView textViewBalanceCurrency = ViewBindings.findChildViewById(rootView, id);
        if (textViewBalanceCurrency == null) {
            throw missing(rootView, id);
        }
        // A Group is looked up like any other view, so a layout without this id fails binding even
        // though the Group has no visible content.
        id = R.id.groupOptionsSelection;
        Group groupOptionsSelection = ViewBindings.findChildViewById(rootView, id);
        if (groupOptionsSelection == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewSelection;
        TextView textViewSelection = ViewBindings.findChildViewById(rootView, id);
        if (textViewSelection == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewSelectionNote;
        TextView textViewSelectionNote = ViewBindings.findChildViewById(rootView, id);
        if (textViewSelectionNote == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewRedemptionNote;
        TextView textViewRedemptionNote = ViewBindings.findChildViewById(rootView, id);
        if (textViewRedemptionNote == null) {
            throw missing(rootView, id);
        }
        id = R.id.groupInsufficientBalance;
        Group groupInsufficientBalance = ViewBindings.findChildViewById(rootView, id);
        if (groupInsufficientBalance == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewInsufficientBalDesc;
        TextView textViewInsufficientBalDesc = ViewBindings.findChildViewById(rootView, id);
        if (textViewInsufficientBalDesc == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewInsufficientBalLearnMore;
        TextView textViewInsufficientBalLearnMore = ViewBindings.findChildViewById(rootView, id);
        if (textViewInsufficientBalLearnMore == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonCta;
        Button buttonCta = ViewBindings.findChildViewById(rootView, id);
        if (buttonCta == null) {
            throw missing(rootView, id);
        }
        // The cast needs a ConstraintLayout root. A root of another type throws ClassCastException
        // only after all eleven lookups have passed.
        return new FragmentUniBalanceOptionsBinding((ConstraintLayout) rootView, layoutBalanceDisplay, textViewBalanceDisplay, textViewBalanceCurrency, groupOptionsSelection, textViewSelection, textViewSelectionNote, textViewRedemptionNote, groupInsufficientBalance, textViewInsufficientBalDesc, textViewInsufficientBalLearnMore, buttonCta);
    }

    /**
     * getResourceName gives the full resource name, so the message matches the id in the layout.
     * It throws Resources.NotFoundException if the id is not a valid resource.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
