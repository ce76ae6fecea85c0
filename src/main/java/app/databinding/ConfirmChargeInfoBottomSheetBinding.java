/*
 * Holds the views of the charge confirmation bottom sheet, passed in by whoever builds it; there
 * is no lookup or inflation here. Apart from a close button and a title, the views form three
 * sets: charging rate, idle fee and insufficient credits. Each set has a headline text, a detail
 * text and a Group. getRoot returns the root ConstraintLayout.
 */
package app.databinding;

import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_confirm_charge_info_bottom_sheet; ConfirmChargeInfoBottomSheetFragment finds the views.
 */
public final class ConfirmChargeInfoBottomSheetBinding implements ViewBinding {

    /**
     * Private; it is reachable only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final ImageButton buttonClose;

    public final SpTextView chargingRateDetailTV;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so setting its
     * visibility shows or hides that whole section at once.
     */
    public final Group chargingRateGroup;

    public final SpTextView chargingRateTV;

    public final SpTextView idleFeeDetailTV;

    public final Group idleFeeGroup;

    public final SpTextView idleFeeTV;

    public final SpTextView insufficientCreditsDetailTV;

    public final Group insufficientCreditsGroup;

    public final SpTextView insufficientCreditsTV;

    public final SpTextView textViewTitle;

    /**
     * Arguments are stored as given, with no checks. After rootView they come in alphabetical
     * order, and many of them are SpTextViews, so a swapped pair still compiles and binds the
     * wrong view.
     */
    public ConfirmChargeInfoBottomSheetBinding(
        ConstraintLayout rootView,
        ImageButton buttonClose,
        SpTextView chargingRateDetailTV,
        Group chargingRateGroup,
        SpTextView chargingRateTV,
        SpTextView idleFeeDetailTV,
        Group idleFeeGroup,
        SpTextView idleFeeTV,
        SpTextView insufficientCreditsDetailTV,
        Group insufficientCreditsGroup,
        SpTextView insufficientCreditsTV,
        SpTextView textViewTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.chargingRateDetailTV = chargingRateDetailTV;
        this.chargingRateGroup = chargingRateGroup;
        this.chargingRateTV = chargingRateTV;
        this.idleFeeDetailTV = idleFeeDetailTV;
        this.idleFeeGroup = idleFeeGroup;
        this.idleFeeTV = idleFeeTV;
        this.insufficientCreditsDetailTV = insufficientCreditsDetailTV;
        this.insufficientCreditsGroup = insufficientCreditsGroup;
        this.insufficientCreditsTV = insufficientCreditsTV;
        this.textViewTitle = textViewTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
