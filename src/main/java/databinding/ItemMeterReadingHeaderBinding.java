package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/item_meter_reading_header, the meter reading screen's header
 * (MeterReadingHeaderView): the submission period's title and range, whether submission is open,
 * the reminder and view-readings buttons.
 */
public final class ItemMeterReadingHeaderBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final SpTextView buttonSetReminder;

    public final SpTextView buttonViewElectricity;

    public final View divider;

    public final SpTextView headerDescription;

    public final SpTextView headerTitle;

    public final ImageView imgSubmissionPeriod;

    /** The open/closed indicator (indicatorSubmissionOpen); enabled while submission is open. */
    public final SpTextView buttonSubmitReading;

    /** The period's dates (textViewSubmissionPeriodSubtitle). */
    public final SpTextView textSubmissionPeriodRange;

    /** The period's title (textViewSubmissionPeriodTitle). */
    public final SpTextView textSubmissionPeriodTitle;

    public ItemMeterReadingHeaderBinding(ConstraintLayout rootView, SpTextView buttonSetReminder,
        SpTextView buttonViewElectricity, View divider, SpTextView headerDescription, SpTextView headerTitle,
        ImageView imgSubmissionPeriod, SpTextView indicatorSubmissionOpen,
        SpTextView textViewSubmissionPeriodSubtitle, SpTextView textViewSubmissionPeriodTitle) {
        this.rootView = rootView;
        this.buttonSetReminder = buttonSetReminder;
        this.buttonViewElectricity = buttonViewElectricity;
        this.divider = divider;
        this.headerDescription = headerDescription;
        this.headerTitle = headerTitle;
        this.imgSubmissionPeriod = imgSubmissionPeriod;
        this.buttonSubmitReading = indicatorSubmissionOpen;
        this.textSubmissionPeriodRange = textViewSubmissionPeriodSubtitle;
        this.textSubmissionPeriodTitle = textViewSubmissionPeriodTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
