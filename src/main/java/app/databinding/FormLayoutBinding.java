/*
 * Holds typed references to a form screen's views under a FrameLayout root, so calling code can
 * read and change them directly without id lookups. Nothing is inflated or looked up here, so the
 * caller must supply views already found in the inflated layout. Fields are final and set once in
 * the constructor, and getRoot hands the root to whoever attaches the layout. The constructor's
 * parameter order differs from the field order, so arguments have to be matched to parameters by
 * name, not by where the field is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import sg.com.brilalor.spservices.widget.OmegaCenterIconButton;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class FormLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final ImageButton buttonBack;
    public final ImageButton buttonClearOne;
    public final ImageButton buttonClearThree;
    public final ImageButton buttonClearTwo;
    public final SpButton buttonCancel;
    public final SpButton buttonSave;
    public final SpButton buttonSubmit;
    public final OmegaCenterIconButton buttonFilter;
    public final OmegaCenterIconButton buttonSearch;
    /**
     * These labels are plain view references. Any text they show is set by calling code on the
     * view itself, since this class keeps no copy.
     */
    public final SpTextView labelAmount;
    public final SpTextView labelDate;
    public final SpTextView labelFieldFive;
    public final SpTextView labelFieldFour;
    public final SpTextView labelFieldOne;
    public final SpTextView labelFieldSeven;
    public final SpTextView labelFieldSix;
    public final SpTextView labelFieldThree;
    public final SpTextView labelFieldTwo;
    public final SpTextView labelFooter;
    public final SpTextView labelHeader;
    public final SpTextView labelReference;
    public final SpTextView labelStatus;
    public final SpTextView labelTitle;
    /**
     * Reading or editing input goes straight to these SpEditText views, because the binding stores
     * no text of its own.
     */
    public final SpEditText inputAddress;
    public final SpEditText inputEmail;
    public final SpEditText inputName;
    public final SpEditText inputNote;
    public final SpEditText inputPhone;
    public final RelativeLayout layoutSectionOne;
    public final RelativeLayout layoutSectionTwo;

    /**
     * Parameters are positional, and many share a type: there are runs of SpTextView labels,
     * ImageButton clear buttons and RelativeLayout sections. Swapping two of the same type
     * compiles but wires the wrong view to a field.
     */
    public FormLayoutBinding(
            FrameLayout rootView,
            ImageButton buttonBack,
            OmegaCenterIconButton buttonSearch,
            SpButton buttonCancel,
            OmegaCenterIconButton buttonFilter,
            SpButton buttonSave,
            SpTextView labelTitle,
            ImageButton buttonClearOne,
            ImageButton buttonClearTwo,
            ImageButton buttonClearThree,
            SpButton buttonSubmit,
            SpEditText inputName,
            SpEditText inputEmail,
            SpEditText inputPhone,
            SpEditText inputAddress,
            SpEditText inputNote,
            SpTextView labelHeader,
            ImageView imageFieldFive,
            ImageView imageFieldFour,
            LinearLayout layoutFieldFive,
            RelativeLayout layoutFieldFour,
            RelativeLayout layoutSectionOne,
            RelativeLayout layoutSectionTwo,
            RelativeLayout layoutSummary,
            LinearLayout layoutSummaryHeader,
            RelativeLayout layoutSwitch,
            SpTextView labelFieldFive,
            SpTextView labelFieldFour,
            SpTextView labelFieldOne,
            SpTextView labelFieldSeven,
            SpTextView labelFieldSix,
            SpTextView labelCaptionOne,
            SpTextView labelFieldThree,
            SpTextView labelFieldTwo,
            SpTextView labelCaptionTwo,
            SpTextView labelCaptionThree,
            SpTextView labelCaptionFour,
            SpTextView labelCaptionFive,
            SpTextView labelFooter,
            SpTextView labelStatus,
            SpTextView labelDate,
            SpTextView labelAmount,
            SpTextView labelReference,
            SpTextView labelSummary) {
        // Plain assignments with no null checks, so a null argument simply leaves the matching
        // field null for later callers to trip over.
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonClearOne = buttonClearOne;
        this.buttonClearThree = buttonClearThree;
        this.buttonClearTwo = buttonClearTwo;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.buttonSubmit = buttonSubmit;
        this.buttonFilter = buttonFilter;
        this.buttonSearch = buttonSearch;
        this.labelAmount = labelAmount;
        this.labelDate = labelDate;
        this.labelFieldFive = labelFieldFive;
        this.labelFieldFour = labelFieldFour;
        this.labelFieldOne = labelFieldOne;
        this.labelFieldSeven = labelFieldSeven;
        this.labelFieldSix = labelFieldSix;
        this.labelFieldThree = labelFieldThree;
        this.labelFieldTwo = labelFieldTwo;
        this.labelFooter = labelFooter;
        this.labelHeader = labelHeader;
        this.labelReference = labelReference;
        this.labelStatus = labelStatus;
        this.labelTitle = labelTitle;
        this.inputAddress = inputAddress;
        this.inputEmail = inputEmail;
        this.inputName = inputName;
        this.inputNote = inputNote;
        this.inputPhone = inputPhone;
        this.layoutSectionOne = layoutSectionOne;
        this.layoutSectionTwo = layoutSectionTwo;
    }

    /**
     * Returns the same FrameLayout on every call. This is the outermost view the ViewBinding
     * contract expects callers to attach or set as content.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
