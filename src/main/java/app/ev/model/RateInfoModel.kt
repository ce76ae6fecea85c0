package app.ev.model

/**
 * What the charging-rate info dialog shows for a rate: its title and description texts, the link the
 * description opens (none for the excess rate) and the label its button is tracked under.
 */
data class RateInfoModel(
    val titleResId: Int,
    val descriptionResId: Int,
    val link: String?,
    val eventLabel: String,
)
