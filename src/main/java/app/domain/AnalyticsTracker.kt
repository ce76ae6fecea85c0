package app.domain

import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent

/**
 * Signals without a payload: each call posts a fresh [ConsumableEvent] that observers consume once.
 */
object AnalyticsTracker {

    /** Posts a new event to [events]; safe from any thread. */
    fun report(events: MutableLiveData<ConsumableEvent>) {
        events.postValue(ConsumableEvent())
    }

    /** Tells the screen that the flow cannot go on (it leaves or shows its failure). */
    fun postNavigationFailure(events: MutableLiveData<ConsumableEvent>) {
        report(events)
    }
}
