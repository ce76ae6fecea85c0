/*
 * Retrieves an order's payment status and posts each collected value to paymentStatus as a
 * ContentEvent. Errors instead put their message, as TextContent, into navigationEvent.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import app.analytics.TextContent
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.viewmodel.MarketPlaceCheckoutInProgressViewModel

         internal suspend     fun MarketPlaceCheckoutInProgressViewModel.retrieveOrder(orderId:String):Unit{
        

  handleErrorAndEmptyBody(
    paymentRepository.retrieveOrderPaymentStatus(orderId),
    onError = { error -> navigationEvent.value = TextContent(error.message) }).collect {
    paymentStatus.value = ContentEvent(it)
  }
         }
