/*
 * Holds the mutable state of a chart navigation control, plus its previous, next and optional
 * option-selection callbacks.
 */
package app.dashboard.model

data class ChartControllerData(
    var label: String = "",
    var prevEnabled: Boolean = false,
    var nextEnabled: Boolean = false,
    var options: List<String> = listOf(),
    var selectedIndex: Int = 0,
    val onNextClick: () -> Unit,
    val onPrevClick: () -> Unit,
    val onOptionSelected: ((option: String) -> Unit)?
)
