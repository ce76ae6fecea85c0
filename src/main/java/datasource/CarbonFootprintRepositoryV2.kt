package datasource

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.OneUpApi
import sg.com.brilalor.spservices.api.queries.QueryConstants
import sg.com.brilalor.spservices.api.response.Co2QuizResultResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The user's carbon footprint questionnaires on the OneUp service.
 */
class CarbonFootprintRepositoryV2(private val oneUpApi: OneUpApi) {

    /** The completed questionnaires with the dates of their results (lastQuizCompletionDate). */
    fun fetchFlag(): Flow<ResourceV2<Co2QuizResultResponse>> =
        oneUpApi.getCo2QuizResult(QueryConstants.QUERY_CO2_TAKEN_QUIZ)

    /** Whether the user has completed a questionnaire (hasTakenQuiz). */
    fun observeValue(): Flow<ResourceV2<Co2QuizResultResponse>> =
        oneUpApi.getCo2QuizResult(QueryConstants.QUERY_HAS_TAKEN_QUIZ)
}
