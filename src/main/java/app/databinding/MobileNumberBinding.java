/*
 * Holds the views of a mobile number form: the number input, the country code, a submit button, an
 * error text and a note. bind looks up each of seven required children of the given root in turn
 * and builds the binding only if all of them are found. Otherwise it throws, naming the first id
 * that was missing. The root passed to bind is what getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class MobileNumberBinding implements ViewBinding {

    public final SpTextView countryCodeView;

    public final SpButton buttonSubmit;

    public final SpEditText editTextMobile;

    public final SpTextView textViewUpdateMobileNote;

    public final ConstraintLayout root;

    public final SpTextView textNumberError;

    /**
     * The input container and the label are required by bind but not kept, so the fields reach
     * only the root and five children.
     */
    public MobileNumberBinding(
        ConstraintLayout rootView,
        SpButton buttonSubmit,
        SpEditText editTextMobileView,
        SpTextView editTextMobileCountryCode,
        RelativeLayout mobileNumberInputView,
        SpTextView textNumberError,
        SpTextView textViewMobileLabel,
        SpTextView textViewUpdateMobileNote) {
        this.root = rootView;
        this.buttonSubmit = buttonSubmit;
        this.editTextMobile = editTextMobileView;
        this.countryCodeView = editTextMobileCountryCode;
        this.textNumberError = textNumberError;
        this.textViewUpdateMobileNote = textViewUpdateMobileNote;
    }

    public static MobileNumberBinding bind(View rootView) {
        // id is updated before each lookup. When a lookup fails, id still holds the missing view's
        // id, and the exception names it.
        int id = R.id.buttonSubmit;
        SpButton buttonSubmit = (SpButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (buttonSubmit != null) {
            id = R.id.editTextMobile;
            SpEditText editTextMobileView = (SpEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (editTextMobileView != null) {
                id = R.id.editTextMobileCountryCode;
                SpTextView editTextMobileCountryCode = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (editTextMobileCountryCode != null) {
                    id = R.id.mobileNumberInputView;
                    RelativeLayout mobileNumberInputView = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (mobileNumberInputView != null) {
                        id = R.id.textNumberError;
                        SpTextView textNumberError = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (textNumberError != null) {
                            id = R.id.textViewMobileLabel;
                            SpTextView textViewMobileLabel = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (textViewMobileLabel != null) {
                                id = R.id.textViewUpdateMobileNote;
                                SpTextView textViewUpdateMobileNote = (SpTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (textViewUpdateMobileNote != null) {
                                    // The root is cast to ConstraintLayout, so a root of another
                                    // type fails with ClassCastException even when every child
                                    // exists.
                                    return new MobileNumberBinding(
                                        (ConstraintLayout) rootView,
                                        buttonSubmit,
                                        editTextMobileView,
                                        editTextMobileCountryCode,
                                        mobileNumberInputView,
                                        textNumberError,
                                        textViewMobileLabel,
                                        textViewUpdateMobileNote);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: if the error text is absent, id holds
        // R.id.textNumberError and the message ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
