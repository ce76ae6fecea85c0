package sg.com.brilalor.spservices.api

import sg.com.brilalor.spservices.api.response.greenup.MerchantCategory
import sg.com.brilalor.spservices.model.community.VoucherGifts

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.request.ClaimRewardRequest
import sg.com.brilalor.spservices.api.request.EnrolCampaignRequest
import sg.com.brilalor.spservices.api.response.greenup.CampaignStats
import sg.com.brilalor.spservices.api.response.greenup.EnrolCampaignResponse
import sg.com.brilalor.spservices.api.response.greenup.GreenUpStaticResponse
import sg.com.brilalor.spservices.api.request.PremiseRequest
import sg.com.brilalor.spservices.api.response.GreenUpQuestResponse
import sg.com.brilalor.spservices.api.response.GreenUpQuestStatsResponse
import sg.com.brilalor.spservices.api.response.greenup.GreenUpReportStatusResponse
import sg.com.brilalor.spservices.api.response.greenup.rewards.TaltaniaCampaignResponse
import sg.com.brilalor.spservices.api.response.greenup.rewards.TaltaniaClaimedRewardsResponse
import sg.com.brilalor.spservices.api.response.greenup.rewards.TaltaniaVoucherResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The GreenUP REST service: quests and the user's quest stats, Taltania partner campaigns,
 * claims and vouchers, the GreenUP report and the premise it is made for, the GreenUP campaigns,
 * the user's progress in one and enrolment.
 */
class GreenUpApi(
    retrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter
) {
    private val authApiService: GreenUpApiService =
        retrofitBuilder.buildAuthEndpoint().create(GreenUpApiService::class.java)
    private val publicApiService: GreenUpApiService =
        retrofitBuilder.buildPublicEndpoint().create(GreenUpApiService::class.java)

    /** Every quest, or only those with [ids] when given. */
    fun getQuests(ids: List<String>? = null): Flow<ResourceV2<List<GreenUpQuestResponse>>> =
        publicApiService.getQuests(ids?.joinToString(","))

    /** The signed-in user's progress on every quest, or on those with [ids] when given. */
    fun getQuestStats(ids: List<String>? = null): Flow<ResourceV2<List<GreenUpQuestStatsResponse>>> =
        authApiService.getQuestStats(ids?.joinToString(","))

    fun getTaltaniaCampaigns(authenticated: Boolean): Flow<ResourceV2<List<TaltaniaCampaignResponse>>> =
        if (authenticated) authApiService.getTaltaniaCampaigns() else publicApiService.getPublicTaltaniaCampaigns()

    fun getTaltaniaClaimedList(fromDate: String, toDate: String): Flow<ResourceV2<List<TaltaniaClaimedRewardsResponse>>> =
        authApiService.getTaltaniaClaimedList(fromDate, toDate)

    fun getTaltaniaVouchers(): Flow<ResourceV2<List<TaltaniaVoucherResponse>>> =
        authApiService.getTaltaniaVouchers()

    fun claimTaltaniaReward(request: ClaimRewardRequest): Flow<ResourceV2<ResponseBody>> =
        authApiService.claimTaltaniaReward(request)

    /** The GreenUP report of the premise with this id. */
    fun getGreenUpReportStatus(premiseId: String): Flow<ResourceV2<GreenUpReportStatusResponse>> =
        authApiService.getGreenUpReportStatus(premiseId)

    /** Asks for the GreenUP report of this premise. */
    fun updatePremise(request: PremiseRequest): Flow<ResourceV2<ResponseBody>> =
        authApiService.updatePremise(request)

    /** The merchant categories of the rewards. */
    fun getMerchantCategories(): Flow<ResourceV2<List<MerchantCategory>>> =
        publicApiService.getMerchantCategories()

    /** The signed-in user's vouchers. */
    fun getVoucherGifts(): Flow<ResourceV2<List<VoucherGifts>>> =
        authApiService.getVoucherGifts()

    /** One of the signed-in user's vouchers, by its id. */
    fun getVoucherGift(id: Int): Flow<ResourceV2<VoucherGifts>> =
        authApiService.getVoucherGift(id)

    /** The GreenUP campaigns: their texts, dates and whether they ask for enrolment. */
    fun getCampaigns(): Flow<ResourceV2<GreenUpStaticResponse>> =
        publicApiService.getCampaigns()

    /** The signed-in user's progress in a campaign: enrolled or not, challenges done, its CTA. */
    fun getCampaignStats(id: String): Flow<ResourceV2<CampaignStats>> =
        authApiService.getCampaignStats(id)

    /** Enrols the signed-in user in a campaign. */
    fun enrolCampaign(id: String): Flow<ResourceV2<EnrolCampaignResponse>> =
        authApiService.enrolCampaign(EnrolCampaignRequest(id))
}

interface GreenUpApiService {

    @GET("/greenup/v2/quests")
    fun getQuests(@Query("ids") ids: String?): Flow<ResourceV2<List<GreenUpQuestResponse>>>

    @GET("/greenup/v2/quests/stats")
    fun getQuestStats(@Query("ids") ids: String?): Flow<ResourceV2<List<GreenUpQuestStatsResponse>>>

    @GET("/greenup/v1/taltania/campaigns")
    fun getTaltaniaCampaigns(): Flow<ResourceV2<List<TaltaniaCampaignResponse>>>

    @GET("/greenup/v1/public/taltania/campaigns")
    fun getPublicTaltaniaCampaigns(): Flow<ResourceV2<List<TaltaniaCampaignResponse>>>

    @GET("/greenup/v1/taltania/claimed")
    fun getTaltaniaClaimedList(
        @Query("from") fromDate: String,
        @Query("to") toDate: String
    ): Flow<ResourceV2<List<TaltaniaClaimedRewardsResponse>>>

    @GET("/greenup/v1/taltania/vouchers")
    fun getTaltaniaVouchers(): Flow<ResourceV2<List<TaltaniaVoucherResponse>>>

    @POST("/greenup/v1/taltania/claim")
    fun claimTaltaniaReward(@Body request: ClaimRewardRequest): Flow<ResourceV2<ResponseBody>>

    @GET("/greenup/v1/reports/{premise_id}")
    fun getGreenUpReportStatus(@Path("premise_id") premiseId: String): Flow<ResourceV2<GreenUpReportStatusResponse>>

    @POST("/greenup/v1/reports")
    fun updatePremise(@Body request: PremiseRequest): Flow<ResourceV2<ResponseBody>>

    @GET("/greenup/v1/merchant-categories")
    fun getMerchantCategories(): Flow<ResourceV2<List<MerchantCategory>>>

    @GET("/greenup/v1/gifts")
    fun getVoucherGifts(): Flow<ResourceV2<List<VoucherGifts>>>

    @GET("/greenup/v1/gifts/{id}")
    fun getVoucherGift(@Path("id") id: Int): Flow<ResourceV2<VoucherGifts>>

    @GET("/greenup/v1/campaigns")
    fun getCampaigns(): Flow<ResourceV2<GreenUpStaticResponse>>

    @GET("/greenup/v1/campaigns/{id}/stats")
    fun getCampaignStats(@Path("id") id: String): Flow<ResourceV2<CampaignStats>>

    @POST("/greenup/v1/campaigns/enrol")
    fun enrolCampaign(@Body request: EnrolCampaignRequest): Flow<ResourceV2<EnrolCampaignResponse>>
}
