/*
 * Binds the awaiting-unplug charging screen. inflate creates the layout and passes its root to
 * bind, which looks up six required children in a fixed order and throws on the first one missing,
 * with missing building that error from the id's resource name. Once built, the binding's fields
 * never change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_charging_awaiting_unplug: the energy charged, the end time and the idle fee message while the car is still plugged in (ChargingAwaitingUnplugFragment).
 */
public final class FragmentChargingAwaitingUnplugBinding implements ViewBinding {

    /**
     * Cast from the inflated root in bind, so the layout's top view must be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final ImageView imageViewWaveAnimation;

    public final SpTextView textViewOrderId;

    public final SpTextView textViewHeader;

    public final SpTextView textViewChargedAmt;

    public final SpTextView textViewEndTime;

    public final SpTextView textViewIdleFeeMsg;

    /**
     * Private, so instances come only from bind, after each of its lookups has returned a non-null
     * view.
     */
    private FragmentChargingAwaitingUnplugBinding(LinearLayout rootView, ImageView imageViewWaveAnimation, SpTextView textViewOrderId, SpTextView textViewHeader, SpTextView textViewChargedAmt, SpTextView textViewEndTime, SpTextView textViewIdleFeeMsg) {
        this.rootView = rootView;
        this.imageViewWaveAnimation = imageViewWaveAnimation;
        this.textViewOrderId = textViewOrderId;
        this.textViewHeader = textViewHeader;
        this.textViewChargedAmt = textViewChargedAmt;
        this.textViewEndTime = textViewEndTime;
        this.textViewIdleFeeMsg = textViewIdleFeeMsg;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentChargingAwaitingUnplugBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout params are not derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static FragmentChargingAwaitingUnplugBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than parent; the
        // view is added by hand when requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_charging_awaiting_unplug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static FragmentChargingAwaitingUnplugBinding bind(View rootView) {
        // Reassigned before every lookup; the initial 0 is never used.
        int id = 0;
        id = R.id.imageViewWaveAnimation;
        // Searches only rootView's descendants; a null result means the layout lacks this id and
        // ends binding at once, so later views are not looked up.
        ImageView imageViewWaveAnimation = ViewBindings.findChildViewById(rootView, id);
        if (imageViewWaveAnimation == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewOrderId;
        SpTextView textViewOrderId = ViewBindings.findChildViewById(rootView, id);
        if (textViewOrderId == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewHeader;
        SpTextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
        if (textViewHeader == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewChargedAmt;
        SpTextView textViewChargedAmt = ViewBindings.findChildViewById(rootView, id);
        if (textViewChargedAmt == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewEndTime;
        SpTextView textViewEndTime = ViewBindings.findChildViewById(rootView, id);
        if (textViewEndTime == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewIdleFeeMsg;
        SpTextView textViewIdleFeeMsg = ViewBindings.findChildViewById(rootView, id);
        if (textViewIdleFeeMsg == null) {
            throw missing(rootView, id);
        }
        // Reached only when all six lookups succeed; the cast throws ClassCastException if the
        // root is another layout type.
        return new FragmentChargingAwaitingUnplugBinding((LinearLayout) rootView, imageViewWaveAnimation, textViewOrderId, textViewHeader, textViewChargedAmt, textViewEndTime, textViewIdleFeeMsg);
    }

    /**
     * Returns the exception instead of throwing it, so each caller writes throw and the compiler
     * sees that path end there.
     */
    private static NullPointerException missing(View rootView, int id) {
        // getResourceName turns the numeric id into a name of the form package:type/entry, such as
        // one ending in id/textViewEndTime; it throws Resources.NotFoundException if the id is not
        // a resource.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
