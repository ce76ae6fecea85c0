/*
 * Binds the meter reading landing page, which offers two submission buttons and a text link.
 * inflate creates the tree, then bind looks the three views up in order, each lookup nested inside
 * the success of the previous one. A binding is returned only when all three exist; any miss drops
 * through to a single throw.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_meter_reading_landing_once: the meter reading landing page's
 * two submission buttons and the link to submit for switching retailer.
 */
public final class FragmentMeterReadingLandingOnceBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final SpButton buttonOnBehalfSubmission;

    public final SpButton buttonSelfSubmission;

    public final SpTextView textViewOemSubmission;

    private FragmentMeterReadingLandingOnceBinding(ConstraintLayout rootView, SpButton buttonOnBehalfSubmission,
        SpButton buttonSelfSubmission, SpTextView textViewOemSubmission) {
        this.rootView = rootView;
        this.buttonOnBehalfSubmission = buttonOnBehalfSubmission;
        this.buttonSelfSubmission = buttonSelfSubmission;
        this.textViewOemSubmission = textViewOemSubmission;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMeterReadingLandingOnceBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent; addView then
        // attaches it only when attachToParent is set.
        View root = inflater.inflate(R.layout.fragment_meter_reading_landing_once, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMeterReadingLandingOnceBinding bind(View rootView) {
        // id is updated before each lookup, so it always names the latest view searched; lookups
        // stop at the first one missing.
        int id = R.id.buttonOnBehalfSubmission;
        SpButton buttonOnBehalfSubmission = ViewBindings.findChildViewById(rootView, id);
        if (buttonOnBehalfSubmission != null) {
            id = R.id.buttonSelfSubmission;
            SpButton buttonSelfSubmission = ViewBindings.findChildViewById(rootView, id);
            if (buttonSelfSubmission != null) {
                id = R.id.textViewOemSubmission;
                SpTextView textViewOemSubmission = ViewBindings.findChildViewById(rootView, id);
                if (textViewOemSubmission != null) {
                    // The root is cast, not looked up, so a layout whose root is not a
                    // ConstraintLayout fails here with a ClassCastException.
                    return new FragmentMeterReadingLandingOnceBinding((ConstraintLayout) rootView,
                        buttonOnBehalfSubmission, buttonSelfSubmission, textViewOemSubmission);
                }
            }
        }
        // Example: if both buttons are found but textViewOemSubmission is absent, id is
        // textViewOemSubmission and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
