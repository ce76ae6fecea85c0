package com.huawei.hms.location;

/** Stand-in for HMS Location Kit's LocationAvailability (Location Kit is not served here). */
public class LocationAvailability {
    private final boolean available;

    public LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
