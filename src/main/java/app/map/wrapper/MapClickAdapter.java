package app.map.wrapper;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;

import sg.com.brilalor.spservices.fragment.ev.MapDetailsFailureCallback;
import sg.com.brilalor.spservices.fragment.ev.MapDetailsFragmentV2;

public class MapClickAdapter implements HuaweiMap.OnMapClickListener {

    public final MapWrapper.MapClickListener listener;

    public MapClickAdapter(MapWrapper mapWrapper, MapWrapper.MapClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        MapDetailsFragmentV2.handleMapClick(((MapDetailsFailureCallback) listener).fragment, new ActivityViewModelStoreHelper(latLng.latitude, latLng.longitude));
    }

}
