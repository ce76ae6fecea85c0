/*
 * Groups the string keys for notification setting channels; SOURCE retention keeps the annotation
 * out of compiled classes, leaving the constants.
 */
package sg.com.brilalor.spservices.model

/**
 * Indicates the management options for notification settings.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class NotificationSettingType {
    companion object {
        const val IN_APP_DIALOG = "inappdialog"
        const val PUSH = "push"
        const val EMAIL = "email"
        const val SMS = "sms"
        const val SOUND = "sound"
    }
}
