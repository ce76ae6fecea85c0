/*
 * Maps an EV subscriptions response to recurring-card info for one card. Only the first
 * subscription is checked: if its cardExternalId matches, the result is a single EV entry carrying
 * the plan name, or empty text when the name is absent. Otherwise the result is an empty list.
 */
package app.payment

import app.payment.model.CardRecurringInfo
import sg.com.brilalor.spservices.domain.model.payment.ServiceFilter
import sg.com.brilalor.spservices.model.ev.EvSubscriptionsResponse

class EvSubscriptionMapper {

    fun getEvSubscriptionItems(
        cardExternalId: String,
        response: EvSubscriptionsResponse
    ): List<CardRecurringInfo> {
        val subscriptions = response.data.subscriptions?.firstOrNull()
        val matchingSubscription =
            if (subscriptions?.cardExternalId == cardExternalId) subscriptions else null

        return if (matchingSubscription != null) {
            listOf(
                CardRecurringInfo(
                    type = ServiceFilter.EV,
                    data = subscriptions?.plan?.name.orEmpty()
                )
            )
        } else {
            emptyList()
        }
    }
}
