/*
 * Maps a reward model to the UI model used for a reward detail list item. The merchant name is
 * uppercased and the status string is copied through unchanged.
 */
package app.greenup.campaign

import app.analytics.StringResolver
import app.domain.AppStateProvider
import taltania.reward.TaltaniaRewardUiModel
import rewards.model.TaltaniaRewardModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.repository.UserProvider

class ContentMapper(
    val stringProvider: StringResolver,
    val userProvider: UserProvider,
    val configManager: AppStateProvider
) {
    /**
     * The index becomes testItemPosition. The activate label needs the reward to be claimable and
     * the user to have accepted terms; failing either gives the detail label.
     */
    fun mapToDetailItem(index: Int, item: TaltaniaRewardModel, status: String) =
        TaltaniaRewardUiModel(
            rewardId = item.rewardId,
            imageUrl = item.merchantImageUrl,
            merchantName = item.merchantName.uppercase(),
            title = item.title,
            ctaLabel = if (item.isClaimable && userProvider.hasAcceptedTerms()) {
                stringProvider.getString(R.string.activate_voucher_cta)
            } else {
                stringProvider.getString(R.string.detail_item_cta)
            },
            rewardStatus = status,
            testItemPosition = index
        )

}
