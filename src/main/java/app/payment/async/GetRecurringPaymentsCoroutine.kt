/*
 * Fetches the recurring payments for a card and turns them into card items and remove-button state
 * on the manage-card view model. The maintenance status is read once and passed to both the
 * repository call and the item builder. The credit-card feature toggle picks the billing
 * repository, whose collector and error handler set the toggle state from the outcome. Otherwise
 * it picks the card repository, and the toggle state is set after collection finishes.
 */
package app.payment.async

import app.payment.model.RemoveCardButtonInfo
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.viewmodel.payment.ManageCardViewModel

/**
 * Replaces:
 * - ManageCardViewModel.getRecurringPayments()
 *
 */
internal class GetRecurringPaymentsCoroutine(
    private val viewModel: ManageCardViewModel,
    private val cardId: String,
    private val accountInfo: UtilityAccountInfoModel?,
) {
    
    suspend fun execute() {
        viewModel.run {
            val hasMaintenance = hasMaintenanceStatus()
            // With credit cards enabled, the button state follows the emitted list, and an error
            // shows the default error and sets both flags to false.
            if (featureToggleManager.creditCards) {
                handleErrorAndEmptyBody(
                    billingRepository.getRecurringPayments(cardId, accountInfo, hasMaintenance),
                    RecurringPaymentsErrorHandler(viewModel)
                )
                    .collect(RecurringPaymentsCollector(viewModel, hasMaintenance))
            } else {
                handleErrorAndEmptyBody(cardRepository.getRecurringPayments(cardId, accountInfo, hasMaintenance))
                    .collect(RecurringPaymentsFallbackCollector(viewModel, hasMaintenance))
                
                // This runs once collect returns, so the fallback path always ends with this fixed
                // state; its collector never sets the toggle state itself.
                mutableToggleState.value = RemoveCardButtonInfo(true, true)
            }
            
        }
    }
    
    class RecurringPaymentsErrorHandler(private val viewModel: ManageCardViewModel) : (ResourceError) -> Unit {
        override fun invoke(it: ResourceError) {
            viewModel.apply {
                _generalError.showDefaultError()
                mutableToggleState.value = RemoveCardButtonInfo(false, false)
            }
        }
    }
    
    class RecurringPaymentsCollector(
        private val viewModel: ManageCardViewModel,
        private val hasMaintenance: Boolean,
    ) : FlowCollector<List<CreditCard>> {
        override suspend fun emit(out: List<CreditCard>) {
            viewModel.apply {
                mutableCardItems.value = buildCardItems(out, hasMaintenance)
                // The second flag is true only for an empty list, so a card with no recurring
                // payments gives RemoveCardButtonInfo(true, true).
                mutableToggleState.value = RemoveCardButtonInfo(true, out.isEmpty())
            }
        }
    }
    
    class RecurringPaymentsFallbackCollector(
        private val viewModel: ManageCardViewModel,
        private val hasMaintenance: Boolean,
    ) : FlowCollector<List<CreditCard>> {
        override suspend fun emit(out: List<CreditCard>) {
            viewModel.apply {
                mutableCardItems.value = buildCardItems(out, hasMaintenance)
            }
        }
    }
    
}
