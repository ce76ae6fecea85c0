/*
 * Groups the views of the serial number entry screen: the PIN-style input, the prefix selector,
 * the prefix, example and instruction texts, the invalid-serial label, the photo selection area
 * and the submit button. Instances are built by passing each view to the public constructor, which
 * does no lookup or checking of its own.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.PinEntryEditText;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.TextSingleSelectedView;

/**
 * View binding of layout/fragment_enter_serial_number; EnterSerialNumberFragment finds the views.
 */
public final class EnterSerialNumberBinding implements ViewBinding {

    /**
     * The top LinearLayout, exposed through getRoot.
     */
    private final LinearLayout rootView;

    public final SpButton buttonSubmitSerialNum;

    public final PinEntryEditText editTextSerialNumInput;

    public final RelativeLayout layoutSelectPhoto;

    public final TextSingleSelectedView singleSelectedPrefix;

    public final SpTextView textViewInvalidSerialLabel;

    public final SpTextView textViewSerialNumExample;

    public final SpTextView textViewSerialNumInstruction;

    public final SpTextView textViewSerialNumPrefix;

    /**
     * Arguments are positional and four of them share the SpTextView type, so the caller must keep
     * this order; swapping, say, the example and instruction texts would compile but bind the
     * wrong views. Nothing is checked for null.
     */
    public EnterSerialNumberBinding(
        LinearLayout rootView,
        SpButton buttonSubmitSerialNum,
        PinEntryEditText editTextSerialNumInput,
        RelativeLayout layoutSelectPhoto,
        TextSingleSelectedView singleSelectedPrefix,
        SpTextView textViewInvalidSerialLabel,
        SpTextView textViewSerialNumExample,
        SpTextView textViewSerialNumInstruction,
        SpTextView textViewSerialNumPrefix) {
        this.rootView = rootView;
        this.buttonSubmitSerialNum = buttonSubmitSerialNum;
        this.editTextSerialNumInput = editTextSerialNumInput;
        this.layoutSelectPhoto = layoutSelectPhoto;
        this.singleSelectedPrefix = singleSelectedPrefix;
        this.textViewInvalidSerialLabel = textViewInvalidSerialLabel;
        this.textViewSerialNumExample = textViewSerialNumExample;
        this.textViewSerialNumInstruction = textViewSerialNumInstruction;
        this.textViewSerialNumPrefix = textViewSerialNumPrefix;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
