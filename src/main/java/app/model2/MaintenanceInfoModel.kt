/*
 * Holds a screen title, a title and a message, each defaulting to an empty string.
 */
package app.model2

data class MaintenanceInfoModel(
    val screenTitle: String = "",
    val title: String ="",
    val message: String = "",
)
