package app.util

import androidx.appcompat.widget.l_2
import java.lang.ref.WeakReference
import location.LocationCallbackHolder

internal class LocationListenerAdapter(callback: LocationCallback2) : LocationCallbackHolder() {
    /**
     * Held weakly so this adapter does not keep the callback alive; once it is collected, updates
     * are dropped.
     */
    private val callbackRef: WeakReference<LocationCallback2>

    override fun deliver(update: l_2) {
        val callback = callbackRef.get()
        callback?.onLocationChanged(update.l())
    }

    init {
        callbackRef = WeakReference(callback)
    }
}
