@file:JvmName("GreenieUpQuizKt")

package sg.com.brilalor.spservices.model.community

import sg.com.brilalor.spservices.domain.QuizImpl
import sg.com.brilalor.spservices.model.co2.AnswerOption
import sg.com.brilalor.spservices.model.co2.Question
import sg.com.brilalor.spservices.model.co2.QuestionCategory

/**
 * Wraps one quiz as a single-question category. The question id is answerId, and each option gets
 * an empty third field.
 */
fun GreenieUpQuiz.toQuestionCategory(): QuestionCategory = QuestionCategory(
    categoryRewardValue = "",
    title = "",
    description = "",
    category = "",
    quiz = QuizImpl(
        listOf(
            Question(
                id = this.answerId,
                value = this.question,
                suggestedAnswer = "",
                enabled = true,
                type = 2,
                description = "",
                answerOptions = this.answerOptions.map { AnswerOption(it.id, it.value, "") },
                announcementMessages = listOf()
            )
        )
    )
)

/**
 * Builds from toQuestionCategory, so both conversions share one question.
 */
fun GreenieUpQuiz.toQuiz(): QuizImpl = QuizImpl(this.toQuestionCategory().quiz.answers)
