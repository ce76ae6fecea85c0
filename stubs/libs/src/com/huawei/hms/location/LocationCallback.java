package com.huawei.hms.location;

/** Stand-in for HMS Location Kit's LocationCallback (Location Kit is not served here). */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
