package app.greenup.campaign

import taltania.items.PrimaryDetailEntryItem
import taltania.items.SecondaryDetailEntryItem
import taltania.reward.TaltaniaDetailEntryUiModel
import taltania.reward.TaltaniaRewardUiDetailsModel
import rewards.model.TaltaniaRewardDetailsModel

// ContentMapper's mapping for the reward details page (moved here from ContentMapper.kt so that
// the list mapping builds while the details page's models wait).

/**
 * Copies the reward detail fields across. A null primary or secondary entry list becomes an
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
        primaryItems = model.primaryEntries?.map {
            // Each entry keeps only its label and value.
            PrimaryDetailEntryItem(TaltaniaDetailEntryUiModel(it.label, it.value))
        } ?: emptyList(),
        secondaryItems = model.secondaryEntries?.map {
            SecondaryDetailEntryItem(TaltaniaDetailEntryUiModel(it.label, it.value))
        } ?: emptyList(),
        isLinkedTaltania = model.isTaltaniaLinked,
        shareUrl = model.shareUrl
    )
