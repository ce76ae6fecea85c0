package app.ev.coroutines

import app.ev.model.FaqItem
import app.ev.model.ListItem
import app.ev.model.TypedItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import rewards.model.ClaimableHeaderData
import rewards.model.RewardStatus
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.ev.EvUsageViewModel
import taltania.reward.TaltaniaRewardUiModel

/**
 * Loads the rewards section of the EV usage screen: each group of Taltania rewards under its
 * header, a claimable reward offering to activate its voucher once the user has accepted the
 * terms. A failed load leaves the section without rewards.
 * [completion] is the continuation of a caller that waits for it; none is passed today.
 */
class FetchRewardsJob(
    private val viewModel: EvUsageViewModel,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            val strings = userContext.stringProvider
            tariffRepository.getCards()
                .handleErrorAndEmptyBody { updateItems(null) }
                .collect { cards ->
                    updateItems(cards.filter { it.items.isNotEmpty() }.flatMap { card ->
                        listOf<ListItem>(FaqItem(ClaimableHeaderData(
                            title = strings.getString(when (card.sectionType) {
                                RewardStatus.AVAILABLE_NEXT_MONTH -> R.string.taltania_coming_this_month
                                RewardStatus.LEVEL_UP_TO_CLAIM -> R.string.taltania_level_up_to_claim
                                else -> R.string.ev_usage_rewards_available_to_claim
                            })))) +
                            card.items.map { reward ->
                                TypedItem(TaltaniaRewardUiModel(
                                    rewardId = reward.rewardId,
                                    imageUrl = reward.merchantImageUrl,
                                    title = reward.title,
                                    merchantName = reward.merchantName,
                                    ctaLabel = strings.getString(
                                        if (reward.isClaimable && userContext.userProvider.hasAcceptedTerms())
                                            R.string.activate_voucher_cta else R.string.detail_item_cta),
                                    rewardStatus = card.sectionType.name
                                ))
                            }
                    })
                }
        }
        completion?.resumeWith(Result.success(Unit))
    }
}
