package premise

/**
 * One option of a premise's more-options sheet (PremiseMoreOptionBottomDialog): its text, and what a
 * tap does with that text; an option without [onClick] only closes the sheet.
 */
data class PremiseOptionItem(
    val title: String,
    val onClick: ((String) -> Unit)? = null
)
