/*
 * Holds the display state of one green-up campaign: banner, status CTA, challenge progress counts,
 * enrolment and consent text, terms and FAQ links, and social sharing. Every property is a mutable
 * var with a default, so an instance can be created empty and filled in step by step. Status
 * starts as ACTIVE, both counts start at 0 and the click callbacks start null. Because it is a
 * data class, equals and copy cover every constructor property, including the callbacks and lists.
 */
package sg.com.brilalor.spservices.widget.models.greenup

import app.binding.ListItem
import app.campaign.ChallengeCampaign
import app.campaign.LandingCtaInfo

/**
 * onBannerClick and onCta receive the model itself, so one shared handler can read the id,
 * deeplinks or status of whichever campaign was tapped.
 */
data class GreenUpCampaignModel(
        var id: String = "",
        var name: String = "",
        var duration: String = "",
        var statusMessage: String = "",
        var statusCtaLabel: String = "",
        var progressLabel: String = "",
        var statusCtaDeeplink: String = "",
        var campaignDeeplink: String = "",
        var imageUrl: String = "",
        var assetId: String = "",
        var minAppVersion: String = "",
        var status: String = "ACTIVE",
        var onBannerClick: ((GreenUpCampaignModel) -> Unit)? = null,
        var onCta: ((GreenUpCampaignModel) -> Unit)? = null,
        var completedChallenge: Int = 0,
        var total: Int = 0,
        var challengeHeader: String = "",
        var challengeDescription: String = "",
        var challenges: MutableList<ChallengeCampaign> = mutableListOf(),
        var challengeHolders: List<ListItem> = mutableListOf(),
        var tnc: String = "",
        var headerAssetId : String = "",
        var headerImageUrl : String = "",
        var enrolled: Boolean = false,
        var enrolmentRequired: Boolean = false,
        var enrolmentAssetId: String = "",
        var enrolmentImageUrl: String = "",
        var enrolmentMessage: String = "",
        var showBannerPostRedemption: Boolean = false,
        var tncUrl: String = "",
        var faqUrl: String = "",
        var endAt: String = "",
        var consentTitle: String = "",
        var consentBody: String = "",
        var ctaParticipateEnable: Boolean = false,
        var validTimeString: String = "",
        var landingCtaInfo: LandingCtaInfo = LandingCtaInfo(),
        var shouldShowMoreInfoFaq: Boolean = true,
        var shouldShowDivider: Boolean = true,
        var shouldShowSocialShareCta: Boolean = false,
        var socialShareUrl: String = ""
)
