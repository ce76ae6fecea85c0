package app.util

import android.location.Location

/**
 * Callback which notifies observers when the current location of the user has changed.
 */
interface LocationChangeCallback {

    /**
     * Called when the current location of the user changes.
     */
    fun onLocationChanged(newLocation: Location)
}
