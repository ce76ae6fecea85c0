/*
 * Calls onError only for events whose isPending is true, and calls consume() on each one before
 * passing its error, possibly null, to the callback.
 */
package app.analytics

import androidx.lifecycle.Observer
import sg.com.brilalor.spservices.api.SpApiError

class ApiErrorObserver(private val onError: (SpApiError?) -> Unit) : Observer<ApiErrorEvent> {

    /**
     * @see Observer.onChanged
     */
    override fun onChanged(errorEvent: ApiErrorEvent) {
        if (errorEvent == null || !errorEvent.isPending) {
            return
        }

        errorEvent.consume()
        onError(errorEvent.error)
    }
}
