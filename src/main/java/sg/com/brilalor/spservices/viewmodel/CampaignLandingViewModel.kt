package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.campaign.LandingCtaInfo
import dialog.DialogConfig
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import sg.com.brilalor.spservices.api.GreenUpApi
import sg.com.brilalor.spservices.api.response.greenup.CampaignStaticData
import sg.com.brilalor.spservices.api.response.greenup.CampaignStats
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.model.campaign.EnrolCampaign
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.widget.models.greenup.GreenUpCampaignModel

/**
 * A GreenUP campaign's landing (CampaignLandingFragment): the campaign's details and the user's
 * progress in it, and enrolment for a campaign that asks for it.
 */
class CampaignLandingViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val campaignUseCase: GreenUpApi,
    val stringProvider: StringResolver,
    private val assetUrlBuilder: AssetUrlBuilder
) : BaseViewModel(vmInjectionWrapper) {

    var campaignId: String = ""
        private set

    /** Set when the next load follows an action (enrolment, a deeplinked screen, a pull). */
    var refreshPending = false

    /** Set on a return from the login screen that the enrolment asked for. */
    var showEnrolFailure = false

    val mutableCampaign = MutableLiveData<GreenUpCampaignModel>()
    val campaign: LiveData<GreenUpCampaignModel> = mutableCampaign

    /** The campaign's status link to open (its CTA when the campaign has one). */
    val message = MutableLiveData<ContentEvent<String>>()

    /** The enrolment dialog's content. */
    val enrolCampaign = MutableLiveData<ContentEvent<EnrolCampaign>>()

    /** Asks the fragment to open the login screen. */
    val mutableLoadingState = MutableLiveData<ConsumableEvent>()
    val loadingState: LiveData<ConsumableEvent> = mutableLoadingState

    val mutableErrorBanner = MutableLiveData<ContentEvent<DialogConfig>>()
    val errorBanner: LiveData<ContentEvent<DialogConfig>> = mutableErrorBanner

    /** The campaign's header picture. */
    val shareUrl = MutableLiveData<ContentEvent<String>>()

    /** Posted when the details have loaded. */
    val detailState = MutableLiveData<ContentEvent<GreenUpCampaignModel>>()

    fun setCampaignId(id: String) {
        campaignId = id
    }

    fun trackButtonClick(label: String, campaign: String? = campaignId) =
        trackClickEvent("GreenUP Campaign Detail", "$label Button", "campaign_id" to campaign.orEmpty())

    fun openCampaignWebView() {
        campaign.value?.faqUrl?.takeIf { it.isNotBlank() }?.let { navigateToWebView(it) }
    }

    fun enrolInCampaign(model: GreenUpCampaignModel) {
        enrolCampaign.value = ContentEvent(EnrolCampaign(model.enrolmentImageUrl, model.name, model.enrolmentMessage))
    }

    /**
     * The campaign's texts and, for a signed-in user, their progress in it; a campaign that the
     * server does not list shows the general error.
     */
    fun fetchCampaignDetails() {
        if (campaignId.isBlank()) return
        onMain(!refreshPending) {
            val stats: Flow<ResourceV2<CampaignStats?>> =
                if (isLoggedIn()) campaignUseCase.getCampaignStats(campaignId) else flowOf(ResourceV2.Success(null))
            val details: Flow<ResourceV2<GreenUpCampaignModel>> = campaignUseCase.getCampaigns().combine(stats) { static, progress ->
                when (static) {
                    is ResourceV2.Error -> static
                    is ResourceV2.Success -> when (progress) {
                        is ResourceV2.Error -> progress
                        is ResourceV2.Success -> ResourceV2.Success(static.data?.campaigns
                            ?.firstOrNull { it.id == campaignId }?.let { toModel(it, progress.data) })
                    }
                }
            }
            handleErrorAndEmptyBody(details).collect { model ->
                refreshPending = false
                mutableCampaign.value = model
                model.headerImageUrl.takeIf { it.isNotBlank() }?.let { shareUrl.value = ContentEvent(it) }
                detailState.value = ContentEvent(model)
            }
        }
    }

    private fun toModel(static: CampaignStaticData, stats: CampaignStats?): GreenUpCampaignModel {
        val enrolled = stats?.isEnrolled == true
        return GreenUpCampaignModel(
            id = static.id.orEmpty(),
            name = static.title.orEmpty(),
            statusMessage = stats?.statusMessage ?: static.messageActive.orEmpty(),
            statusCtaLabel = stats?.statusCtaCopy ?: static.statusCtaCopy.orEmpty(),
            statusCtaDeeplink = stats?.statusCtaUrl ?: static.statusCtaUrl.orEmpty(),
            campaignDeeplink = static.campaignUrl.orEmpty(),
            status = stats?.status ?: "ACTIVE",
            completedChallenge = stats?.completed ?: 0,
            total = stats?.total ?: 0,
            challengeDescription = static.subtitle.orEmpty(),
            enrolled = enrolled,
            enrolmentRequired = static.enrolmentRequire == true,
            enrolmentAssetId = static.enrolmentAssetId.orEmpty(),
            enrolmentImageUrl = static.enrolmentAssetId?.let { assetUrlBuilder.getAssetUrl(it) }.orEmpty(),
            enrolmentMessage = static.enrolmentMessage.orEmpty(),
            headerAssetId = static.statusAssetId.orEmpty(),
            headerImageUrl = static.statusAssetId?.let { assetUrlBuilder.getAssetUrl(it) }.orEmpty(),
            showBannerPostRedemption = static.showBannerPostRedemption == true,
            endAt = static.endAt.orEmpty(),
            faqUrl = static.campaignUrl.orEmpty(),
            landingCtaInfo = if (enrolled || static.enrolmentRequire != true) {
                LandingCtaInfo(stats?.statusCtaCopy ?: static.statusCtaCopy.orEmpty(), stats?.statusCtaUrl ?: static.statusCtaUrl.orEmpty())
            } else LandingCtaInfo()
        )
    }
}
