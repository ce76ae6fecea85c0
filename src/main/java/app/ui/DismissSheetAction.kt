package app.ui

import sg.com.brilalor.spservices.widget.TextSingleSelectedView

class DismissSheetAction(private val view: TextSingleSelectedView) : () -> Unit {
  override fun invoke() {
    // Closes the dialog last stored on the view by ShowSelectionSheetAction.
    view.bottomSheetDialog.dismiss()
  }
}
