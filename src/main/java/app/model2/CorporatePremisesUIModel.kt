/*
 * Carries section text and two separate click callbacks; description is an Int, unlike the String
 * title.
 */
package app.model2

data class CorporatePremisesUIModel(
    var sectionTitle: String? = null,
    var title: String,
    var description: Int? = null,
    var ctaString: String,
    var onFAQCTA: (() -> Unit)? = null,
    var onUportalCTA: (() -> Unit)? = null
)
