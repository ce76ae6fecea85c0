/*
 * Holds the views of the charging-ended screen as final fields, filled once by the public
 * constructor from views the fragment has already found; nothing is looked up or inflated here.
 * The root stays private and is reached only through getRoot, while every child view is a public
 * field that the fragment writes to directly.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView;

/**
 * View binding of layout/fragment_charging_ended (ChargingEndedFragment looks the views up and
 * passes them here): the energy and fee charged, the summary, the leaves earned, the promotions and
 * the transaction details button.
 */
public final class ChargingEndedBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final CarouselBannerAutoSlidingView adPlacementView;
    public final SpButton buttonTransactionDetails;
    public final LinearLayout container;
    public final SpTextView textViewCharged;
    public final SpTextView textViewChargedAmt;
    public final SpTextView textViewChargedAmtUnit;
    /**
     * The divider is declared as a plain View, so only View methods such as visibility apply to
     * it.
     */
    public final View textViewDivider;
    public final SpTextView textViewFee;
    public final SpTextView textViewFeeLabel;
    public final SpTextView textViewHeader;
    public final SpTextView textViewLeaves;
    public final SpTextView textViewSummary;

    /**
     * The arguments are positional and nine of them share the SpTextView type, so swapping two of
     * them still compiles yet wires a text to the wrong view; keep the call's order matched to
     * these fields.
     */
    public ChargingEndedBinding(RelativeLayout rootView, CarouselBannerAutoSlidingView adPlacementView,
        SpButton buttonTransactionDetails, LinearLayout container, SpTextView textViewCharged,
        SpTextView textViewChargedAmt, SpTextView textViewChargedAmtUnit, View textViewDivider,
        SpTextView textViewFee, SpTextView textViewFeeLabel, SpTextView textViewHeader,
        SpTextView textViewLeaves, SpTextView textViewSummary) {
        this.rootView = rootView;
        this.adPlacementView = adPlacementView;
        this.buttonTransactionDetails = buttonTransactionDetails;
        this.container = container;
        this.textViewCharged = textViewCharged;
        this.textViewChargedAmt = textViewChargedAmt;
        this.textViewChargedAmtUnit = textViewChargedAmtUnit;
        this.textViewDivider = textViewDivider;
        this.textViewFee = textViewFee;
        this.textViewFeeLabel = textViewFeeLabel;
        this.textViewHeader = textViewHeader;
        this.textViewLeaves = textViewLeaves;
        this.textViewSummary = textViewSummary;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root's own type
     * without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
