package app.injection

import sg.com.brilalor.spservices.activity.NotificationTrampolinesActivity
import sg.com.brilalor.spservices.activity.NotificationTrampolinesActivity_GeneratedInjector

/**
 * The Hilt base of NotificationTrampolinesActivity; only that activity may extend it.
 */
abstract class InjectableNotificationTrampolinesActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as NotificationTrampolinesActivity_GeneratedInjector).injectNotificationTrampolinesActivity(this as NotificationTrampolinesActivity)
    }
}
