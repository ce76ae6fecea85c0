package app.signals

import app.event.ContentEvent
import app.event.EventLiveData

/** Single state key for containing a single boolean state. */
object BooleanToggleKey : EventLiveData<ContentEvent<Boolean>>()
