package com.huawei.hms.location;

/** Stand-in for HMS Location Kit's LocationSettingsResponse (Location Kit is not served here). */
public class LocationSettingsResponse {
    private final boolean gpsUsable;
    private final boolean networkLocationUsable;

    public LocationSettingsResponse(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }

    public boolean isNetworkLocationUsable() {
        return networkLocationUsable;
    }
}
