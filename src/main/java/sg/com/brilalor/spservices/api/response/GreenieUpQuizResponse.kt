package sg.com.brilalor.spservices.api.response

import sg.com.brilalor.spservices.model.community.GreenieUpQuiz

/**
 * Every null becomes 0, an empty string or an empty list, including answer option ids and values.
 */
fun GreenieUpQuizResponse.toGreenieUpQuiz(): GreenieUpQuiz {
    return GreenieUpQuiz(
            adId = adId ?: 0,
            name = name.orEmpty(),
            creativeType = creativeType.orEmpty(),
            deeplinkUrl = creative?.deeplinkUrl.orEmpty(),
            question = creative?.question.orEmpty(),
            answerId = creative?.answerId.orEmpty(),
            answerOptions = creative?.answerOptions?.map { GreenieUpQuiz.AnswerOptions(it.id.orEmpty(), it.value.orEmpty()) } ?: arrayListOf()
    )
}
