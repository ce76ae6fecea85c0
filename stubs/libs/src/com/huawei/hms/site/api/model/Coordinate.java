package com.huawei.hms.site.api.model;

/** Stand-in for HMS Site Kit's Coordinate (Site Kit is not served here): a latitude and longitude. */
public class Coordinate {
    public final double lat;
    public final double lng;

    public Coordinate(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
