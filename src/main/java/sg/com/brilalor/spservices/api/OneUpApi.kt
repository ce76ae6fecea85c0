package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.queries.CompleteQuestInput
import sg.com.brilalor.spservices.api.queries.QueryConstants
import sg.com.brilalor.spservices.api.queries.QueryData
import sg.com.brilalor.spservices.api.queries.QueryRequest
import sg.com.brilalor.spservices.api.queries.QueryVariableCampaignIds
import sg.com.brilalor.spservices.api.queries.QueryVariableIds
import sg.com.brilalor.spservices.api.queries.QueryVariableInput
import sg.com.brilalor.spservices.api.queries.QueryVariableQuestID
import sg.com.brilalor.spservices.api.queries.QueryVariableRedeemGift
import sg.com.brilalor.spservices.api.response.GiftsRedeemResponse
import sg.com.brilalor.spservices.api.queries.SocialShareInput
import sg.com.brilalor.spservices.api.response.CompleteGreenieUpQuizResponse
import sg.com.brilalor.spservices.api.response.CompleteQuestResponse
import sg.com.brilalor.spservices.api.response.Co2QuizResultResponse
import sg.com.brilalor.spservices.api.response.CompleteStampQuestResponse
import sg.com.brilalor.spservices.api.response.ContestConsentResponse
import sg.com.brilalor.spservices.api.response.GreenAccountResponseV2
import sg.com.brilalor.spservices.api.response.QuestByIDsListResponse
import sg.com.brilalor.spservices.api.response.QuestClaimRewardsResponse
import sg.com.brilalor.spservices.api.response.ThemeQuestListResponse
import sg.com.brilalor.spservices.api.response.TierListResponseV2
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.community.SocialShareResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The OneUp (GreenUP) service: green account, tiers, quests, quizzes, rewards and contests, sent
 * as GraphQL documents to `/1up/graphql` on the authenticated endpoint.
 */
class OneUpApi(
    retrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter,
    val featureToggleManager: FeatureToggleManager
) {
    private val authApiService: OneUpApiService =
        retrofitBuilder.buildAuthEndpoint().create(OneUpApiService::class.java)
    private val publicApiService: OneUpApiService =
        retrofitBuilder.buildPublicEndpoint().create(OneUpApiService::class.java)

    /**
     * The quests with these ids; signed in ([authenticated]) they carry the user's status,
     * claimables and stats, otherwise only what the quests are.
     */
    fun getQuestsByIds(ids: List<String>, authenticated: Boolean): Flow<ResourceV2<QuestByIDsListResponse>> =
        if (authenticated) {
            authApiService.getQuestsByIds(QueryRequest(QueryConstants.QUERY_SELECTED_QUESTS_LIST, QueryVariableIds(ids)))
        } else {
            publicApiService.getQuestsByIds(
                QueryRequest(QueryConstants.QUERY_SELECTED_QUEST_LIST_WITH_STAMP_UNAUTHENTICATED, QueryVariableIds(ids))
            )
        }

    /** The ongoing themes with the user's progress on their quests. */
    fun getThemeQuestsAsFlow(): Flow<ResourceV2<ThemeQuestListResponse>> =
        authApiService.getThemeQuests(QueryRequest(QueryConstants.QUERY_THEME_QUEST_V2))

    /** The ongoing themes as a guest sees them. */
    fun getThemeQuestsUnauthenticatedAsFlow(): Flow<ResourceV2<ThemeQuestListResponse>> =
        publicApiService.getThemeQuests(QueryRequest(QueryConstants.QUERY_THEME_QUEST_UNAUTHENTICATED_V2))

    suspend fun getThemeQuests(): ResourceV2<ThemeQuestListResponse> =
        authApiService.getThemeQuestsAsync(QueryRequest(QueryConstants.QUERY_THEME_QUEST_V2)).await()

    suspend fun getThemeQuestsUnauthenticated(): ResourceV2<ThemeQuestListResponse> =
        publicApiService.getThemeQuestsAsync(QueryRequest(QueryConstants.QUERY_THEME_QUEST_UNAUTHENTICATED_V2)).await()

    fun getGreenUpAccountV2(): Flow<ResourceV2<GreenAccountResponseV2>> =
        authApiService.getGreenUpAccountV2(QueryRequest(QueryConstants.QUERY_GREENUP_ACCOUNT_V2))

    fun getTiersV2(): Flow<ResourceV2<TierListResponseV2>> =
        authApiService.getTiers(QueryRequest(QueryConstants.QUERY_GET_TIERS_V2))

    fun getTiersV4(): Flow<ResourceV2<TierListResponseV2>> =
        authApiService.getTiers(QueryRequest(QueryConstants.QUERY_GET_TIERS_V4))

    /** The user's completed carbon footprint questionnaires, with what [query] selects of them. */
    fun getCo2QuizResult(query: String): Flow<ResourceV2<Co2QuizResultResponse>> =
        authApiService.getCo2QuizResult(QueryRequest(query))

    suspend fun claimRewards(questId: String?): ResourceV2<QuestClaimRewardsResponse> =
        authApiService.claimRewardsAsync(
            QueryRequest(QueryConstants.MUTATION_QUEST_CLAIM_REWARDS_WITH_CAMPAIGN, QueryVariableQuestID(questId.orEmpty()))
        ).await()

    /** Redeems the user's voucher [code] with the merchant's [pin]. */
    fun redeemGift(code: String, pin: String): Flow<ResourceV2<GiftsRedeemResponse>> =
        authApiService.redeemGift(QueryRequest(QueryConstants.MUTATION_REDEEM_GIFT, QueryVariableRedeemGift(code, pin)))

    fun completeQuestFlow(questId: String): Flow<ResourceV2<CompleteQuestResponse>> =
        authApiService.completeQuestFlow(
            QueryRequest(QueryConstants.MUTATION_QUEST_COMPLETE, QueryVariableQuestID(questId))
        )

    suspend fun completeQuest(questId: String?): ResourceV2<CompleteQuestResponse> =
        authApiService.completeQuestAsync(
            QueryRequest(QueryConstants.MUTATION_QUEST_COMPLETE, QueryVariableQuestID(questId.orEmpty()))
        ).await()

    /** Completes a quest that needs the user's place (a stamp or geo quest). */
    suspend fun completeGeoQuest(questId: String?, latitude: Double?, longitude: Double?): ResourceV2<CompleteStampQuestResponse> =
        authApiService.completeGeoQuestAsync(
            QueryRequest(
                QueryConstants.MUTATION_COMPLETE_QUEST_FOR_STAMP,
                QueryVariableInput(CompleteQuestInput(questId.orEmpty(), latitude, longitude))
            )
        ).await()

    suspend fun completeGreenieUpQuiz(quizId: String?, questionId: String?, answerId: String?): ResourceV2<CompleteGreenieUpQuizResponse> =
        authApiService.completeGreenieUpQuizAsync(
            QueryRequest(
                QueryConstants.MUTATION_GREENIE_UP_QUIZ_SUBMIT,
                QueryVariableInput(CompleteQuizInput(quizId, questionId, answerId))
            )
        ).await()

    fun getSocialShareDetails(shareId: String?, shareType: String?): Flow<ResourceV2<SocialShareResponse>> =
        authApiService.getSocialShareDetails(
            QueryRequest(QueryConstants.QUERY_SOCIAL_SHARE_DETAILS, SocialShareInput(shareId.orEmpty(), shareType.orEmpty()))
        )

    fun updateContestUserConsent(contestIds: List<String>?): Flow<ResourceV2<ContestConsentResponse>> =
        authApiService.updateContestUserConsent(
            QueryRequest(QueryConstants.MUTATION_CONTEST_USER_CONSENT, QueryVariableCampaignIds(contestIds.orEmpty()))
        )

    /** The `CompleteQuizInput` of MUTATION_GREENIE_UP_QUIZ_SUBMIT. */
    private data class CompleteQuizInput(
        val quizID: String?,
        val questionID: String?,
        val answerID: String?
    ) : QueryData
}
