/*
 * Holds a maintenance notice's title, description and FAQ list, all reassignable.
 */
package app.ev.model

data class EvMaintenanceDetails(
    var title: String = "",
    var description: String = "",
    var faq: List<EvMaintenanceFaq> = emptyList()
)
