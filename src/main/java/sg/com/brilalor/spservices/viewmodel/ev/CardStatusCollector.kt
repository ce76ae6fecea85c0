/*
 * Maps the first card enrolment status of the first subscription in a response to a result string
 * and posts it to the view model's toast event, or reports a navigation failure when there is
 * none.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import app.domain.AnalyticsTracker
import app.viewmodel.coroutines.EventPoster
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.ev.EvSubscriptionsResponse

// Collector implementation
class CardStatusCollector(
    private val context: EvSubsChangeCard3dsViewModel) : FlowCollector<EvSubscriptionsResponse?> {
    override suspend fun emit(value: EvSubscriptionsResponse?) {
        // A null response, an empty subscription list or a blank first enrolment status all leave
        // sub null.
        val sub = value
            ?.data
            ?.subscriptions
            ?.firstOrNull()
            .takeUnless { it?.cardEnrolments?.firstOrNull()?.status.isNullOrBlank() }

        val status = sub?.let {
            when (it.cardEnrolments?.firstOrNull()?.status) {
                "SUCCESS" -> "SUCCESS"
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
