package app.community

import sg.com.brilalor.spservices.api.response.greenup.MerchantCategory
import sg.com.brilalor.spservices.model.community.VoucherGifts

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.request.ClaimRewardRequest
import sg.com.brilalor.spservices.api.request.PremiseRequest
import sg.com.brilalor.spservices.api.response.GreenUpQuestResponse
import sg.com.brilalor.spservices.api.response.GreenUpQuestStatsResponse
import sg.com.brilalor.spservices.api.response.greenup.GreenUpReportStatusResponse
import sg.com.brilalor.spservices.api.response.greenup.rewards.TaltaniaCampaignResponse
import sg.com.brilalor.spservices.api.response.greenup.rewards.TaltaniaClaimedRewardsResponse
import sg.com.brilalor.spservices.api.response.greenup.rewards.TaltaniaVoucherResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The GreenUP REST side: quests and the user's quest stats, Taltania partner rewards, and the
 * GreenUP report of a premise.
 */
interface GreenUpRepository {

    /** Every quest (kept until [refreshRewards] or [clearQuestCache]). */
    val questsV2: Flow<ResourceV2<List<GreenUpQuestResponse>>>

    /** The user's stats on every quest (kept until [refreshRewards] or [clearQuestCache]). */
    val allQuestStats: Flow<ResourceV2<List<GreenUpQuestStatsResponse>>>

    fun getQuestsByIds(ids: List<String>): Flow<ResourceV2<List<GreenUpQuestResponse>>>

    fun getQuestStatsByIds(ids: List<String>): Flow<ResourceV2<List<GreenUpQuestStatsResponse>>>

    /** Forgets the quests, stats and campaigns read so far. */
    fun refreshRewards()

    /** Forgets the user's quest stats and claimed rewards, which a claim changes. */
    fun clearQuestCache()

    fun getTaltaniaCampaigns(isLoggedIn: Boolean): Flow<ResourceV2<List<TaltaniaCampaignResponse>>>

    fun fetchTaltaniaClaimedList(fromDate: String, toDate: String): Flow<ResourceV2<List<TaltaniaClaimedRewardsResponse>>>

    fun fetchTaltaniaVouchers(): Flow<ResourceV2<List<TaltaniaVoucherResponse>>>

    fun claimTaltaniaReward(request: ClaimRewardRequest): Flow<ResourceV2<ResponseBody>>

    fun getGreenUpReportStatus(reportId: String): Flow<ResourceV2<GreenUpReportStatusResponse>>

    fun updatePremise(premiseRequest: PremiseRequest): Flow<ResourceV2<ResponseBody>>

    /** The merchant categories that rewards are sorted into. */
    fun getMerchantCategories(): Flow<ResourceV2<List<MerchantCategory>>>

    /** The signed-in user's vouchers (gifts), used or not. */
    fun getVoucherGifts(): Flow<ResourceV2<List<VoucherGifts>>>

    /** GreenUP's campaigns, for the challenges list's campaign banners. */
    fun getCampaigns(): Flow<ResourceV2<List<sg.com.brilalor.spservices.model.community.Campaign>>>
}
