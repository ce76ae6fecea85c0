/*
 * Inflates or wraps the charging-failed layout and returns typed references to its order id text,
 * error text and scan button. inflate(inflater) forwards with no parent and no attaching; the
 * three-argument inflate inflates, attaches by hand if asked, then calls bind. bind looks the
 * views up in order and throws through missing at the first gap, so the private constructor only
 * receives non-null views.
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
 * View binding of layout/fragment_charging_failed: the order id, the failure text with its FAQ link and the scan-again button (ChargingFailedFragment).
 */
public final class FragmentChargingFailedBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpTextView textViewOrderId;

    public final SpTextView textViewError;

    public final SpButton buttonScanQRCode;

    private FragmentChargingFailedBinding(LinearLayout rootView, SpTextView textViewOrderId, SpTextView textViewError, SpButton buttonScanQRCode) {
        this.rootView = rootView;
        this.textViewOrderId = textViewOrderId;
        this.textViewError = textViewError;
        this.buttonScanQRCode = buttonScanQRCode;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentChargingFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChargingFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return this layout's root, which bind casts, while
        // parent still shapes its layout params. Because addView is called on parent, parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_charging_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentChargingFailedBinding bind(View rootView) {
        // The 0 is overwritten before use; id always holds the id of the lookup just tried.
        int id = 0;
        id = R.id.textViewOrderId;
        SpTextView textViewOrderId = ViewBindings.findChildViewById(rootView, id);
        if (textViewOrderId == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewError;
        SpTextView textViewError = ViewBindings.findChildViewById(rootView, id);
        if (textViewError == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonScanQRCode;
        SpButton buttonScanQRCode = ViewBindings.findChildViewById(rootView, id);
        if (buttonScanQRCode == null) {
            throw missing(rootView, id);
        }
        // The cast throws ClassCastException unless the layout root is a LinearLayout.
        return new FragmentChargingFailedBinding((LinearLayout) rootView, textViewOrderId, textViewError, buttonScanQRCode);
    }

    /**
     * Returns the exception instead of throwing it, so each check in bind ends with its own throw;
     * getResourceName turns the int id into a readable name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
