/*
 * Each factory runs isGmsAvailable on every call and wraps the matching platform client in the
 * app's LocationClient or SettingsChecker. Callers then use one interface, whichever backend is
 * present.
 */
package locationservice

import android.content.Context
import location.GmsLocationClient
import location.GmsSettingsChecker
import location.HmsLocationClient
import location.HmsSettingsChecker
import location.LocationClient
import location.SettingsChecker
import payments.isGmsAvailable

/**
 * The location clients of the device's services: Google's where Google Play services can be
 * used, else Huawei's.
 */
object LocationServiceProvider {

    /**
     * The settings client below is picked by the same test, so on a given device both clients come
     * from the same backend.
     */
    fun getFusedLocationProviderClient(context: Context): LocationClient =
        if (isGmsAvailable(context)) {
            GmsLocationClient(com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context))
        } else {
            HmsLocationClient(com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(context))
        }

    fun getSettingsClient(context: Context): SettingsChecker =
        if (isGmsAvailable(context)) {
            GmsSettingsChecker(com.google.android.gms.location.LocationServices.getSettingsClient(context))
        } else {
            HmsSettingsChecker(com.huawei.hms.location.LocationServices.getSettingsClient(context))
        }
}
