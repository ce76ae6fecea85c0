/*
 * Fetches subscription details and applies each emitted value to the model's subscription status;
 * the error callback does nothing.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2

internal class SubscriptionEligibilityCheck(private val model: EvChargingListViewModelV2) {

    suspend fun run() {
        model.handleError(model.subscriptionRepository.getSubscriptionDetails()) {
            // errors are ignored
        }.collect { subscriptionDetails ->
            model.applySubscriptionStatus(details = subscriptionDetails)
        }
    }
}
