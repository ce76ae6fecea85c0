/*
 * Loads one order's details and the user's utility account, and reports an analytics event when
 * the order matches none of the account's premises. The account comes from a source added in init
 * and the order from retrieveOrder. Whichever arrives second calls validatePremises with both, so
 * the check runs in either order of arrival. A failure of either load is posted as text to
 * errorEvent for the screen.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.coroutines.ViewModelDependencies
import app.analytics.StringResolver
import app.analytics.TextContent
import app.repository.PaymentRepository
import app.domain.AppStateProvider
import app.event.ContentEvent
import app.event.MessageHelper
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.payment.OrderDetailsV2
import sg.com.brilalor.spservices.model.utility.SharedResourceUser
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class TransactionDetailsViewModelV2(
    vmInjectionWrapper: ViewModelDependencies,
    private val paymentRepository: PaymentRepository,
    utilitiesProvider: UtilitiesProvider,
    val appConfig: AppStateProvider,
    userProvider: UserProvider,
    val resourceProvider: StringResolver
) : BaseViewModel(vmInjectionWrapper) {

    val orderDetailsResult = MediatorLiveData<ContentEvent<OrderDetailsV2>>()
    val utilityAccountInfo = MediatorLiveData<UtilityAccountInfoModel>()
    val user: LiveData<User> = userProvider.observeUser()
    val errorEvent = MutableLiveData<TextContent>()

    init {
        attachRepositories(utilitiesProvider)

        // A success stores the account and, if an order is already loaded, validates at once;
        // loading emissions change nothing.
        utilityAccountInfo.addSource(utilitiesProvider.getUtilityAccount()) { resource ->
            if (resource?.isSuccess == true) {
                utilityAccountInfo.value = resource.peekData()
                orderDetailsResult.value?.content?.let {
                    validatePremises(utilityAccountInfo.value, it)
                }
            } else if (resource?.isError == true) {
                MessageHelper.showMessage(0, 1, errorEvent)
            }
        }
    }

    var pendingText = ""

    /**
     * Loads the order of [orderId] (the payment's transaction id) into orderDetailsResult and
     * checks it against the premises; a failure goes out through errorEvent.
     */
    fun retrieveOrder(orderId: String) {
        onMain {
            // If no account is loaded yet, validatePremises returns and the account source in init
            // runs the check when the account arrives.
            paymentRepository.getTransactionDetails(orderId)
                .handleErrorAndEmptyBody { errorEvent.value = TextContent(it.message) }
                .collect { order ->
                    orderDetailsResult.value = ContentEvent(order)
                    validatePremises(utilityAccountInfo.value, order)
                }
        }
    }

    /**
     * Gives the user with this iamId from the first premise whose shared resource lists them, else
     * null; a null iamId matches users whose iamId is null.
     */
    fun findSharedResourceUser(iamId: String?): SharedResourceUser? {
        return utilityAccountInfo.value?.premises?.takeIf { it.isNotEmpty() }?.firstOrNull {
            it.sharedResourceDetails?.users?.any { it.iamId == iamId } == true
        }?.sharedResourceDetails?.users?.firstOrNull { it.iamId == iamId }
    }

    fun validatePremises(utilityAccount: UtilityAccountInfoModel?, orderDetails: OrderDetailsV2?) {
        if (utilityAccount != null && orderDetails != null) {
            // Tracked when every premise is an owned shared premise with no account in the order
            val invalidPremises = utilityAccount.premises?.map { val orderAccountNumbers = orderDetails.orderItems?.map { it.accountNumber } ?: emptyList()
                it.accounts?.firstOrNull { orderAccountNumbers.contains(it.accountNumber) } == null && it.contestableDetails?.accountNumber !in orderAccountNumbers && it.sharedResourceDetails?.owner == true }?.all { it }
            // Example: two owned premises with accounts 111 and 222 and an order item 333 map to
            // true, true and track the event; an order item 111 turns the first false. An empty
            // premise list also tracks, because all is true on no elements, but a null one does
            // not.
            if (invalidPremises == true) {
                trackCustomResultEvent("Result", "Invalid Premise", orderDetails.orderId ?: "")
            }
        }
    }
}
