package app.adapters

import sg.com.brilalor.spservices.model.co2.Question

/**
 * A question row that reports the answers chosen in it; [QuestionAnswerListener] forwards to it.
 */
interface QuestionAnswerState {
    val onAnswerChanged: ((Question, String) -> Unit)?
}
