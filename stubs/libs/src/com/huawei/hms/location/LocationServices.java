package com.huawei.hms.location;

import android.content.Context;

/** Stand-in for HMS Location Kit's LocationServices (Location Kit is not served here). */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
