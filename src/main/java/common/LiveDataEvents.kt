package common

import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent

/** Posts a fresh one-off event to this channel; safe from any thread. */
fun MutableLiveData<ConsumableEvent>.post() {
    postValue(ConsumableEvent())
}
