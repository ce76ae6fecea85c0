package app.databinding

import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent

/** Signals a one-time event with no content (e.g. "there is a next story") to [EventObserver]s. */
fun MutableLiveData<ConsumableEvent>.call() {
    value = ConsumableEvent()
}
