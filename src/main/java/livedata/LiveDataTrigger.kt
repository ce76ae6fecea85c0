package livedata

import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent

/**
 * Sends a one-time signal without content: sets a fresh [ConsumableEvent] as the value, so an
 * observer that consumes events reacts once. Call it on the main thread.
 */
fun MutableLiveData<in ConsumableEvent>.trigger() {
    value = ConsumableEvent()
}
