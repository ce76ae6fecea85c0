/*
 * Holds the views of the typed meter reading screen as the public constructor gives them, with no
 * lookup of its own. Several fields are renamed from the constructor's parameters, so code using
 * this binding must use the field names (submitButton, pinEntry, iconImage, messageText,
 * errorText), not the parameter names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.PinEntryEditText;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_meter_submission, the typed meter reading: the meter's picture
 * and hint, the reading boxes, the error under them and the submit button.
 */
public final class PinEntryBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final Barrier barrierEditTextBottom;

    public final Barrier barrierEditTextEnd;

    public final Barrier barrierEditTextStart;

    /** buttonSubmit. */
    public final SpButton submitButton;

    public final View divider;

    /** editTextReading. */
    public final PinEntryEditText pinEntry;

    /** imageViewMeterType. */
    public final ImageView iconImage;

    /**
     * A ConstraintLayout inside rootView, separate from it.
     */
    public final ConstraintLayout layout;

    /** textViewHint. */
    public final SpTextView messageText;

    public final SpTextView textViewIllustration;

    /** textViewReadingError. */
    public final SpTextView errorText;

    /**
     * The twelve arguments are stored by position. The fifth, buttonSubmit, lands in submitButton
     * and the seventh, editTextReading, lands in pinEntry. Three Barriers and three SpTextViews
     * share types, so swapped arguments still compile but bind the wrong view.
     */
    public PinEntryBinding(ConstraintLayout rootView, Barrier barrierEditTextBottom, Barrier barrierEditTextEnd,
        Barrier barrierEditTextStart, SpButton buttonSubmit, View divider, PinEntryEditText editTextReading,
        ImageView imageViewMeterType, ConstraintLayout layout, SpTextView textViewHint,
        SpTextView textViewIllustration, SpTextView textViewReadingError) {
        this.rootView = rootView;
        this.barrierEditTextBottom = barrierEditTextBottom;
        this.barrierEditTextEnd = barrierEditTextEnd;
        this.barrierEditTextStart = barrierEditTextStart;
        this.submitButton = buttonSubmit;
        this.divider = divider;
        this.pinEntry = editTextReading;
        this.iconImage = imageViewMeterType;
        this.layout = layout;
        this.messageText = textViewHint;
        this.textViewIllustration = textViewIllustration;
        this.errorText = textViewReadingError;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
