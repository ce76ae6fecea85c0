package app.adapters

import sg.com.brilalor.spservices.model.co2.Question

/**
 * Forwards an answer option chosen for a [Question] to the owner's answer callback, if one is set.
 */
class QuestionAnswerListener(val owner: QuestionAnswerState) : (Question, String) -> Unit {
    /**
     * This does nothing while onAnswerChanged is null. The callback is read on every call, so it
     * can be set later.
     */
    override fun invoke(question: Question, answerOption: String) {
        owner.onAnswerChanged?.invoke(question, answerOption)
    }
}
