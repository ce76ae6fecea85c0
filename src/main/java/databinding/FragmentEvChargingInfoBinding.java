/*
 * Holds the views of a charging-point details layout so code can fill in the name, address and
 * connectors without repeated lookups. inflate creates the tree and delegates to bind. bind looks
 * up seven required children in a fixed order, stops at the first one missing, and casts each
 * found view by its index into the constructor. Callers then show getRoot and read the public
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;

/**
 * View binding of layout/fragment_ev_charging_info (ChargingInfoFragmentV2, a favourite charging point): its name,
 * address and directions, the favourite toggle, its connectors and the directions and scan-to-charge buttons.
 */
public final class FragmentEvChargingInfoBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView textViewAddressName;
    public final TextView textViewAddress;
    public final TextView textViewDetailsDesc;
    public final ToggleButton toggleButtonFavourite;
    public final RecyclerView recyclerViewConnector;
    public final SpButton buttonDirections;
    public final SpButton buttonScanQRCode;

    private FragmentEvChargingInfoBinding(LinearLayout rootView, TextView textViewAddressName, TextView textViewAddress, TextView textViewDetailsDesc, ToggleButton toggleButtonFavourite, RecyclerView recyclerViewConnector, SpButton buttonDirections, SpButton buttonScanQRCode) {
        this.rootView = rootView;
        this.textViewAddressName = textViewAddressName;
        this.textViewAddress = textViewAddress;
        this.textViewDetailsDesc = textViewDetailsDesc;
        this.toggleButtonFavourite = toggleButtonFavourite;
        this.recyclerViewConnector = recyclerViewConnector;
        this.buttonDirections = buttonDirections;
        this.buttonScanQRCode = buttonScanQRCode;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEvChargingInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; false defers
        // attaching to the addView below, so the root is added at most once.
        View root = inflater.inflate(R.layout.fragment_ev_charging_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEvChargingInfoBinding bind(View rootView) {
        // Order matters: views[i] is cast by position below, so views[3] must be the toggle and
        // views[4] the list; reordering ids without the casts gives a ClassCastException.
        int[] ids = {R.id.textViewAddressName, R.id.textViewAddress, R.id.textViewDetailsDesc, R.id.toggleButtonFavourite, R.id.recyclerViewConnector, R.id.buttonDirections, R.id.buttonScanQRCode};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Reports the first missing id as a resource name in package:type/entry form, for
                // example one ending in id/textViewAddress when only that view is absent.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentEvChargingInfoBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1], (TextView) views[2], (ToggleButton) views[3], (RecyclerView) views[4], (SpButton) views[5], (SpButton) views[6]);
    }
}
