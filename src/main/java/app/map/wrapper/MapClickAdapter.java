/*
 * Bridges Huawei map clicks to the backend-neutral MapClickListener by copying each clicked
 * latitude and longitude into a new MapClickEvent.
 */
package app.map.wrapper;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;

import mapwrapper.MapClickEvent;

public class MapClickAdapter implements HuaweiMap.OnMapClickListener {

    public final MapWrapper.MapClickListener listener;

    public MapClickAdapter(MapWrapper mapWrapper, MapWrapper.MapClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A fresh event is built per click, so listeners never share event objects.
        listener.onMapClick(new MapClickEvent(latLng.latitude, latLng.longitude));
    }

}
