/*
 * Binds the account-connect form's mobile number field, terms checkbox and send-OTP button from a
 * LinearLayout root. bind checks each view in turn, reusing one id variable, and the first absent
 * one ends the call with a NullPointerException naming it, so a returned instance has all three
 * fields set.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import sg.com.brilalor.spservices.widget.SpButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;

/** View binding of layout/fragment_taltania_account_connect: editTextMobileNumber, checkBoxTerms, buttonSendOtp. */
public final class FragmentTaltaniaAccountConnectBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText editTextMobileNumber;

    public final CheckBox checkBoxTerms;

    public final SpButton buttonSendOtp;

    private FragmentTaltaniaAccountConnectBinding(LinearLayout rootView, EditText editTextMobileNumber, CheckBox checkBoxTerms, SpButton buttonSendOtp) {
        this.rootView = rootView;
        this.editTextMobileNumber = editTextMobileNumber;
        this.checkBoxTerms = checkBoxTerms;
        this.buttonSendOtp = buttonSendOtp;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentTaltaniaAccountConnectBinding bind(View rootView) {
        int id;
        // id is reassigned just before each lookup so the throw below reports the id that failed:
        // if checkBoxTerms is missing, the message names checkBoxTerms, not the mobile number
        // field found before it.
        id = R.id.editTextMobileNumber;
        EditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
        if (editTextMobileNumber == null) {
            throw missing(rootView, id);
        }
        id = R.id.checkBoxTerms;
        CheckBox checkBoxTerms = ViewBindings.findChildViewById(rootView, id);
        if (checkBoxTerms == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonSendOtp;
        SpButton buttonSendOtp = ViewBindings.findChildViewById(rootView, id);
        if (buttonSendOtp == null) {
            throw missing(rootView, id);
        }
        // The root cast comes last, so a missing child is reported before a wrong root type would
        // be.
        return new FragmentTaltaniaAccountConnectBinding((LinearLayout) rootView, editTextMobileNumber, checkBoxTerms, buttonSendOtp);
    }

    /**
     * Returns the exception for bind to throw.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
