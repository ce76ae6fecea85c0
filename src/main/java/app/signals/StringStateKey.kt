package app.signals

import app.event.ContentEvent
import app.event.EventLiveData

/** Single state key for containing a single string state. */
object StringStateKey : EventLiveData<ContentEvent<String>>()
