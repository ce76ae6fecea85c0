package app.signals

import app.event.ContentEvent
import app.event.EventLiveData

/** Boolean notifications key. */
object BooleanFlagKey : EventLiveData<ContentEvent<Boolean>>()
