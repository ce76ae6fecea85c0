package sg.com.brilalor.spservices.domain

import sg.com.brilalor.spservices.model.co2.AnswerCategory
import sg.com.brilalor.spservices.model.co2.Question

internal class QuizImpl(private val questions: List<Question>) : Quiz {

    /**
     * Keyed by question id, with at most one AnswerCategory per question.
     */
    private var answers: MutableMap<String, AnswerCategory> = mutableMapOf()

    override fun updateAnswer(question: Question, answer: String) {
        // An empty answer takes the removal path. A single-answer question loses its stored answer
        // entirely.
        if (answer.isNullOrEmpty()) {
            answers[question.id]?.run {
                if (!this.isMultiAnswer) {
                    // remove single answer if it exist
                    answers.remove(question.id)
                } else if(answers.containsKey(question.id)){
                    // remove answer from list of answers if it exist
                    answers[question.id]?.value?.remove(answer)

                    // remove question if there are no answers
                    if (answers[question.id]?.value.isNullOrEmpty()) {
                        answers.remove(question.id)
                    }
                }
            }
        } else {
            answers[question.id]?.run {
                // Multi-answer questions collect distinct values, and repeated answers are
                // ignored.
                if (this.isMultiAnswer) {
                    if(!answers[question.id]?.value?.contains(answer)!!) {
                        answers[question.id]?.value?.add(answer)
                    }
                } else {
                    // For single-answer questions, a new answer replaces the previous one.
                    answers[question.id] = AnswerCategory(
                        questionId = question.id,
                        answerType = question.answerType,
                        value = mutableListOf(answer)
                    )
                }
            } ?: run {
                // The first answer to any question creates its entry.
                answers[question.id] = AnswerCategory(
                    questionId = question.id,
                    answerType = question.answerType,
                    value = mutableListOf(answer)
                )
            }
        }
    }

    override fun getAllQuestions(): List<Question> {
        return questions
    }

    override fun getAnswer(questionId: String): AnswerCategory? {
        return answers[questionId]
    }

    /**
     * Example: with five questions of which two are optional, mandatoryCount is 3, and the quiz is
     * valid once those three mandatory questions have answers stored.
     */
    override fun isValid(): Boolean {
        //check if answered all the mandatory questions/answers
        var mandatoryCount = questions.size
        questions.forEach {
            if(!it.mandatoryToAnswer) {
                mandatoryCount -= 1
            }
        }
        return mandatoryCount <= questions.count { it.mandatoryToAnswer && answers.containsKey(it.id) }
    }

}
