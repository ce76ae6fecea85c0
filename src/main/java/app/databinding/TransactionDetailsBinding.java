/*
 * Inflates the transaction details screen, whose root is a ScrollView, and resolves its required
 * child views by id. inflate is the factory shown here: it inflates the layout without attaching
 * it, optionally adds the root to the parent, then looks up each child in a fixed order and stops
 * at the first one missing. The three dividers are included layouts, so they are wrapped with
 * ShapeLayoutBinding.bind as they are found. When every lookup succeeds, the constructor receives
 * all views and keeps them in final fields. Otherwise inflate throws a NullPointerException that
 * names the id that failed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class TransactionDetailsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Found under R.id.container; it is the first child inflate requires, so a layout without it
     * fails before any other lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * A ConstraintLayout Group; changing its visibility applies to every view it references, so
     * callers can show or hide those views as one unit.
     */
    @NonNull
    public final Group modeDisplayViewGroup;

    /**
     * The same kind of Group as modeDisplayViewGroup, looked up under R.id.orderNoGroup.
     */
    @NonNull
    public final Group orderNoGroup;

    /**
     * A Group looked up under R.id.paidByViewGroup; it is shown or hidden as one unit, like the
     * other Groups.
     */
    @NonNull
    public final Group paidByViewGroup;

    /**
     * The list found by R.id.recyclerViewTransactions; this binding sets nothing on it.
     */
    @NonNull
    public final RecyclerView recyclerViewTransactions;

    /**
     * The inflated root itself, which getRoot returns.
     */
    @NonNull
    public final ScrollView rootView;

    /**
     * Holds the very same ScrollView object as rootView, because inflate passes the root cast to
     * ScrollView for both parameters.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * Each SpTextView field is a required child looked up by the id of the same name; if one is
     * missing, inflate throws before the constructor runs.
     */
    @NonNull
    public final SpTextView textViewAmountPaid;

    @NonNull
    public final SpTextView textViewDateTime;

    /**
     * Fields are assigned by name in the constructor, so their declaration order has no effect on
     * which view each one holds.
     */
    @NonNull
    public final SpTextView textViewAmountPaidLabel;

    @NonNull
    public final SpTextView textViewDateTimeLabel;

    @NonNull
    public final SpTextView textViewModeLabel;

    @NonNull
    public final SpTextView textViewModeValue;

    @NonNull
    public final SpTextView textViewPaidByLabel;

    @NonNull
    public final SpTextView textViewFooterDisclaimer;

    @NonNull
    public final SpTextView textViewHeader;

    @NonNull
    public final SpTextView textViewOrderNo;

    @NonNull
    public final SpTextView textViewOrderNoLabel;

    @NonNull
    public final SpTextView textViewPaidBy;

    @NonNull
    public final SpTextView textViewPaidVia;

    @NonNull
    public final SpTextView textViewReference;

    @NonNull
    public final SpTextView textViewReferenceLabel;

    @NonNull
    public final SpTextView textViewStatus;

    @NonNull
    public final SpTextView textViewTapForMore;

    @NonNull
    public final SpTextView textViewUndValue;

    /**
     * This Group is the last view inflate checks, after the two total-amount backgrounds, so its
     * absence is reported only when every earlier view exists.
     */
    @NonNull
    public final Group undDisplayViewGroup;

    public TransactionDetailsBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout container,
            @NonNull View detailsBackground, @NonNull ShapeLayoutBinding divider1,
            @NonNull ShapeLayoutBinding divider2, @NonNull ShapeLayoutBinding divider3,
            @NonNull View headerBackground, @NonNull Group modeDisplayViewGroup, @NonNull Group orderNoGroup,
            @NonNull Group paidByViewGroup, @NonNull RecyclerView recyclerViewTransactions,
            @NonNull ScrollView scrollView, @NonNull SpTextView textViewAmountPaid,
            @NonNull SpTextView textViewAmountPaidLabel, @NonNull SpTextView textViewDateTime,
            @NonNull SpTextView textViewDateTimeLabel, @NonNull SpTextView textViewFooterDisclaimer,
            @NonNull SpTextView textViewHeader, @NonNull SpTextView textViewModeLabel,
            @NonNull SpTextView textViewModeValue, @NonNull SpTextView textViewOrderNo,
            @NonNull SpTextView textViewOrderNoLabel, @NonNull SpTextView textViewPaidBy,
            @NonNull SpTextView textViewPaidByLabel, @NonNull SpTextView textViewPaidVia,
            @NonNull SpTextView textViewPaidViaLabel, @NonNull SpTextView textViewReference,
            @NonNull SpTextView textViewReferenceLabel, @NonNull SpTextView textViewStatus,
            @NonNull SpTextView textViewTapForMore, @NonNull SpTextView textViewUndLabel,
            @NonNull SpTextView textViewUndValue, @NonNull View totalAmountBackground,
            @NonNull View totalAmountInnerBackground, @NonNull Group undDisplayViewGroup) {
        this.rootView = rootView;
        this.container = container;
        this.modeDisplayViewGroup = modeDisplayViewGroup;
        this.orderNoGroup = orderNoGroup;
        this.paidByViewGroup = paidByViewGroup;
        this.recyclerViewTransactions = recyclerViewTransactions;
        this.scrollView = scrollView;
        this.textViewAmountPaid = textViewAmountPaid;
        this.textViewDateTime = textViewDateTime;
        this.textViewAmountPaidLabel = textViewAmountPaidLabel;
        this.textViewDateTimeLabel = textViewDateTimeLabel;
        this.textViewModeLabel = textViewModeLabel;
        this.textViewModeValue = textViewModeValue;
        this.textViewPaidByLabel = textViewPaidByLabel;
        this.textViewFooterDisclaimer = textViewFooterDisclaimer;
        this.textViewHeader = textViewHeader;
        this.textViewOrderNo = textViewOrderNo;
        this.textViewOrderNoLabel = textViewOrderNoLabel;
        this.textViewPaidBy = textViewPaidBy;
        this.textViewPaidVia = textViewPaidVia;
        this.textViewReference = textViewReference;
        this.textViewReferenceLabel = textViewReferenceLabel;
        this.textViewStatus = textViewStatus;
        this.textViewTapForMore = textViewTapForMore;
        this.textViewUndValue = textViewUndValue;
        this.undDisplayViewGroup = undDisplayViewGroup;
    }

    /**
     * Builds the binding from a fresh inflation and either returns it fully populated or throws.
     * When attachToParent is true the root is added to parent, so parent must be non-null in that
     * case.
     */
    @NonNull
    public static TransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // id always holds the id of the view currently being looked up, so when a lookup fails the
        // throw at the end reports exactly that view.
        int id;
        // Passing false stops LayoutInflater from attaching the root; parent only supplies its
        // layout parameters here.
        View root = inflater.inflate(R.layout.fragment_transaction_details, parent, false);
        if (attachToParent) {
            // Attaches the root as the last child of parent, after inflation and before any
            // lookup.
            parent.addView(root);
        }
        // Lookups run in alphabetical order of the id names. When several views are missing, the
        // one reported is therefore the first alphabetically: if both textViewHeader and
        // textViewStatus are absent, the exception names textViewHeader.
        id = R.id.container;
        // findChildViewById searches the root's descendants. A null result skips every later
        // lookup, because each one is nested inside the previous check, and falls through to the
        // throw.
        ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (container != null) {
            id = R.id.detailsBackground;
            // Looked up as a plain View with no cast, so any view class with this id is accepted.
            View detailsBackground = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (detailsBackground != null) {
                id = R.id.divider1;
                View divider1 = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (divider1 != null) {
                    // divider1 is an included layout, so its view is wrapped in a
                    // ShapeLayoutBinding right after the lookup and before divider2 is checked.
                    ShapeLayoutBinding binding3 = ShapeLayoutBinding.bind(divider1);
                    id = R.id.divider2;
                    View divider2 = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (divider2 != null) {
                        // The same wrapping is applied to divider2 once it is found.
                        ShapeLayoutBinding binding2 = ShapeLayoutBinding.bind(divider2);
                        id = R.id.divider3;
                        View divider3 = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (divider3 != null) {
                            // The same wrapping is applied to divider3. The three bindings are
                            // named binding3, binding2 and binding4, but they are passed to the
                            // constructor in divider order 1, 2, 3.
                            ShapeLayoutBinding binding4 = ShapeLayoutBinding.bind(divider3);
                            id = R.id.headerBackground;
                            // Like detailsBackground, this is looked up as a plain View and only
                            // checked for presence.
                            View headerBackground = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                            if (headerBackground != null) {
                                id = R.id.modeDisplayViewGroup;
                                // Groups are cast without a type check, so a view with this id of
                                // another class throws ClassCastException instead of the
                                // missing-view error.
                                Group modeDisplayViewGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                if (modeDisplayViewGroup != null) {
                                    id = R.id.orderNoGroup;
                                    Group orderNoGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                    if (orderNoGroup != null) {
                                        id = R.id.paidByViewGroup;
                                        Group paidByViewGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                        if (paidByViewGroup != null) {
                                            id = R.id.recyclerViewTransactions;
                                            // Cast the same way as the Groups; a view of another
                                            // class with this id fails at the cast, not at the
                                            // null check.
                                            RecyclerView recyclerViewTransactions = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                            if (recyclerViewTransactions != null) {
                                                // The root is the ScrollView itself and is cast
                                                // directly with no lookup, so it can never be the
                                                // view reported as missing.
                                                ScrollView scrollView = (ScrollView) root;
                                                id = R.id.textViewAmountPaid;
                                                // From here on every text view is looked up with the
                                                // same cast and null check, and each success nests
                                                // the next lookup.
                                                SpTextView textViewAmountPaid = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                if (textViewAmountPaid != null) {
                                                    id = R.id.textViewAmountPaidLabel;
                                                    SpTextView textViewAmountPaidLabel = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                    if (textViewAmountPaidLabel != null) {
                                                        id = R.id.textViewDateTime;
                                                        SpTextView textViewDateTime = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                        if (textViewDateTime != null) {
                                                            id = R.id.textViewDateTimeLabel;
                                                            SpTextView textViewDateTimeLabel = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                            if (textViewDateTimeLabel != null) {
                                                                id = R.id.textViewFooterDisclaimer;
                                                                SpTextView textViewFooterDisclaimer = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                if (textViewFooterDisclaimer != null) {
                                                                    id = R.id.textViewHeader;
                                                                    SpTextView textViewHeader = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                    if (textViewHeader != null) {
                                                                        id = R.id.textViewModeLabel;
                                                                        SpTextView textViewModeLabel = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                        if (textViewModeLabel != null) {
                                                                            id = R.id.textViewModeValue;
                                                                            SpTextView textViewModeValue = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                            if (textViewModeValue != null) {
                                                                                id = R.id.textViewOrderNo;
                                                                                SpTextView textViewOrderNo = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                if (textViewOrderNo != null) {
                                                                                    id = R.id.textViewOrderNoLabel;
                                                                                    SpTextView textViewOrderNoLabel = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                    if (textViewOrderNoLabel != null) {
                                                                                        id = R.id.textViewPaidBy;
                                                                                        SpTextView textViewPaidBy = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                        if (textViewPaidBy != null) {
                                                                                            id = R.id.textViewPaidByLabel;
                                                                                            SpTextView textViewPaidByLabel = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                            if (textViewPaidByLabel != null) {
                                                                                                id = R.id.textViewPaidVia;
                                                                                                SpTextView textViewPaidVia = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                                if (textViewPaidVia != null) {
                                                                                                    id = R.id.textViewPaidViaLabel;
                                                                                                    SpTextView textViewPaidViaLabel = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                                    if (textViewPaidViaLabel != null) {
                                                                                                        id = R.id.textViewReference;
                                                                                                        SpTextView textViewReference = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                                        if (textViewReference != null) {
                                                                                                            id = R.id.textViewReferenceLabel;
                                                                                                            SpTextView textViewReferenceLabel = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                                            if (textViewReferenceLabel != null) {
                                                                                                                id = R.id.textViewStatus;
                                                                                                                SpTextView textViewStatus = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                                                if (textViewStatus != null) {
                                                                                                                    id = R.id.textViewTapForMore;
                                                                                                                    SpTextView textViewTapForMore = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                                                    if (textViewTapForMore != null) {
                                                                                                                        id = R.id.textViewUndLabel;
                                                                                                                        SpTextView textViewUndLabel = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                                                        if (textViewUndLabel != null) {
                                                                                                                            id = R.id.textViewUndValue;
                                                                                                                            SpTextView textViewUndValue = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                                                            if (textViewUndValue != null) {
                                                                                                                                id = R.id.totalAmountBackground;
                                                                                                                                // totalAmountBackground and
                                                                                                                                // totalAmountInnerBackground are plain Views, so
                                                                                                                                // only their presence is required, not their class.
                                                                                                                                View totalAmountBackground = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                                                                if (totalAmountBackground != null) {
                                                                                                                                    id = R.id.totalAmountInnerBackground;
                                                                                                                                    View totalAmountInnerBackground = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                                                                    if (totalAmountInnerBackground != null) {
                                                                                                                                        id = R.id.undDisplayViewGroup;
                                                                                                                                        Group undDisplayViewGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                                                                                                        if (undDisplayViewGroup != null) {
                                                                                                                                            // All thirty-five constructor arguments come from
                                                                                                                                            // the lookups above; scrollView is passed twice,
                                                                                                                                            // first as rootView and again as scrollView.
                                                                                                                                            return new TransactionDetailsBinding(scrollView,
                                                                                                                                                    container, detailsBackground, binding3, binding2, binding4,
                                                                                                                                                    headerBackground, modeDisplayViewGroup, orderNoGroup,
                                                                                                                                                    paidByViewGroup, recyclerViewTransactions, scrollView,
                                                                                                                                                    textViewAmountPaid, textViewAmountPaidLabel, textViewDateTime,
                                                                                                                                                    textViewDateTimeLabel, textViewFooterDisclaimer, textViewHeader,
                                                                                                                                                    textViewModeLabel, textViewModeValue, textViewOrderNo,
                                                                                                                                                    textViewOrderNoLabel, textViewPaidBy, textViewPaidByLabel,
                                                                                                                                                    textViewPaidVia, textViewPaidViaLabel, textViewReference,
                                                                                                                                                    textViewReferenceLabel, textViewStatus, textViewTapForMore,
                                                                                                                                                    textViewUndLabel, textViewUndValue, totalAmountBackground,
                                                                                                                                                    totalAmountInnerBackground, undDisplayViewGroup);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns that id into its full
        // package:type/entry name, so a missing status text gives a name ending in
        // id/textViewStatus.
        String missingId = root.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, so the error shows which required
        // view the inflated layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ScrollView root, the same object as the scrollView field.
        return rootView;
    }
}
