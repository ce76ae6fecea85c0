package app.ui

import sg.com.brilalor.spservices.widget.TextSingleSelectedView

/** The close button of a TextSingleSelectedView's selection sheet: closes the sheet. */
class DismissSheetAction(private val view: TextSingleSelectedView) : () -> Unit {
    override fun invoke() {
        view.bottomSheetDialog.dismiss()
    }
}
