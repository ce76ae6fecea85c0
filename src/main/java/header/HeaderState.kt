package header

/**
 * What the pay tab's history header shows: its title, whether the title opens the premise list,
 * and the filter icons.
 */
data class HeaderState(
    val title: String,
    val isExpanded: Boolean,
    val filters: List<FilterItem>
)
