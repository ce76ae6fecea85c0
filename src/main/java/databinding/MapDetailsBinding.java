/*
 * Binds the EV map screen's views. inflate builds the layout and hands the root to bind. bind
 * looks up sixteen child ids from one fixed-order array and fails on the first one missing. It
 * casts each found view into the constructor slot with the same index. getRoot returns the root
 * typed as ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;

/**
 * View binding of layout/fragment_map_details (the EV map, MapDetailsFragmentV2): the search and filter bar,
 * the my-location button, and the bottom sheet of the selected charging point. The map itself is the
 * GenericMapFragment at R.id.evMapView, which the fragment finds by id.
 */
public final class MapDetailsBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final TextView tvFilterText;
    public final TextView tvLocation;
    /**
     * Holds the view with id imageViewClearLocation, while tvLocation holds
     * textViewSearchLocation. Field names and ids differ throughout, so follow the index mapping
     * in bind rather than the names.
     */
    public final ImageView clSearchLocation;
    public final ImageView ivNavigation;
    public final CardView lBottomSheet;
    public final TextView tvName;
    public final TextView textViewDetails;
    public final TextView showMoreLess;
    public final TextView tvAddress;
    public final ToggleButton tsFavorites;
    public final TextView tvViewMyFavourite;
    public final RecyclerView rvPlugs;
    public final SpButton btnDirection;
    public final SpButton btnScanQr;
    public final View flTopPadding;

    private MapDetailsBinding(ConstraintLayout rootView, ImageView ivBack, TextView tvFilterText, TextView tvLocation, ImageView clSearchLocation, ImageView ivNavigation, CardView lBottomSheet, TextView tvName, TextView textViewDetails, TextView showMoreLess, TextView tvAddress, ToggleButton tsFavorites, TextView tvViewMyFavourite, RecyclerView rvPlugs, SpButton btnDirection, SpButton btnScanQr, View flTopPadding) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvFilterText = tvFilterText;
        this.tvLocation = tvLocation;
        this.clSearchLocation = clSearchLocation;
        this.ivNavigation = ivNavigation;
        this.lBottomSheet = lBottomSheet;
        this.tvName = tvName;
        this.textViewDetails = textViewDetails;
        this.showMoreLess = showMoreLess;
        this.tvAddress = tvAddress;
        this.tsFavorites = tsFavorites;
        this.tvViewMyFavourite = tvViewMyFavourite;
        this.rvPlugs = rvPlugs;
        this.btnDirection = btnDirection;
        this.btnScanQr = btnScanQr;
        this.flTopPadding = flTopPadding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false so the parent still generates the root's LayoutParams. It
     * then adds the root to the parent by hand only when asked. Either way, the root is bound
     * before returning.
     */
    public static MapDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_map_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MapDetailsBinding bind(View rootView) {
        // Each id's position is what ties it to a field. Index 5 (cardView) becomes lBottomSheet,
        // index 10 (toggleButtonFavourite) becomes tsFavorites, and index 15 (topPadding) becomes
        // flTopPadding. Inserting or reordering an id here shifts every later cast below.
        int[] ids = {R.id.imageViewBackButton, R.id.textViewFilter, R.id.textViewSearchLocation, R.id.imageViewClearLocation, R.id.imageViewLocation, R.id.cardView, R.id.textViewAddressName, R.id.textViewDetails, R.id.showMoreLess, R.id.textViewAddress, R.id.toggleButtonFavourite, R.id.textViewViewFav, R.id.recyclerViewConnector, R.id.buttonDirections, R.id.buttonScanQRCode, R.id.topPadding};
        View[] views = new View[ids.length];
        // Stops at the first missing view. For example, if textViewAddress at index 9 is absent,
        // the exception names it and indices 10 to 15 are never searched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // These casts are not checked by the compiler. If a view's type changes in the layout, it
        // fails here with a ClassCastException, not at lookup.
        return new MapDetailsBinding((ConstraintLayout) rootView, (ImageView) views[0], (TextView) views[1], (TextView) views[2], (ImageView) views[3], (ImageView) views[4], (CardView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9], (ToggleButton) views[10], (TextView) views[11], (RecyclerView) views[12], (SpButton) views[13], (SpButton) views[14], (View) views[15]);
    }
}
