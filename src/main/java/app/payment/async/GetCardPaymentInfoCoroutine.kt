/*
 * Loads payment details for one card, fetching utility account info first when the current user
 * holds a Uportal or RBAC scope. With neither scope, or when the fetch reports an error,
 * loadUtilityAccountDetails gets the card id with null info. Otherwise each emitted account info
 * is passed on with the card id. The error handler and the collector share the same view model and
 * card id, so the scope check, the error path and the success path all end in that same call.
 */
package app.payment.async

import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.viewmodel.payment.ManageCardViewModel

/**
 * Replaces:
 * - ManageCardViewModel.getPaymentInformationOfCard()
 *
 */
internal class GetCardPaymentInfoCoroutine(private val viewModel: ManageCardViewModel,
                                           private val cardId: String,) {
    
    suspend fun execute() {
        val userScope = viewModel.userProvider.getUserLiveData().value
        // A null user counts as having neither scope, because both safe calls then give null,
        // which is not true.
        if (userScope?.hasUportalScope() != true && userScope?.hasRbacScope() != true) {
            viewModel.loadUtilityAccountDetails(cardId, null)
            return
        }
        
        viewModel.handleErrorAndEmptyBody(
            viewModel.utilitiesProvider.getUtilityAccountInfo(),
            CardPaymentInfoErrorHandler(viewModel, cardId)
        )
            .collect(CardPaymentInfoCollector(viewModel, cardId))
    }
    
    class CardPaymentInfoErrorHandler(private val viewModel: ManageCardViewModel, private val cardId: String) :
        (ResourceError) -> Unit {
        override fun invoke(it: ResourceError) {
            viewModel.loadUtilityAccountDetails(cardId, null)
        }
    }
    
    class CardPaymentInfoCollector(private val viewModel: ManageCardViewModel, private val cardId: String) :
        FlowCollector<UtilityAccountInfoModel> {
        override suspend fun emit(value: UtilityAccountInfoModel) {
            viewModel.loadUtilityAccountDetails(cardId, value)
        }
    }
    
}
