package sg.com.brilalor.spservices.domain

import sg.com.brilalor.spservices.model.co2.AnswerCategory
import sg.com.brilalor.spservices.model.co2.Question

/**
 * A set of questions and the answers given to them so far.
 */
interface Quiz {

    fun updateAnswer(question: Question, answer: String)

    fun getAllQuestions(): List<Question>

    fun getAnswer(questionId: String): AnswerCategory?

    /** Whether every mandatory question has an answer. */
    fun isValid(): Boolean
}
