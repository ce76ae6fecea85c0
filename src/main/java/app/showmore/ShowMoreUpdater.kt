package app.showmore

import sg.com.brilalor.spservices.widget.showmore.CustomShowMoreTextView

/**
 * Passes the texts to [CustomShowMoreTextView.toggleContent] for the given view.
 */
class ShowMoreUpdater(
    private val view: CustomShowMoreTextView,
    private val texts: List<String>
) : () -> Unit {

    /**
     * Takes no arguments, so the view and texts are fixed when the updater is built.
     */
    override fun invoke(): Unit = CustomShowMoreTextView.toggleContent(view, texts)
}
