/*
 * Holds nullable icon, title and button resource ids, an email string, and a replaceable
 * call-to-action callback.
 */
package app.model2

data class GenericInfoUIModel(
    val iconImageId: Int?,
    val title: Int?,
    val email: String?,
    val ctaString: Int?,
    var onCTA: (() -> Unit)?
)
