/*
 * Forwards location updates delivered to this LocationCallbackHolder to a weakly held
 * LocationChangeCallback. An update passes its lastLocation only while the callback is still
 * reachable and is dropped once it has been collected.
 */
package app.util

import java.lang.ref.WeakReference
import location.LocationCallbackHolder
import location.LocationUpdate

internal class LocationListenerAdapter(callback: LocationChangeCallback) : LocationCallbackHolder() {
    private val callbackRef: WeakReference<LocationChangeCallback>

    override fun deliver(update: LocationUpdate) {
        val callback = callbackRef.get()
        callback?.onLocationChanged(update.lastLocation)
    }

    init {
        callbackRef = WeakReference(callback)
    }
}
