/*
 * Single shared event key whose values are ConsumableEvent instances.
 */
package app.signals

import app.event.ConsumableEvent
import app.event.EventLiveData

object ValueKey : EventLiveData<ConsumableEvent>() {

}
