/*
 * Google counterpart of MarkerClickAdapter: each clicked GoogleMap marker is wrapped in a
 * MarkerHandle with only googleMarker set, and the listener's return value is passed back.
 */
package app.map.wrapper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class MarkerListenerAdapter implements GoogleMap.OnMarkerClickListener {

    public final MapWrapper.MarkerListener listener;

    public MarkerListenerAdapter(MapWrapper mapWrapper, MapWrapper.MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return listener.onMarkerClick(new MarkerHandle(marker, null));
    }

}
