/*
 * Checks pending transactions for the order's account and routes the order: a true result emits it
 * as a PayNow order event, false emits it as the order state. Errors reported by the handler set
 * the general error text.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import app.event.ContentEvent
import sg.com.brilalor.spservices.api.request.PayNowOrderItem
import sg.com.brilalor.spservices.viewmodel.CheckoutViewModel

internal class PayNowPendingCheck(private val model: CheckoutViewModel, private val order: PayNowOrderItem) {

    suspend fun run() {
        model.handleErrorAndEmptyBody(
            model.paymentOptionUseCase.checkPendingTransactions(listOf(order.accountNumber))
        ) { error ->
            model._generalError.value = TextContent(error.message)
        }.collect { isPayNowBlocked ->
            when {
                isPayNowBlocked -> {
                    model.payNowOrderEvent.value = ContentEvent(order)
                }
                else -> {
                    model.orderState.value = ContentEvent(order)
                }
            }
        }
    }
}
