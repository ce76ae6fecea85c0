package app.domain

/**
 * Registers the push token, either passed in directly or fetched first.
 */
interface PushTokenRegistrar {
    /**
     * Fetches the notification Token and then calls [registerNotificationToken] with it when it isn't blank
     */
    fun registerStoredToken()

    /**
     * Registers notification Token
     */
    fun registerNotificationToken(token: String)
}
