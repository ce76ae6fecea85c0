package app.viewmodel.coroutines

/**
 * The charging-point list's filter: the charger types picked ("powerType kwh", e.g. "AC 22"),
 * whether only points with a free connector count (enabled), whether only exclusive points count
 * (selected), and the searched place (its label and latitude/longitude; no coordinates: sort by
 * the device's location).
 */
data class SelectionState(
    val items: ArrayList<String>,
    var enabled: Boolean,
    var selected: Boolean,
    var label: String,
    var coordinates: Pair<Double, Double>?
)
