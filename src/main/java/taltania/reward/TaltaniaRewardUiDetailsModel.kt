/*
 * Carries a reward's detail fields: banner, merchant, terms, redeem steps and outlets, plus claim
 * and call-to-action state.
 */
package taltania.reward

import redeem.ActionViewModel
import redeem.RedeemStepItem
import sg.com.brilalor.spservices.R

/**
 * Every field has a default, so an empty instance can be built; the banner placeholder defaults to
 * a drawable resource, and the status, CTA, claim, EV, end-time and share fields are var, so they
 * can change after construction.
 */
data class TaltaniaRewardUiDetailsModel(
    val rewardId: String = "",
    val title: String = "",
    val bannerImageUrl: String = "",
    val bannerPlaceholderImageId: Int = R.drawable.bg_product_placeholder,
    val merchantName: String = "",
    val merchantLogoUrl: String = "",
    val termsOfUse: String = "",
    val merchantId: String = "",
    val description: String = "",
    val redeemSteps: List<RedeemStepItem> = listOf(),
    val redeemOutlets: List<ActionViewModel> = listOf(),
    var status: String? = null,
    var ctaLabel: String = "",
    var isCtaEnabled: Boolean = false,
    var claimedCount: Int = 0,
    var claimLimit:Int =0,
    var showClaimLimit: Boolean = false,
    val isLinkedTaltania: Boolean = false,
    var isEvReward:Boolean = false,
    var endTime: String = "",
    var shareUrl: String = ""
)
