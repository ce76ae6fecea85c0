/*
 * Passes a tapped link's URL and text to the owner's onLinkTap handler, doing nothing when that
 * handler is null.
 */
package app.ui

internal class UrlTextCallback(private val owner: LearnMoreDialog) : Function2<String, String, Unit> {
    override fun invoke(url: String, text: String) {
        owner.onLinkTap?.invoke(url, text)
    }
}
