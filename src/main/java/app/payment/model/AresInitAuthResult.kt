package app.payment.model

/**
 * Ares api call result
 *
 * @property initAuthId from Ares
 * @property redirectHtml from Ares
 * @property userAgent from Ares
 */
data class AresInitAuthResult(
    val initAuthId: String,
    val redirectHtml: String,
    var userAgent: String = ""
)
