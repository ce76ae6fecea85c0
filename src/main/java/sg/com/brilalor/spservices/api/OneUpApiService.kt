package sg.com.brilalor.spservices.api

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.response.GiftsRedeemResponse
import retrofit2.http.Body
import retrofit2.http.POST
import sg.com.brilalor.spservices.api.queries.QueryRequest
import sg.com.brilalor.spservices.api.response.Co2QuizResultResponse
import sg.com.brilalor.spservices.api.response.CompleteGreenieUpQuizResponse
import sg.com.brilalor.spservices.api.response.CompleteQuestResponse
import sg.com.brilalor.spservices.api.response.CompleteStampQuestResponse
import sg.com.brilalor.spservices.api.response.ContestConsentResponse
import sg.com.brilalor.spservices.api.response.GreenAccountResponseV2
import sg.com.brilalor.spservices.api.response.QuestByIDsListResponse
import sg.com.brilalor.spservices.api.response.QuestClaimRewardsResponse
import sg.com.brilalor.spservices.api.response.ThemeQuestListResponse
import sg.com.brilalor.spservices.api.response.TierListResponseV2
import sg.com.brilalor.spservices.model.community.SocialShareResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The OneUp (GreenUP) GraphQL endpoint. The query in the body picks the operation, so each method
 * is paired with its document in [sg.com.brilalor.spservices.api.queries.QueryConstants].
 */
interface OneUpApiService {

    @POST(GRAPHQL)
    fun getGreenUpAccountV2(@Body request: QueryRequest): Flow<ResourceV2<GreenAccountResponseV2>>

    @POST(GRAPHQL)
    fun getTiers(@Body request: QueryRequest): Flow<ResourceV2<TierListResponseV2>>

    @POST(GRAPHQL)
    fun getCo2QuizResult(@Body request: QueryRequest): Flow<ResourceV2<Co2QuizResultResponse>>

    @POST(GRAPHQL)
    fun getThemeQuests(@Body request: QueryRequest): Flow<ResourceV2<ThemeQuestListResponse>>

    @POST(GRAPHQL)
    fun getThemeQuestsAsync(@Body request: QueryRequest): Deferred<ResourceV2<ThemeQuestListResponse>>

    @POST(GRAPHQL)
    fun getQuestsByIds(@Body request: QueryRequest): Flow<ResourceV2<QuestByIDsListResponse>>

    @POST(GRAPHQL)
    fun redeemGift(@Body request: QueryRequest): Flow<ResourceV2<GiftsRedeemResponse>>

    @POST(GRAPHQL)
    fun claimRewardsAsync(@Body request: QueryRequest): Deferred<ResourceV2<QuestClaimRewardsResponse>>

    @POST(GRAPHQL)
    fun completeQuestFlow(@Body request: QueryRequest): Flow<ResourceV2<CompleteQuestResponse>>

    @POST(GRAPHQL)
    fun completeQuestAsync(@Body request: QueryRequest): Deferred<ResourceV2<CompleteQuestResponse>>

    @POST(GRAPHQL)
    fun completeGeoQuestAsync(@Body request: QueryRequest): Deferred<ResourceV2<CompleteStampQuestResponse>>

    @POST(GRAPHQL)
    fun completeGreenieUpQuizAsync(@Body request: QueryRequest): Deferred<ResourceV2<CompleteGreenieUpQuizResponse>>

    @POST(GRAPHQL)
    fun getSocialShareDetails(@Body request: QueryRequest): Flow<ResourceV2<SocialShareResponse>>

    @POST(GRAPHQL)
    fun updateContestUserConsent(@Body request: QueryRequest): Flow<ResourceV2<ContestConsentResponse>>

    companion object {
        const val GRAPHQL: String = "/1up/graphql"
    }
}
