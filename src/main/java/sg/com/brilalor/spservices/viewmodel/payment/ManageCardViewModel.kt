package sg.com.brilalor.spservices.viewmodel.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.analytics.TextContent
import app.bills.adapter.CardItem
import app.domain.AppStateProvider
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.payment.async.RemoveCardCoroutine
import app.payment.async.getNonRecurringAccounts
import app.payment.model.CardRecurringInfo
import app.payment.model.EligibleDisplayAccounts
import app.payment.model.RemoveCardButtonInfo
import app.payment2.EligibleDisplayAccountsUseCase
import app.payment2.PaymentAvailability
import app.payment2.RecurringInfoUseCase
import app.payment2.UtilityBillRepository
import app.repository.PaymentRepository
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.domain.model.payment.ServiceFilter
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * One saved card (ManageCardFragmentV2): what it pays for on its own (utility accounts and EV
 * subscriptions on recurring payment), whether it may be removed, removing it and making it the
 * default card.
 */
class ManageCardViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val paymentProvider: PaymentRepository,
    private val recurringInfo: RecurringInfoUseCase,
    private val utilitiesProvider: UtilitiesProvider,
    private val paymentAvailability: PaymentAvailability,
    val featureToggleManager: FeatureToggleManager,
    val resourceProvider: StringResolver,
    val configRepository: AppStateProvider,
    val cardActionProcessor: EligibleDisplayAccountsUseCase,
    val cardRetrievalHelper: UtilityBillRepository,
) : BaseViewModel(vmInjectionWrapper) {

    /** The accounts that may be set up for recurring payment on this card; null while unknown. */
    var cardOptions: List<EligibleDisplayAccounts.AccountRecurringEligibility>? = null

    /** The accounts that may take recurring payment while the eligibility check is off. */
    var recurringAccounts: List<String> = emptyList()

    private val _cardItems = MutableLiveData<List<CardItem>>()

    /** The services the card pays for, as rows. */
    @JvmField
    val cardItems: LiveData<List<CardItem>> = _cardItems

    private val _toggleState = MutableLiveData<RemoveCardButtonInfo>()
    val toggleState: LiveData<RemoveCardButtonInfo> = _toggleState

    private val _cardDetails = MutableLiveData<ContentEvent<CardRecurringInfo>>()

    /** A service row was tapped. */
    val cardDetails: LiveData<ContentEvent<CardRecurringInfo>> = _cardDetails

    val mutableDeleteState = MutableLiveData<ConsumableEvent>()

    /** The card was removed on the server. */
    val deleteState: LiveData<ConsumableEvent> = mutableDeleteState

    private val _navigation = MutableLiveData<ConsumableEvent>()

    /** The card is now the default card. */
    val navigation: LiveData<ConsumableEvent> = _navigation

    private val _errorMessage = MutableLiveData<TextContent>()

    /** Why the card could not be removed. */
    val errorMessage: LiveData<TextContent> = _errorMessage

    /** Other errors of the screen's calls. */
    val banner: LiveData<TextContent> get() = generalError

    /** Card actions wait while the card service is under maintenance. */
    fun isActionDisabled(): Boolean =
        !paymentAvailability.isAvailable(PaymentAvailability.PaymentAction.FETCH_CREDIT_CARD)

    fun hasMaintenanceStatus(): Boolean = !maintenanceStatus.isNullOrEmpty()

    /**
     * Reads what the card pays for; the card may be removed when that is nothing. Also reads the
     * accounts that may be set up for recurring payment.
     */
    fun init(cardExternalId: String) {
        onIO { getNonRecurringAccounts(this@ManageCardViewModel, utilitiesProvider.utilityAccount.value?.peekData()) }
        onIO {
            handleError(recurringInfo.getRecurringInfo(cardExternalId, utilitiesProvider.utilityAccount.value?.peekData(), false))
                .collect { services ->
                    val list = services ?: emptyList()
                    _cardItems.postValue(list.map { service ->
                        CardItem(service, resourceProvider.getString(R.string.recurring_payment)) {
                            _cardDetails.postValue(ContentEvent(service))
                        }
                    })
                    val paying = list.any { it.type == ServiceFilter.UTILITIES || it.type == ServiceFilter.EV }
                    _toggleState.postValue(RemoveCardButtonInfo(shouldEnable = !isActionDisabled(), allowToRemove = !paying))
                }
        }
    }

    fun removeCard(card: CreditCard) {
        onIO { RemoveCardCoroutine(this@ManageCardViewModel, card).execute() }
    }

    fun handleDeleteCardError(error: ResourceError) {
        _errorMessage.postValue(TextContent(error.message))
    }

    fun setDefaultCard(card: CreditCard) {
        onIO {
            handleError(paymentProvider.setDefaultCard(card.cardExternalId)).collect {
                _navigation.postValue(ConsumableEvent())
            }
        }
    }
}
