/*
 * Maps the first subscription's status in a response to a result string and posts it to the view
 * model's toast event; a null response, no subscriptions or a blank status report a navigation
 * failure instead.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import app.domain.AnalyticsTracker
import app.viewmodel.coroutines.EventPoster
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.ev.EvSubscriptionsResponse

// Collector implementation
class SubscriptionStatusCollector(
    private val context: EvSubscription3dsViewModel) : FlowCollector<EvSubscriptionsResponse?> {
    override suspend fun emit(value: EvSubscriptionsResponse?) {
        val sub = value
            ?.data
            ?.subscriptions
            ?.firstOrNull()
            .takeUnless { it?.status.isNullOrBlank() }

        val status = sub?.let {
            // ACTIVATION_FAILED, one of the statuses the request asks for, falls to the else
            // branch and becomes FAILED.
            when (it.status) {
                "ACTIVE" -> "SUCCESS"
                "PENDING" -> "PENDING"
                else -> "FAILED"
            }
        }
        if (status != null) {
            EventPoster.postEvent(status, context.toastMessage)
        } else {
            AnalyticsTracker.postNavigationFailure(context.navigationEvent)
        }
    }
}
