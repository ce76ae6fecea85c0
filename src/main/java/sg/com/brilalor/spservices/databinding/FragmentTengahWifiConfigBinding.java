/*
 * Binds the Wi-Fi setup form: a network name field and a password field, each followed by its
 * error text, and a connect button. inflate creates the root with the parent's layout params,
 * attaches it only on request, and passes it to bind. bind looks up the five ids in a fixed order
 * and throws a NullPointerException naming the first one not found, so a binding it returns has no
 * null field. The private constructor only stores the views bind resolved.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;

/** View binding of layout/fragment_tengah_wifi_config: editTextSsid, textViewSsidError, editTextPassword, textViewPasswordError, buttonConnect. */
public final class FragmentTengahWifiConfigBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpEditText editTextSsid;

    public final SpTextView textViewSsidError;

    public final SpEditText editTextPassword;

    public final SpTextView textViewPasswordError;

    public final SpButton buttonConnect;

    private FragmentTengahWifiConfigBinding(LinearLayout rootView, SpEditText editTextSsid, SpTextView textViewSsidError, SpEditText editTextPassword, SpTextView textViewPasswordError, SpButton buttonConnect) {
        this.rootView = rootView;
        this.editTextSsid = editTextSsid;
        this.textViewSsidError = textViewSsidError;
        this.editTextPassword = editTextPassword;
        this.textViewPasswordError = textViewPasswordError;
        this.buttonConnect = buttonConnect;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTengahWifiConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tengah_wifi_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentTengahWifiConfigBinding bind(View rootView) {
        int id;
        // With several views absent, the message names the earliest in this order: SSID field, its
        // error, password field, its error, then the button.
        id = R.id.editTextSsid;
        // The generic result is cast to SpEditText at assignment, so a different view class under
        // this id throws ClassCastException instead of the missing-view error.
        SpEditText editTextSsid = ViewBindings.findChildViewById(rootView, id);
        if (editTextSsid == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewSsidError;
        SpTextView textViewSsidError = ViewBindings.findChildViewById(rootView, id);
        if (textViewSsidError == null) {
            throw missing(rootView, id);
        }
        id = R.id.editTextPassword;
        SpEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
        if (editTextPassword == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewPasswordError;
        SpTextView textViewPasswordError = ViewBindings.findChildViewById(rootView, id);
        if (textViewPasswordError == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonConnect;
        SpButton buttonConnect = ViewBindings.findChildViewById(rootView, id);
        if (buttonConnect == null) {
            throw missing(rootView, id);
        }
        // The root must be a LinearLayout; the cast is the last step, after all lookups.
        return new FragmentTengahWifiConfigBinding((LinearLayout) rootView, editTextSsid, textViewSsidError, editTextPassword, textViewPasswordError, buttonConnect);
    }

    /**
     * Returning the exception lets each call site use throw, ending the branch for the compiler.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
