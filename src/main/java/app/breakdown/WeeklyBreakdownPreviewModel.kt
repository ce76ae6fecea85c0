/*
 * Holds one row of a weekly breakdown preview: display values default to zero or empty, while
 * completion, count and expansion state stay mutable.
 */
package app.breakdown

data class WeeklyBreakdownPreviewModel(
    val icon: Int? = 0,
    val type: String? = "",
    val percent: Int? = 0,
    val description: String? = "",
    val price: String? = "",
    val isPreview: Boolean? = false,
    val tick: String? = "",
    val numberTick: Int? = 0,
    val watt: Float? = 0f,
    val contentLights: String? = "",
    var isCompleted: Boolean = false,
    var count: String = "",
    var isExpand: Boolean = false,
)
