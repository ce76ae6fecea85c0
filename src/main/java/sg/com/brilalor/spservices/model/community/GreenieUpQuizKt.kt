/*
 * Converts a GreenieUpQuiz into the co2 quiz model as one mandatory question, wrapped in a blank
 * category or directly in a QuizImpl.
 */
@file:JvmName("GreenieUpQuizKt")

package sg.com.brilalor.spservices.model.community

import sg.com.brilalor.spservices.domain.QuizImpl
import sg.com.brilalor.spservices.model.co2.AnswerOption
import sg.com.brilalor.spservices.model.co2.Question
import sg.com.brilalor.spservices.model.co2.QuestionCategory

/**
 * The question's id comes from answerId; each option keeps its id and value, with an empty third
 * argument.
 */
fun GreenieUpQuiz.toQuestionCategory(): QuestionCategory = QuestionCategory(
    id = "",
    name = "",
    description = "",
    quiz = QuizImpl(
        listOf(
            Question(
                id = this.answerId,
                value = this.question,
                description = "",
                mandatoryToAnswer = true,
                answerType = 2,
                answerHint = "",
                answerOption = this.answerOptions.map { AnswerOption(it.id, it.value, "") },
                defaults = listOf()
            )
        )
    )
)

/**
 * Goes through toQuestionCategory, so both conversions yield the same single question.
 */
internal fun GreenieUpQuiz.toQuiz(): QuizImpl = QuizImpl(this.toQuestionCategory().quiz.getAllQuestions())
