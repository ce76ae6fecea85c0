package app.util

import android.location.Location
import location.exception.LocationException

/**
 * LocationFetcher reports onGetLocationFinished just before each onLocationSuccess.
 */
interface LocationFetchCallback {
    fun onGetLocationStart()
    fun onGetLocationFinished()

    fun onLocationSuccess(location: Location)
    fun onLocationFailure(locationException: LocationException)
    fun requestPermissions(permissions: Array<String>, requestCode: Int)
    fun onPermissionDenied()
}
