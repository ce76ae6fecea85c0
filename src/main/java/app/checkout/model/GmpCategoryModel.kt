/*
 * Pairs a category's display text with its filter value, both defaulting to empty.
 */
package app.checkout.model

data class GmpCategoryModel(
    val categoryDisplay: String? = "",
    val categoryFilter: String? = ""
)
