package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HMS Map Kit's HuaweiMap (Map Kit is not served here): keeps its markers, camera and listeners
 * in memory and draws nothing. No Huawei map view exists here, so the app builds one only where it is given.
 */
public class HuaweiMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }
}
