package app.community

import sg.com.brilalor.spservices.api.response.greenup.MerchantCategory
import sg.com.brilalor.spservices.model.community.VoucherGifts

import app.datastore.GreenUpCaches
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.community.Campaign
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.GreenUpApi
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
 * [GreenUpRepository] over [GreenUpApi]. The full quest list, the stats and the campaigns are
 * kept in memory until cleared; claimed lists, vouchers and reports are read each time.
 */
class GreenUpRepositoryImpl(private val api: GreenUpApi) : GreenUpRepository {

    private val quests = GreenUpCaches.Cache<String, List<GreenUpQuestResponse>>()
    private val questStats = GreenUpCaches.Cache<String, List<GreenUpQuestStatsResponse>>()
    private val campaigns = GreenUpCaches.Cache<Boolean, List<TaltaniaCampaignResponse>>()

    override val questsV2: Flow<ResourceV2<List<GreenUpQuestResponse>>>
        get() = quests.fromFlow(ALL, api.getQuests())

    override val allQuestStats: Flow<ResourceV2<List<GreenUpQuestStatsResponse>>>
        get() = questStats.fromFlow(ALL, api.getQuestStats())

    override fun getQuestsByIds(ids: List<String>): Flow<ResourceV2<List<GreenUpQuestResponse>>> =
        quests.fromFlow(ids.joinToString(","), api.getQuests(ids))

    override fun getQuestStatsByIds(ids: List<String>): Flow<ResourceV2<List<GreenUpQuestStatsResponse>>> =
        questStats.fromFlow(ids.joinToString(","), api.getQuestStats(ids))

    override fun refreshRewards() {
        quests.clear()
        questStats.clear()
        campaigns.clear()
    }

    override fun clearQuestCache() {
        questStats.clear()
        campaigns.clear()
    }

    override fun getTaltaniaCampaigns(isLoggedIn: Boolean): Flow<ResourceV2<List<TaltaniaCampaignResponse>>> =
        campaigns.fromFlow(isLoggedIn, api.getTaltaniaCampaigns(isLoggedIn))

    override fun fetchTaltaniaClaimedList(fromDate: String, toDate: String): Flow<ResourceV2<List<TaltaniaClaimedRewardsResponse>>> =
        api.getTaltaniaClaimedList(fromDate, toDate)

    override fun fetchTaltaniaVouchers(): Flow<ResourceV2<List<TaltaniaVoucherResponse>>> =
        api.getTaltaniaVouchers()

    override fun claimTaltaniaReward(request: ClaimRewardRequest): Flow<ResourceV2<ResponseBody>> =
        api.claimTaltaniaReward(request)

    override fun getGreenUpReportStatus(reportId: String): Flow<ResourceV2<GreenUpReportStatusResponse>> =
        api.getGreenUpReportStatus(reportId)

    override fun updatePremise(premiseRequest: PremiseRequest): Flow<ResourceV2<ResponseBody>> =
        api.updatePremise(premiseRequest)

    override fun getMerchantCategories(): Flow<ResourceV2<List<MerchantCategory>>> =
        api.getMerchantCategories()

    override fun getVoucherGifts(): Flow<ResourceV2<List<VoucherGifts>>> =
        api.getVoucherGifts()

    override fun getCampaigns(): Flow<ResourceV2<List<Campaign>>> =
        api.getCampaigns().map { result ->
            when (result) {
                is ResourceV2.Error -> ResourceV2.Error(result.error)
                is ResourceV2.Success -> ResourceV2.Success(result.data?.campaigns.orEmpty().map {
                    Campaign(description = it.subtitle, id = it.id, name = it.title, assetId = it.statusAssetId)
                })
            }
        }

    private companion object {
        const val ALL = "*"
    }
}
