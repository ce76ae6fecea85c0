/*
 * A district list entry, with flags for header, own district and selection.
 */
package app.goals

data class SusGoalDistrictItem(
    val code: String? = null,
    val name: String? = null,
    val premises: List<String?>? = null,
    val isMyDistrict: Boolean = false,
    val isHeader: Boolean = false,
    val isSelected: Boolean = false
)
