/*
 * Wraps LocationManager, so each task is already complete when returned, unlike Location Kit's
 * asynchronous ones; getLastLocation gives the GPS fix, else the network one, else null.
 */
package com.huawei.hms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for HMS Location Kit's FusedLocationProviderClient (Location Kit is not served here),
 * over the platform's LocationManager: high accuracy (100, 200) asks the GPS provider, other
 * priorities the network provider, and each location the provider reports is passed on as a
 * LocationResult.
 */
@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        source.setResult(location);
        return source.getTask();
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        listeners.put(callback, listener);
        String provider = request.getPriority() == 100 || request.getPriority() == 200
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // fastestInterval is ignored here and onLocationAvailability is never called, unlike
        // Location Kit.
        manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
