/*
 * Describes a named category that holds a quiz, with an optional alternative name.
 */
package sg.com.brilalor.spservices.model.co2

import sg.com.brilalor.spservices.domain.Quiz
import sg.com.brilalor.spservices.domain.QuizImpl

data class QuestionCategory(val id: String,
                            val name: String,
                            val altName: String = "",
                            val description: String,
                            val quiz: Quiz) {
    companion object {
        /**
         * Shared instance with every text field blank and a QuizImpl built over an empty list.
         */
        val EMPTY = QuestionCategory("", "", "", "",
            QuizImpl(listOf()))
    }
}
