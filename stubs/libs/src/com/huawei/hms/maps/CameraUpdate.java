package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

/** Stand-in for HMS Map Kit's CameraUpdate (see HuaweiMap): a target and zoom, or bounds and padding. */
public class CameraUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
