package com.huawei.hms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ResolvableApiException;

/**
 * Stand-in for HMS Location Kit's SettingsClient (Location Kit is not served here), over the
 * platform's LocationManager: the check passes when a location provider is on; otherwise it fails
 * with RESOLUTION_REQUIRED (6), whose resolution opens the system's location settings.
 */
public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        TaskCompletionSource<LocationSettingsResponse> source = new TaskCompletionSource<>();
        if (gps || network) {
            source.setResult(new LocationSettingsResponse(gps, network));
        } else {
            PendingIntent resolution = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            source.setException(new ResolvableApiException(6, "location settings are off", resolution));
        }
        return source.getTask();
    }
}
