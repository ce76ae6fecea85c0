package app.greenup.campaign

import app.analytics.StringResolver
import app.domain.AppStateProvider
import taltania.items.PrimaryDetailEntryItem
import taltania.items.SecondaryDetailEntryItem
import taltania.reward.TaltaniaDetailEntryUiModel
import taltania.reward.TaltaniaRewardUiDetailsModel
import taltania.reward.TaltaniaRewardUiModel
import rewards.model.TaltaniaRewardDetailsModel
import rewards.model.TaltaniaRewardModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.repository.UserProvider

class ContentMapper(
    private val stringProvider: StringResolver,
    private val userProvider: UserProvider,
    private val appConfigManager: AppStateProvider
) {
    /**
     * Builds a list row for a reward. The merchant name is upper-cased here but left as is in
     * mapToDetailModel.
     */
    fun mapToDetailItem(index: Int, item: TaltaniaRewardModel, status: String) =
        TaltaniaRewardUiModel(
            rewardId = item.rewardId,
            imageUrl = item.merchantImageUrl,
            merchantName = item.merchantName.uppercase(),
            title = item.title,
            ctaLabel = if (item.isClaimable && userProvider.hasAcceptedTerms()) {
                // Shown only for a claimable reward whose user has accepted the terms. Every other
                // case gets the generic label.
                stringProvider.getString(R.string.activate_voucher_cta)
            } else {
                stringProvider.getString(R.string.detail_item_cta)
            },
            rewardStatus = status,
            index = index
        )

    /**
     * Copies the reward detail fields across. A null primary or secondary entry list becomes an
     * empty list, so the screen never gets null rows.
     */
    fun mapToDetailModel(model: TaltaniaRewardDetailsModel): TaltaniaRewardUiDetailsModel =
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

}
