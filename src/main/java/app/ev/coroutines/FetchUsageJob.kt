package app.ev.coroutines

import app.ev.model.ChargingPointItem
import app.ev.model.SubscriptionItem
import app.ev.model.WhitelistedInfo
import app.event.ContentEvent
import app.evui.ReceiptAction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.viewmodel.ev.EvUsageViewModel

/**
 * Loads the top of the EV usage list: the quota card of the user's subscription, or, when there is
 * none, the banner of the plan the user is whitelisted for, whose tap opens that plan's sign-up.
 * [completion] is the continuation of a caller that waits for it; none is passed today.
 */
class FetchUsageJob(
    private val viewModel: EvUsageViewModel,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            var subscribed = false
            // No subscription (or no eligible plan) is an answer, not an error: it shows no card.
            subscriptionRepository.fetchSubscriptions()
                .handleError()
                .collect { details ->
                    if (details != null) {
                        subscribed = true
                        mutableSubscription.value = SubscriptionItem(details)
                    }
                }
            if (!subscribed) {
                subscriptionRepository.fetchCards()
                    .handleError()
                    .collect { plan ->
                        if (plan != null) {
                            mutableChargingPoint.value = ChargingPointItem(
                                ReceiptAction(WhitelistedInfo(plan.theme, plan.name)) {
                                    mutableToast.value = ContentEvent(plan.theme)
                                }
                            )
                        }
                    }
            }
        }
        completion?.resumeWith(Result.success(Unit))
    }
}
