package app.databinding

import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent

/**
 * Raises a new one-off event on a live data channel.
 */
object ViewModelFactories {

    /** Sets the event; call it on the main thread. */
    fun installFactory(target: MutableLiveData<ConsumableEvent>) {
        target.value = ConsumableEvent()
    }

    /** Posts the event, from any thread. */
    fun postEvent(target: MutableLiveData<ConsumableEvent>) {
        target.postValue(ConsumableEvent())
    }
}
