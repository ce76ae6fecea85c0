/*
 * Binds the pairing permission layout: a Bluetooth group, a description text and a start button.
 * inflate sizes the root from the parent's layout params without attaching it, adds it to the
 * parent only when attachToParent is true, and then calls bind. bind fetches the three ids in
 * order and throws on the first one that yields null, so a returned binding holds non-null
 * references in every field.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;

/** View binding of layout/fragment_tengah_pairing_permission: groupBluetooth, textViewDescription, buttonGetStarted. */
public final class FragmentTengahPairingPermissionBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout groupBluetooth;

    public final SpTextView textViewDescription;

    public final SpButton buttonGetStarted;

    private FragmentTengahPairingPermissionBinding(LinearLayout rootView, LinearLayout groupBluetooth, SpTextView textViewDescription, SpButton buttonGetStarted) {
        this.rootView = rootView;
        this.groupBluetooth = groupBluetooth;
        this.textViewDescription = textViewDescription;
        this.buttonGetStarted = buttonGetStarted;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTengahPairingPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tengah_pairing_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentTengahPairingPermissionBinding bind(View rootView) {
        int id;
        // findChildViewById returns a generic type, so the assignment casts; if the id belongs to
        // a view that is not a LinearLayout, ClassCastException is thrown instead of the
        // missing-view error.
        id = R.id.groupBluetooth;
        LinearLayout groupBluetooth = ViewBindings.findChildViewById(rootView, id);
        if (groupBluetooth == null) {
            throw missing(rootView, id);
        }
        // The order of the checks decides which id is reported: with the group present but both
        // later views absent, the message names textViewDescription.
        id = R.id.textViewDescription;
        SpTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
        if (textViewDescription == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonGetStarted;
        SpButton buttonGetStarted = ViewBindings.findChildViewById(rootView, id);
        if (buttonGetStarted == null) {
            throw missing(rootView, id);
        }
        return new FragmentTengahPairingPermissionBinding((LinearLayout) rootView, groupBluetooth, textViewDescription, buttonGetStarted);
    }

    /**
     * Built, not thrown, so callers can write throw before it and end the branch for the compiler.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
