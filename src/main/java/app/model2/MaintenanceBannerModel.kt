/*
 * Holds banner title and message, both empty by default, plus an optional callback taking a
 * string.
 */
package app.model2

data class MaintenanceBannerModel(
    val title: String = "",
    val message: String = "",
    var deeplink: ((String) -> Unit)? = null,
)
