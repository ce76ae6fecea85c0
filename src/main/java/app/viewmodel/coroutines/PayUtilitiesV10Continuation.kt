/*
 * Sends a utilities payment with the selected card's external id, or an empty string if none is
 * selected, plus device info from the user agent, then branches on the reply. A reply with 3DS off
 * completes a direct payment with tracking. Any other reply posts a redirect page or applies the
 * default theme to the pay-now dialog state. cachedPageSizes holds the code and postAmount pair
 * once collection returns.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import theme.applyDefaultTheme
import app.payment.model.PaymentInitAuthResult
import sg.com.brilalor.spservices.model.bill.CartItem
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.viewmodel.CheckoutViewModel

/**
 * Body of the coroutine launched by CheckoutViewModel.payUtilitiesV10.
 */
internal suspend fun CheckoutViewModel.payUtilitiesV10(
    paymentInitAuthResult: PaymentInitAuthResult,
    cartItems: List<CartItem>,
    sendBillModel: UtilityAccountInfoModel,
    postAmount: Int
) {
    (this.utilitiesAdhocCreateOrderUseCase.payUtilitiesWithDevice(paymentInitAuthResult, this.selectedCreditCard.value?.cardExternalId.orEmpty(), cartItems, sendBillModel, this.deviceMapper.getDeviceInfo(paymentInitAuthResult.userAgent))
                .handleErrorAndEmptyBody {
                    // The info banner is switched on in both the error path and the collect path.
                    this.infoBannerState.value = true
                    this.handlePaymentError(it)
                }
                .collect { payUtilitiesResponse ->
                    this.infoBannerState.value = true
                    payUtilitiesResponse?.let {
                        // Only an explicit false counts as a direct payment, so a null
                        // threedsEnabled takes the redirect branch.
                        if (it.threedsEnabled == false) {
                            this.campaignRepository.onDirectPaymentCompleted()
                            this.utilityResponse.value = ContentEvent(it)
                            this.trackCustomResultEvent("", "Bill and Payment - Special Case", "Direct Payment")
                            // cachedPageSizes is set here to this call's code and amount.
                            this.cachedPageSizes = Pair(this.utilitiesAdhocCreateOrderUseCase.getCode(), postAmount)
                            this.cachedPageSizes?.let {
                                // Tracks a partial payment when the code is below postAmount; for
                                // example, a code of 50 and a postAmount of 80 logs "Partial
                                // Payment - Bill Amount 50".
                                if (it.first < it.second)
                                    this.trackCustomResultEvent("", "Bill and Payment - Special Case",
                                            "Partial Payment - Bill Amount %d".format(it.first))
                            }
                        } else {
                            // A non-empty redirectHtml is posted with utilityErrorMessage, while a
                            // null or empty one falls to applyDefaultTheme, as does a null
                            // response.
                            it.redirectHtml?.takeIf { it.isNotEmpty() }?.let { EventPoster.postEvent(it, this.utilityErrorMessage) } ?: this.payNowDialogState.applyDefaultTheme()
                        }
                        Unit
                    } ?: this.payNowDialogState.applyDefaultTheme()
                })
    this.cachedPageSizes = Pair(this.utilitiesAdhocCreateOrderUseCase.getCode(), postAmount)
}
