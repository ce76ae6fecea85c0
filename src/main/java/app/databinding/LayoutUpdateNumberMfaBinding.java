/*
 * View binding of the two-factor group. bind finds its mobile number field and its two send
 * buttons by id and stops with an exception when any of them is missing. The constructor is
 * private, so bind is the only way to build one. getRoot returns the view passed to bind
 * unchanged, whatever its type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;

/**
 * View binding of layout_update_number_mfa, the two-factor group of fragment_update_number: the
 * current number (read only) and the buttons that send a code to it by SMS or to the e-mail.
 */
public final class LayoutUpdateNumberMfaBinding implements ViewBinding {

    @NonNull
    private final View rootView;
    @NonNull
    public final SpEditText editTextMobile;
    @NonNull
    public final SpButton buttonSendOtp;
    @NonNull
    public final SpButton buttonSendEmailOtp;

    private LayoutUpdateNumberMfaBinding(@NonNull View rootView, @NonNull SpEditText editTextMobile,
            @NonNull SpButton buttonSendOtp, @NonNull SpButton buttonSendEmailOtp) {
        this.rootView = rootView;
        this.editTextMobile = editTextMobile;
        this.buttonSendOtp = buttonSendOtp;
        this.buttonSendEmailOtp = buttonSendEmailOtp;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUpdateNumberMfaBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so if a lookup returns null the exception names the
        // view that was not found. For example, a missing send-OTP button leaves id at
        // R.id.buttonSendOtp and the message names that id.
        int id = R.id.editTextMobile;
        SpEditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
        if (editTextMobile != null) {
            id = R.id.buttonSendOtp;
            SpButton buttonSendOtp = ViewBindings.findChildViewById(rootView, id);
            if (buttonSendOtp != null) {
                id = R.id.buttonSendEmailOtp;
                SpButton buttonSendEmailOtp = ViewBindings.findChildViewById(rootView, id);
                if (buttonSendEmailOtp != null) {
                    // The nested checks reach here only when all three lookups found a view. The
                    // lookups run in order and stop at the first miss.
                    return new LayoutUpdateNumberMfaBinding(rootView, editTextMobile, buttonSendOtp, buttonSendEmailOtp);
                }
            }
        }
        // This line is reached only when one lookup fails. getResourceName turns the int id into
        // its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
