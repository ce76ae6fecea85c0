/*
 * Click listener that gives each button on MapDetailsFragmentV2 its action, chosen by classId. The
 * actions are filter, search, directions, QR scan, favourites, my location or clear search, each
 * forwarded as a static call with the clicked view.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.view.View;

public final class MapDetailsClickListener implements View.OnClickListener {
    public final int classId;
    public final MapDetailsFragmentV2 fragment;

    public MapDetailsClickListener(MapDetailsFragmentV2 mapDetailsFragmentV2, int i) {
        this.classId = i;
        // Every id takes the single default branch, so the fragment is stored the same way for any
        // id.
        switch (i) {
            default:
                this.fragment = mapDetailsFragmentV2;
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 5 are matched explicitly; 6 and every other value, including negatives, fall to
        // the clear-search handler.
        switch (this.classId) {
            case 0:
                MapDetailsFragmentV2.onFilterClicked(this.fragment, view);
                return;
            case 1:
                MapDetailsFragmentV2.onSearchLocationClicked(this.fragment, view);
                return;
            case 2:
                MapDetailsFragmentV2.onDirectionsClicked(this.fragment, view);
                return;
            case 3:
                MapDetailsFragmentV2.onScanQrClicked(this.fragment, view);
                return;
            case 4:
                MapDetailsFragmentV2.onViewFavouritesClicked(this.fragment, view);
                return;
            case 5:
                MapDetailsFragmentV2.onMyLocationClicked(this.fragment, view);
                return;
            default:
                MapDetailsFragmentV2.onClearSearchLocationClicked(this.fragment, view);
                return;
        }
    }
}
