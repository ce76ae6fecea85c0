/*
 * Holds a maintenance message that defaults to an empty string.
 */
package sg.com.brilalor.spservices.model

data class ExploreItemMaintenance(
    val message: String = ""
)
