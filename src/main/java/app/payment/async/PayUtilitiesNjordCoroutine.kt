/*
 * Runs the utilities payment for the checkout view model. It calls the ad-hoc order use case with
 * the auth result, the selected card, the cart items, the account model and a device built from
 * the auth user agent. Each result goes either to a redirect-HTML event or to the confirm dialog,
 * and errors go to the view model's payment error handler. Once the result flow has finished, the
 * order code and the passed index are saved as the pending pair.
 */
package app.payment.async

import theme.applyDefaultTheme
import app.payment.model.AresInitAuthResult
import app.viewmodel.coroutines.EventPoster
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.viewmodel.payment.UtilitiesCheckoutViewModel

/**
 * Coroutine for the utilities payment call made from @see [UtilitiesCheckoutViewModel.payUtilitiesNjord]
 */
suspend fun payUtilitiesNjord(
    utilitiesCheckoutViewModel: UtilitiesCheckoutViewModel,
    authenication: AresInitAuthResult,
    model: UtilityAccountInfoModel?,
    index:Int
) {
    val result = utilitiesCheckoutViewModel.handleErrorAndEmptyBody(
        utilitiesCheckoutViewModel.utilitiesAdhocCreateOrderUseCase.payUtilitiesWithDeviceV2(
            authenication,
            utilitiesCheckoutViewModel.selectedCardId ?: "",
            utilitiesCheckoutViewModel.cartItems,
            model,
            utilitiesCheckoutViewModel.deviceProvider.toDeviceV2(authenication.userAgent)
        ), {
            // On failure the progress flag is set before the error is handled, the same as on
            // success.
            utilitiesCheckoutViewModel.progressLiveData.setValue(true)
            utilitiesCheckoutViewModel.handlePaymentError(it)
        })

    result.collect { paymentFlowResult ->
        utilitiesCheckoutViewModel.progressLiveData.setValue(true)
        val redirectHtml = paymentFlowResult.redirectHtml
        if (!redirectHtml.isNullOrEmpty()) {
            // Non-empty redirect HTML is posted through the error-message event rather than shown
            // in the dialog.
            EventPoster.postEvent(redirectHtml, utilitiesCheckoutViewModel.errorMessageEvent)
        } else {
            utilitiesCheckoutViewModel.confirmDialog.applyDefaultTheme()
        }
    }
    // This runs only after collect returns, so orderCode is read from the use case once the
    // payment flow has completed.
    utilitiesCheckoutViewModel.pendingIndexPair  =
        Pair(utilitiesCheckoutViewModel.utilitiesAdhocCreateOrderUseCase.orderCode,index)

}
