/*
 * Placeholder view content; only the icon is non-null, other fields accept null.
 */
package app.model2

data class DisplayPlaceHolderModel(
        val icon: Int,
        val title: String?,
        val message: String?,
        val cta: String?,
        val onClickCta: (() -> Unit)?)
