/*
 * Google counterpart of MapClickAdapter: each GoogleMap click becomes a MapClickEvent with the
 * same latitude and longitude, handed to the wrapped listener.
 */
package app.map.wrapper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import mapwrapper.MapClickEvent;

public class MapClickListenerAdapter implements GoogleMap.OnMapClickListener {

    public final MapWrapper.MapClickListener listener;

    public MapClickListenerAdapter(MapWrapper mapWrapper, MapWrapper.MapClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        listener.onMapClick(new MapClickEvent(latLng.latitude, latLng.longitude));
    }

}
