package app.signals

import app.event.ContentEvent
import app.event.EventLiveData
import sg.com.brilalor.spservices.model.PushNotification

/**Single state key for containing a single PushNotification state */
object PushNotificationEventKey : EventLiveData<ContentEvent<PushNotification>>()
