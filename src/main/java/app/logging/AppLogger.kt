package app.logging

/**
 * Static-style logging for the app's classes: each line goes to the shared [LogDispatcher] with
 * its tag and level.
 */
object AppLogger {

    @JvmStatic fun log(tag: String, message: String) = dispatch(tag, message, LogLevel.INFO)

    fun warning(tag: String, message: String) = dispatch(tag, message, LogLevel.WARNING)

    fun warn(tag: String, message: String) = warning(tag, message)

    fun logWarning(tag: String, message: String) = warning(tag, message)

    /**
     * An error line; with [throwable], its description follows the message.
     */
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        val text = throwable?.let { "$message ${LogDispatcher.describeException(it)}" } ?: message
        dispatch(tag, text, LogLevel.ERROR)
    }

    fun logError(tag: String, message: String) = error(tag, message)

    private fun dispatch(tag: String, message: String, level: LogLevel) {
        LogDispatcher.getInstance()?.log(tag, message, level, null)
    }
}
