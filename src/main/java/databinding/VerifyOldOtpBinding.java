/*
 * Binds the OTP entry screen used for both steps of a number change. inflate builds the layout and
 * calls bind. bind looks up eight child ids from a fixed-order array and stops with a
 * NullPointerException naming the first missing id. It casts each view into the constructor slot
 * with the same index.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.PinEntryEditText;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of fragment_verify_old_otp, the OTP step of the number change: the current number's
 * (or e-mail's) check in VerifyOldOtpFragment and the new number's in VerifyNewOtpFragment, which
 * set the title and message views each their own.
 */
public final class VerifyOldOtpBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final SpTextView textViewTitle;
    public final SpTextView textViewNewNumber;
    public final SpTextView textViewVerifyOtpTitle;
    public final SpTextView textViewVerifyOtpMessage;
    public final PinEntryEditText editTextOtp;
    public final SpTextView textViewOtpErrorMessage;
    public final SpTextView textViewResendOtpMessage;
    public final SpButton buttonSubmit;

    private VerifyOldOtpBinding(LinearLayout rootView, SpTextView textViewTitle, SpTextView textViewNewNumber,
            SpTextView textViewVerifyOtpTitle, SpTextView textViewVerifyOtpMessage, PinEntryEditText editTextOtp,
            SpTextView textViewOtpErrorMessage, SpTextView textViewResendOtpMessage, SpButton buttonSubmit) {
        this.rootView = rootView;
        this.textViewTitle = textViewTitle;
        this.textViewNewNumber = textViewNewNumber;
        this.textViewVerifyOtpTitle = textViewVerifyOtpTitle;
        this.textViewVerifyOtpMessage = textViewVerifyOtpMessage;
        this.editTextOtp = editTextOtp;
        this.textViewOtpErrorMessage = textViewOtpErrorMessage;
        this.textViewResendOtpMessage = textViewResendOtpMessage;
        this.buttonSubmit = buttonSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VerifyOldOtpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent's LayoutParams apply. The root is then added to
        // the parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_verify_old_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VerifyOldOtpBinding bind(View rootView) {
        // The array order must match the casts below. Index 4 is editTextOtp, cast to
        // PinEntryEditText, and index 7 is buttonSubmit, cast to SpButton. Moving an id shifts
        // every later slot.
        int[] ids = {R.id.textViewTitle, R.id.textViewNewNumber, R.id.textViewVerifyOtpTitle,
                R.id.textViewVerifyOtpMessage, R.id.editTextOtp, R.id.textViewOtpErrorMessage,
                R.id.textViewResendOtpMessage, R.id.buttonSubmit};
        View[] views = new View[ids.length];
        // Searches in array order and throws at the first miss. For example, a layout lacking
        // textViewOtpErrorMessage reports that id and never looks for the resend text or the
        // submit button.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The root is cast to LinearLayout only after all eight lookups succeed. A root of another
        // type therefore fails here, not with a missing-view error.
        return new VerifyOldOtpBinding((LinearLayout) rootView, (SpTextView) views[0], (SpTextView) views[1],
                (SpTextView) views[2], (SpTextView) views[3], (PinEntryEditText) views[4], (SpTextView) views[5],
                (SpTextView) views[6], (SpButton) views[7]);
    }
}
