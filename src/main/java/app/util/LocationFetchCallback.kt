/*
 * Callbacks a location fetch reports to, covering start and finish, success or failure, permission
 * requests and denial.
 */
package app.util

import android.location.Location
import errors.LocationException

interface LocationFetchCallback {
    fun onGetLocationStart()
    fun onGetLocationFinished()

    fun onLocationSuccess(location: Location)
    fun onLocationFailure(locationException: LocationException?)
    fun requestPermissions(permissions: Array<String>, requestCode: Int)
    fun onPermissionDenied()
}
