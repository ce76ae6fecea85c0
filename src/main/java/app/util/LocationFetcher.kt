/*
 * Fetches device locations through a fused provider client, after first checking the location
 * settings. requestLocation builds one request, puts its GMS and HMS forms into a combined
 * settings check, and only after a successful check starts updates delivered on the main looper.
 * Each update reaches the LocationFetchCallback through locationCallbackAdapter, and a failed
 * check is reported through onLocationFailure.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.huawei.hms.location.LocationSettingsRequest
import errors.LocationException
import location.LocationCallbackHolder
import location.LocationRequestBuilder
import location.LocationUpdate
import location.SettingsRequestHolder
import locationservice.LocationServiceProvider

class LocationFetcher(
    private val minIntervalMillis: Long,
    private val intervalMillis: Long,
    val activity: Activity,
    val locationCallback: LocationFetchCallback
) {
    val locationClient = LocationServiceProvider.getFusedLocationProviderClient(activity)

    /**
     * A new builder is made on every call, so the settings check and the update request each get
     * their own instance with the same interval, fastest interval and high-accuracy priority.
     */
    fun createLocationRequest(): LocationRequestBuilder {
        return LocationRequestBuilder().apply {
            setInterval(intervalMillis)
            setFastestInterval(minIntervalMillis)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }

    val locationCallbackAdapter = object : LocationCallbackHolder() {
        @SuppressLint("MissingPermission")
        override fun deliver(locationResult: LocationUpdate) {
            locationCallback.onGetLocationFinished()
            locationCallback.onLocationSuccess(locationResult.lastLocation)
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocation() {
        val sdkInfo = createLocationRequest()
        val gmsLocationRequests: MutableList<LocationRequest> = ArrayList()
        val builder = LocationSettingsRequest.Builder()
        // The GMS form may be null, in which case the GMS settings request carries no location
        // requests.
        sdkInfo.gmsRequest?.let{gmsLocationRequests.add(it)}
        builder.addLocationRequest(sdkInfo.hmsRequest)
        builder.setAlwaysShow(true)

        val settingsClient = LocationServiceProvider.getSettingsClient(activity)
        val resultTask =
            settingsClient.checkLocationSettings(
                SettingsRequestHolder(
                    com.google.android.gms.location.LocationSettingsRequest.Builder()
                        .addAllLocationRequests(gmsLocationRequests).setAlwaysShow(true).build(),
                    builder.build()
                )
            )
        resultTask.addOnCompleteListener {
            // The complete listener also fires on failure, so updates are requested only when the
            // check succeeded.
            if (it.isSuccessful()) {
                locationClient.requestUpdates(createLocationRequest(), locationCallbackAdapter, Looper.getMainLooper())
            }
        }.addOnFailureListener { e: Exception ->
            locationCallback.onLocationFailure(e as? LocationException)
        }
    }

}
