/*
 * Holds one payment order's details and the user's utility account, and sends a tracking event
 * when the order paid none of the account's premises. The init block observes the utility account
 * from utilitiesProvider: a success stores it, and an error raises a message. Subclasses pass
 * orders to handleOrderDetails and errors to handleResourceError. Either the order or the account
 * may arrive first, so each path checks for the other and calls trackInvalidPremise once both
 * exist. findSharedResourceUser searches the stored account's shared-resource premises for an IAM
 * id.
 */
package sg.com.brilalor.spservices.viewmodel

import app.analytics.StringResolver
import app.analytics.TextContent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.domain.AppStateProvider
import app.event.ContentEvent
import event.showMessage
import app.repository.PaymentRepository
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.payment.OrderDetails
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.utility.SharedResourceUser
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import app.viewmodel.coroutines.ViewModelDependencies

open class TransactionDetailsViewModel(
        vmInjectionWrapper: ViewModelDependencies,
        private val paymentRepository: PaymentRepository,
        utilitiesProvider: UtilitiesProvider,
        private val appConfigManager: AppStateProvider,
        userProvider: UserProvider,
        private val stringProvider: StringResolver,
        private val featureToggleManager: FeatureToggleManager
) : BaseViewModel(vmInjectionWrapper) {

    val mutableOrderDetails = MediatorLiveData<ContentEvent<OrderDetails>>()
    val mutableUtilityAccount = MediatorLiveData<UtilityAccountInfoModel>()
    val user: LiveData<User>? = userProvider.observeUser()
    val mutableErrorMessage = MutableLiveData<TextContent>()
    /**
     * Empty when the order has no paidBy or its username is null.
     */
    protected var payerUsername : String = ""

    init {
        attachRepositories(utilitiesProvider)

        mutableUtilityAccount.addSource(utilitiesProvider.getUtilityAccount(),
                Observer {
                    it?.apply {
                        // A resource that is neither a success nor an error is ignored.
                        if (isSuccess()) {
                            mutableUtilityAccount.n(peekData())
                            // This covers the order having arrived before the account.
                            if (mutableOrderDetails.d()?.content != null) {
                                trackInvalidPremise(mutableUtilityAccount.d(), mutableOrderDetails.d()?.content)
                            }
                        } else if (isError()) {
                            mutableErrorMessage.showMessage()
                        }
                    }
                }
        )
    }

    /**
     * A null error does nothing; when handleError returns false, the error's own message is shown
     * as text.
     */
    protected fun handleResourceError(orderError: ResourceError?) {
        orderError?.let {
            val handled = handleError(it)
            if (!handled) {
                mutableErrorMessage.n(TextContent(it.message))
            }
        }
    }

    protected fun handleOrderDetails(it: OrderDetails?) {
        // A null order only raises a message and leaves payerUsername and the stored order
        // unchanged.
        if (it == null) {
            mutableErrorMessage.showMessage()
            return
        }
        payerUsername = it.paidBy?.username  ?: ""
        mutableOrderDetails.n(ContentEvent(it))
        // This covers the account having arrived before the order.
        if (mutableUtilityAccount.d() != null) {
            trackInvalidPremise(mutableUtilityAccount.d(), it)
        }
    }

    protected fun findSharedResourceUser(iamId: String?) : SharedResourceUser? {
        var sharedResourceUser: SharedResourceUser? = null
        // An empty premises list becomes null through takeIf, and the result is then null;
        // otherwise the first premise listing a user with this iamId is chosen.
        val sharedResourcePremise = mutableUtilityAccount.d()?.premises?.takeIf { it.isNotEmpty() }?.find {
            it.sharedResourceDetails?.users?.any { it.iamId == iamId } == true
        }

        // The lookup runs again inside that premise to return the user itself, for example the
        // user with iamId "u1" from the first premise that lists "u1".
        sharedResourceUser = sharedResourcePremise?.sharedResourceDetails?.users?.find {
            it.iamId == iamId
        }

        return sharedResourceUser
    }

    private fun trackInvalidPremise(utilityAccount: UtilityAccountInfoModel?, orderDetails: OrderDetails?) {
        // tracks an event when every premise of the account fails to match the accounts paid in the order
        if (utilityAccount == null || orderDetails == null) {
            return
        }
        // Each premise maps to true only if it is unmatched. An empty premises list makes all()
        // true, so the event fires; a null list gives null, so it does not.
        val isInvalidPremise = utilityAccount.premises?.map { premise ->
            // account numbers paid in this order
            val paidAccountNumber = (orderDetails.utilitiesInternalTransactions
                    ?: emptyList()).map { it.accountNumber }
            // For example, if the order pays ["A1"] and a premise holds ["A1", "B2"], that premise
            // is matched and maps to false.
            val hasMatchedUtilityAccount = premise.accounts?.find {
                paidAccountNumber.contains(it.accountNumber)
            }

            if (hasMatchedUtilityAccount != null) {
                return@map false
            }

            // without a matching account, the premise only counts when its contestable account
            // was not paid and it is owned as a shared resource
            val paidFilteredAccount = premise.contestableDetails?.accountNumber
            val accountPaidInTransaction = paidAccountNumber.contains(paidFilteredAccount)
            // For example, an unmatched premise whose contestable account "C9" was not paid maps
            // to true only if it is a shared resource with owner true.
            val ownerPaid = !accountPaidInTransaction && premise.sharedResourceDetails?.owner == true

            return@map ownerPaid
        }?.all { it }

        if (isInvalidPremise == true) {
            // A missing transactionId is sent as an empty label.
            trackCustomResultEvent("Result", "Invalid Premise", orderDetails.transactionId ?: "")
        }
    }
}
