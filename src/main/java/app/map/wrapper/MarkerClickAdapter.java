/*
 * Turns Huawei marker clicks into MarkerListener calls, wrapping the clicked marker in a
 * MarkerHandle with only huaweiMarker set and returning the listener's boolean unchanged.
 */
package app.map.wrapper;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.Marker;

public class MarkerClickAdapter implements HuaweiMap.OnMarkerClickListener {

    public final MapWrapper.MarkerListener listener;

    public MarkerClickAdapter(MapWrapper mapWrapper, MapWrapper.MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return listener.onMarkerClick(new MarkerHandle(null, marker));
    }

}
