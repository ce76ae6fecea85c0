/*
 * After a subscription 3DS step, waits a configured delay, then fetches the user's active,
 * activation-failed or pending EV subscriptions with a GraphQL query that asks only for their
 * status, and hands the response to SubscriptionStatusCollector to post the outcome.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import app.repository.EvRepository
import app.domain.AnalyticsTracker
import app.payment.async.AbstractPayment3dsViewModel
import app.payment2.AresCallbackSource
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.delay
import sg.com.brilalor.spservices.api.request.EvSubscriptionsRequest
import sg.com.brilalor.spservices.domain.model.payment.PaymentPurpose
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

@BaseViewModel.MaintenanceObserverExempt
class EvSubscription3dsViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    aresCallbackSource: AresCallbackSource,
    private val evDataProvider: EvRepository,
) : AbstractPayment3dsViewModel(aresCallbackSource, vmInjectionWrapper) {

    override fun checkOrderStatus(orderType: PaymentPurpose, clientSeedId: String) {
        onIO {
            // The config value is in milliseconds for delay; zero or negative does not wait.
            delay(vmInjectionWrapper.appConfigManager.getConfig().readLong("payment_config_bolt2_verify_order_delay"))
            handleErrorAndEmptyBody(
                evDataProvider.getSubscriptions(
                    EvSubscriptionsRequest(
                        planOwner = "EV",
                        statuses = listOf("ACTIVE", "ACTIVATION_FAILED", "PENDING")),
                    query = "query getSubscriptions(\$input: RetrieveSubscriptionsInput!) {\nsubscriptions: getSubscriptions(input: \$input) {\n   status\n}\n}")) {
                // A failed or empty reply reports a navigation failure here; a usable reply still
                // goes to the collector, which posts the same failure when no status is present.
                AnalyticsTracker.postNavigationFailure(navigationEvent)
            }.collect(SubscriptionStatusCollector(context = this@EvSubscription3dsViewModel))
        }
    }
}
