/*
 * Puts either a Google or a Huawei map behind one API, choosing the backend by which field is
 * non-null. Each operation checks isGoogleMap, then isHuaweiMap, and forwards to that backend
 * using the matching half of a paired argument such as MarkerOptionsHolder or MapPair. The nested
 * listener interfaces are the backend-neutral callbacks that the click adapters feed.
 */
package app.map.wrapper;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;

import markeroptions.MarkerOptionsHolder;

public class MapWrapper {

    public GoogleMap googleMap;
    public HuaweiMap huaweiMap;

    public MapWrapper(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    public MapWrapper(HuaweiMap huaweiMap) {
        this.huaweiMap = huaweiMap;
    }

    /**
     * The Google path reads holder.googleOptions and the HuaweiMap path reads holder.huaweiOptions. Returns
     * null when neither backend is set.
     */
    public MarkerHandle addMarker(MarkerOptionsHolder holder) {
        MarkerHandle ret = null;
        if (isGoogleMap()) {
            ret = new MarkerHandle(googleMap.addMarker(holder.googleOptions), null);
        }
        // If both fields were set, this result would replace the Google one.
        if (isHuaweiMap()) {
            ret = new MarkerHandle(null, huaweiMap.addMarker(holder.huaweiOptions));
        }
        return ret;
    }

    /**
     * The update must carry an object of the set backend's CameraUpdate type in the matching slot;
     * otherwise the cast throws ClassCastException.
     */
    public void animateCamera(MapPair update) {
        if (isGoogleMap()) {
            googleMap.animateCamera((CameraUpdate) update.google);
        }
        if (isHuaweiMap()) {
            huaweiMap.animateCamera((com.huawei.hms.maps.CameraUpdate) update.huawei);
        }
    }

    /**
     * The Google map goes in the second MapPair constructor argument and the Huawei map in the
     * first; returns null when neither backend is set.
     */
    public MapPair getMaps() {
        if (isGoogleMap()) {
            return new MapPair(null, googleMap);
        }
        if (isHuaweiMap()) {
            return new MapPair(huaweiMap, null);
        }
        return null;
    }

    public final boolean isGoogleMap() {
        return googleMap != null;
    }

    public final boolean isHuaweiMap() {
        return huaweiMap != null;
    }

    public interface MapClickListener {
        void onMapClick(mapwrapper.MapClickEvent event);
    }

    public interface MarkerListener {
        boolean onMarkerClick(MarkerHandle marker);
    }

}
