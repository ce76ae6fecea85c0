package listeners

import sg.com.brilalor.spservices.widget.questionnaire.SelectInputQuestion

/**
 * Closes the answer options sheet of a [SelectInputQuestion] (its close button).
 */
class DismissOnClick(private val question: SelectInputQuestion) : () -> Unit {
    override fun invoke() {
        question.bottomSheetDialog.dismiss()
    }
}
