package app.util

import android.location.Location

/**
 * Callback which notifies observers when the current location of the user has changed.
 */
interface LocationCallback2 {

    /**
     * Called when the current location of the user changes.
     */
    fun onLocationChanged(newLocation: Location)
}
