/*
 * Pays a cart item with a redemption option and optional account info, taking one of two paths
 * chosen by a feature toggle. With the toggle on, each order emitted after handleErrorAndEmptyBody
 * clears the order repository, records tracking and starts a status check. With it off, a single
 * resource is inspected: a result with 3DS explicitly off is posted as the payment result, and any
 * other outcome is logged or reported as an error.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import kotlinx.coroutines.CoroutineScope
import theme.applyDefaultTheme
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.model.bill.CartItem
import sg.com.brilalor.spservices.model.payment.UniBalanceOptions
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.viewmodel.CheckoutUndViewModel

class PayBillsWithUniDollar(
    private val viewModel: CheckoutUndViewModel,
    private val cartItem: CartItem,
    private val redemptionOption: UniBalanceOptions.RedemptionOption,
    private val accountInfo: UtilityAccountInfoModel?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The toggle is read on every invocation, so a change takes effect on the next payment.
        if (viewModel.featureToggleManager2.isBolt2AdhocUndEnabled()){
            viewModel.handleErrorAndEmptyBody(
                    viewModel.adhocCreateOrderUseCase.payWithRedemption(
                            cartItem,
                            redemptionOption,
                            accountInfo
                    )
            ) {
                // Failure block given to handleErrorAndEmptyBody; it passes the failure on to
                // handlePaymentError.
                viewModel.loadingSource.postValue(true)
                viewModel.handlePaymentError(it)
            }.collect {
                viewModel.loadingSource.postValue(true)
                viewModel.orderRepository.clear()
                viewModel.trackCustomResultEvent(
                        "",
                        "Bill and Payment - Special Case",
                        "Direct Payment"
                )

                // The status check uses the billingOrderId of the emitted order, after the
                // repository has been cleared.
                viewModel.checkOrderStatus(it.billingOrderId)
            }
        } else {
            when (val resource = viewModel.adhocCreateOrderUseCase.payWithCartItem(cartItem, redemptionOption, accountInfo)) {
                is ResourceV2.Success -> {
                    viewModel.loadingSource.postValue(true)
                    // When resource.data is null, no payment result is posted and the generic
                    // error message is themed instead.
                    resource.data?.let {
                        // Only an explicit false counts as a direct payment. For example,
                        // threedsEnabled = null goes to the else branch, which logs an error and
                        // shows the generic message.
                        if (it.threedsEnabled == false)  {
                            viewModel.orderRepository.clear()
                            viewModel.paymentResult.postValue(ContentEvent(it))
                            viewModel.trackCustomResultEvent(
                                    "",
                                    "Bill and Payment - Special Case",
                                    "Direct Payment"
                            )

                        } else {
                            // Lazily created shared log dispatcher (double-checked locking)
                            val logDispatcher = LogDispatcher.instance ?: run {
                                // The second null check inside the lock stops two threads that
                                // both saw null from each creating a dispatcher; the instance is
                                // then read again after the lock.
                                synchronized(LogDispatcher::class.java) {
                                    if (LogDispatcher.instance == null) {
                                        LogDispatcher.instance = LogDispatcher()
                                    }
                                }
                                LogDispatcher.instance
                            }
                            logDispatcher?.log(
                                    "CheckoutViewModel",
                                    "Und doesn't have 3ds.",
                                    LogLevel.ERROR
                            )
                            viewModel.genericErrorMessage.applyDefaultTheme()
                        }
                    } ?: viewModel.genericErrorMessage.applyDefaultTheme()
                }

                is ResourceV2.Error -> {
                    viewModel.loadingSource.postValue(true)
                    // showPaymentError runs only when handleError returns false, so errors it
                    // consumes are not reported twice.
                    if (!viewModel.handleError(resource.error)) {
                        viewModel.showPaymentError(resource.error)
                    }
                }
            }
        }
    }
}
