/*
 * Binds the six views of the OTP verification form from a LinearLayout root. bind looks them up
 * from a table of ids, stopping with a NullPointerException at the first one absent, then casts
 * each found view by its index into the constructor.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.LinearLayout;
import sg.com.brilalor.spservices.widget.PinEntryEditText;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_taltania_verify_otp: textViewVerifyOtpMessage, editTextOtp,
 * textViewOtpErrorMessage, textViewRemainingTime, textViewResendOtp, buttonVerifyOtp.
 */
public final class FragmentTaltaniaVerifyOtpBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpTextView textViewVerifyOtpMessage;

    public final PinEntryEditText editTextOtp;

    public final SpTextView textViewOtpErrorMessage;

    public final SpTextView textViewRemainingTime;

    public final SpTextView textViewResendOtp;

    public final SpButton buttonVerifyOtp;

    private FragmentTaltaniaVerifyOtpBinding(LinearLayout rootView, SpTextView textViewVerifyOtpMessage, PinEntryEditText editTextOtp,
            SpTextView textViewOtpErrorMessage, SpTextView textViewRemainingTime, SpTextView textViewResendOtp, SpButton buttonVerifyOtp) {
        this.rootView = rootView;
        this.textViewVerifyOtpMessage = textViewVerifyOtpMessage;
        this.editTextOtp = editTextOtp;
        this.textViewOtpErrorMessage = textViewOtpErrorMessage;
        this.textViewRemainingTime = textViewRemainingTime;
        this.textViewResendOtp = textViewResendOtp;
        this.buttonVerifyOtp = buttonVerifyOtp;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentTaltaniaVerifyOtpBinding bind(View rootView) {
        // The order of ids is tied to the casts below: index 1 must stay editTextOtp, cast to
        // PinEntryEditText, and index 5 must stay buttonVerifyOtp. Adding or reordering an id
        // without changing the indices hands the wrong view to a field or throws
        // ClassCastException.
        int[] ids = {R.id.textViewVerifyOtpMessage, R.id.editTextOtp, R.id.textViewOtpErrorMessage, R.id.textViewRemainingTime,
                R.id.textViewResendOtp, R.id.buttonVerifyOtp};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // If textViewRemainingTime (index 3) is missing, the loop has already found indices 0
            // to 2, throws here, and never looks at 4 or 5.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Every cast, including the root's, runs only after all six lookups succeed.
        return new FragmentTaltaniaVerifyOtpBinding((LinearLayout) rootView, (SpTextView) views[0], (PinEntryEditText) views[1],
                (SpTextView) views[2], (SpTextView) views[3], (SpTextView) views[4], (SpButton) views[5]);
    }
}
