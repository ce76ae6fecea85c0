package com.huawei.hms.maps.model;

/** Stand-in for HMS Map Kit's MarkerOptions (see HuaweiMap): a marker's position and icon. */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
