package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Looper
import androidx.appcompat.widget.l_2
import app.crypto.ArrayUtils
import com.google.android.gms.location.LocationRequest
import com.huawei.hms.location.LocationSettingsRequest
import gmslocation.GmsSettingsRequest
import location.LocationCallbackHolder
import location.LocationRequestBuilder
import location.SettingsRequestHolder
import location.exception.LocationException

class LocationFetcher(
    private val minIntervalMillis: Long,
    private val intervalMillis: Long,
    private val activity: Activity,
    private val locationCallback: LocationFetchCallback
) {
    private val locationClient = ArrayUtils.getLocationClient(activity)

    fun createLocationRequest(): LocationRequestBuilder {
        return LocationRequestBuilder().apply {
            interval = minIntervalMillis
            fastestInterval = intervalMillis
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    /**
     * Every delivered result reports finished first, then success. This one instance is registered
     * for updates.
     */
    private val locationCallbackAdapter = object : LocationCallbackHolder() {
        @SuppressLint("MissingPermission")
        override fun deliver(locationResult: l_2) {
            locationCallback.onGetLocationFinished()
            locationCallback.onLocationSuccess(locationResult.l())
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocation() {
        // The settings check covers both GMS and HMS requests. When gmsRequest is null, the GMS
        // list stays empty.
        val sdkInfo = createLocationRequest()
        val gmsLocationRequests: MutableList<LocationRequest> = ArrayList()
        val builder = LocationSettingsRequest.Builder()
        sdkInfo.gmsRequest?.let{gmsLocationRequests.add(it)}
        builder.addLocationRequest(sdkInfo.hmsRequest)
        builder.setAlwaysShow(true)

        val settingsClient = ArrayUtils.getSettingsClient(activity)
        val resultTask =
            settingsClient.checkLocationSettings(
                SettingsRequestHolder(
                    GmsSettingsRequest(
                        gmsLocationRequests,
                        true,
                        false,
                        null
                    ),
                    builder.build()
                )
            )
        // Updates are requested only after the settings check succeeds, using a freshly built
        // request, and arrive on the main looper.
        resultTask.addOnSuccessListener {
            locationClient.requestLocationUpdates(createLocationRequest(), locationCallbackAdapter, Looper.getMainLooper())
        }.addOnFailureListener { e: Exception ->
            locationCallback.onLocationFailure(LocationException(e.message, e.cause))
        }
    }

}
