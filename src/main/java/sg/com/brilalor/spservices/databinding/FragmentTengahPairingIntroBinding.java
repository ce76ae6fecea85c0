/*
 * Binds the pairing introduction layout, whose two views, a text and a start button, must both be
 * present. inflate creates the root with the parent's layout params, attaches it only when asked,
 * and then defers to bind. bind checks the ids in a fixed order and throws a NullPointerException
 * naming the first one not found. Otherwise it casts the root and passes the views to the private
 * constructor.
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

/** View binding of layout/fragment_tengah_pairing_intro: textViewIntroduction, buttonGetStarted. */
public final class FragmentTengahPairingIntroBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpTextView textViewIntroduction;

    public final SpButton buttonGetStarted;

    private FragmentTengahPairingIntroBinding(LinearLayout rootView, SpTextView textViewIntroduction, SpButton buttonGetStarted) {
        this.rootView = rootView;
        this.textViewIntroduction = textViewIntroduction;
        this.buttonGetStarted = buttonGetStarted;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTengahPairingIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tengah_pairing_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentTengahPairingIntroBinding bind(View rootView) {
        int id;
        // The text is checked before the button, so with both absent the error names
        // textViewIntroduction.
        id = R.id.textViewIntroduction;
        SpTextView textViewIntroduction = ViewBindings.findChildViewById(rootView, id);
        if (textViewIntroduction == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonGetStarted;
        SpButton buttonGetStarted = ViewBindings.findChildViewById(rootView, id);
        if (buttonGetStarted == null) {
            throw missing(rootView, id);
        }
        // The root is cast only after both lookups succeed; a root that is not a LinearLayout
        // throws ClassCastException here.
        return new FragmentTengahPairingIntroBinding((LinearLayout) rootView, textViewIntroduction, buttonGetStarted);
    }

    /**
     * The numeric id is turned into its full resource name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
