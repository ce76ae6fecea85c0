package app.map.wrapper;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.Marker;

import sg.com.brilalor.spservices.fragment.ev.MapDetailsFailureCallback;
import sg.com.brilalor.spservices.fragment.ev.MapDetailsFragmentV2;

public class MarkerClickAdapter implements HuaweiMap.OnMarkerClickListener {

    public final MapWrapper.MarkerListener listener;

    public MarkerClickAdapter(MapWrapper mapWrapper, MapWrapper.MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return MapDetailsFragmentV2.handleMarkerClick(((MapDetailsFailureCallback) listener).fragment, new MarkerHandle(null, marker));
    }

}
