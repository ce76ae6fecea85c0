/*
 * Callback whose onFailure passes the exception from a failed request to MapDetailsFragmentV2's
 * onRequestLocationSettingsFailed.
 */
package sg.com.brilalor.spservices.fragment.ev;

import location.LocationResultListener;
import app.map.wrapper.MapWrapper;

public final class MapDetailsFailureCallback implements MapWrapper.MarkerListener, MapWrapper.MapClickListener, LocationResultListener {
    public final MapDetailsFragmentV2 fragment;

    /**
     * The int argument is not kept, so every instance forwards to the same handler.
     */
    public MapDetailsFailureCallback(MapDetailsFragmentV2 mapDetailsFragmentV2, int i) {
        this.fragment = mapDetailsFragmentV2;
    }

    @Override
    public void onFailure(Exception exc) {
        MapDetailsFragmentV2.onRequestLocationSettingsFailed(this.fragment, exc);
    }
}
