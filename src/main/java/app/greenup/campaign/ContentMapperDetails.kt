package app.greenup.campaign

import redeem.ActionViewModel
import redeem.RedeemStepItem
import taltania.reward.TaltaniaRedeemStep
import taltania.reward.TaltaniaRewardUiDetailsModel
import rewards.model.TaltaniaRewardDetailsModel

// ContentMapper's mapping for the reward details page (moved here from ContentMapper.kt so that
// the list mapping builds while the details page's models wait).

/**
 * Copies the reward detail fields across. A null redeem step or outlet list becomes an
 * empty list, so the screen never gets null rows.
 */
fun ContentMapper.mapToDetailModel(model: TaltaniaRewardDetailsModel): TaltaniaRewardUiDetailsModel =
    TaltaniaRewardUiDetailsModel(
        rewardId = model.rewardId,
        title = model.title,
        bannerImageUrl = model.bannerImageUrl,
        merchantLogoUrl = model.merchantImageUrl,
        merchantName = model.merchantName,
        termsOfUse = model.termsOfUse,
        merchantId = model.merchantId,
        description = model.description,
        redeemSteps = model.redeemSteps?.map {
            // Each entry keeps only its label and value.
            RedeemStepItem(TaltaniaRedeemStep(it.name, it.value))
        } ?: emptyList(),
        redeemOutlets = model.redeemOutlets?.map {
            ActionViewModel(TaltaniaRedeemStep(it.name, it.value))
        } ?: emptyList(),
        isLinkedTaltania = model.isTaltaniaLinked,
        shareUrl = model.shareUrl
    )
