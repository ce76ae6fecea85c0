/*
 * Inflates or wraps the charging-in-progress layout and returns its order id text, charged amount
 * text and stop button. inflate(inflater) passes a null parent and no attaching; the full inflate
 * adds the root to parent only when asked, then calls bind. bind tries the three ids in order,
 * throws at the first absent one, and builds the binding only when all three exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_charging_in_progress: the order id, the energy charged so far and the stop button (ChargingInProgressFragment).
 */
public final class FragmentChargingInProgressBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpTextView textViewOrderId;

    public final SpTextView textViewChargedAmt;

    public final SpButton buttonStopCharging;

    private FragmentChargingInProgressBinding(LinearLayout rootView, SpTextView textViewOrderId, SpTextView textViewChargedAmt, SpButton buttonStopCharging) {
        this.rootView = rootView;
        this.textViewOrderId = textViewOrderId;
        this.textViewChargedAmt = textViewChargedAmt;
        this.buttonStopCharging = buttonStopCharging;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentChargingInProgressBinding inflate(LayoutInflater inflater) {
        // A null parent is accepted here because attachToParent is false, so addView is never
        // reached.
        return inflate(inflater, null, false);
    }

    public static FragmentChargingInProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root for bind to use.
        View root = inflater.inflate(R.layout.fragment_charging_in_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentChargingInProgressBinding bind(View rootView) {
        int id = 0;
        // Each lookup first stores its id, so missing reports that exact view; e.g. if
        // textViewOrderId is found but textViewChargedAmt is not, the message names
        // textViewChargedAmt and buttonStopCharging is never looked up.
        id = R.id.textViewOrderId;
        SpTextView textViewOrderId = ViewBindings.findChildViewById(rootView, id);
        if (textViewOrderId == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewChargedAmt;
        SpTextView textViewChargedAmt = ViewBindings.findChildViewById(rootView, id);
        if (textViewChargedAmt == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonStopCharging;
        SpButton buttonStopCharging = ViewBindings.findChildViewById(rootView, id);
        if (buttonStopCharging == null) {
            throw missing(rootView, id);
        }
        // The cast throws ClassCastException unless the layout root is a LinearLayout.
        return new FragmentChargingInProgressBinding((LinearLayout) rootView, textViewOrderId, textViewChargedAmt, buttonStopCharging);
    }

    /**
     * getResourceName gives the resource's full name, so the message names the missing view rather
     * than a bare int.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
