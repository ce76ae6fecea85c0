package app.viewmodel.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.analytics.TextContent
import app.checkout.CheckoutCardModel
import app.domain.AppStateProvider
import app.event.ContentEvent
import app.payment.PaymentSettings
import app.payment2.AresInitAuthUseCase
import app.payment2.DeviceMapper
import app.payment2.PaymentAvailability
import app.repository.PaymentRepository
import app.repository.PlacementRepository
import ev.MaintenanceConfig
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.request.PaymentInitAuthRequest
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * Shared part of the checkout screens (utilities bills, REC, EV subscription): the card chosen,
 * the card-authentication step before a payment, the dialogs its errors open, and whether cards
 * can be used now ([accessControl]).
 */
open class CheckoutBaseViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val featureToggleManager: FeatureToggleManager,
    private val placementProvider: PlacementRepository,
    private val stringProvider: StringResolver,
    private val aresInitAuthUseCase: AresInitAuthUseCase,
    val deviceMapper: DeviceMapper,
    private val paymentAvailability: PaymentAvailability,
    private val paymentRepository2: PaymentRepository,
    private val paymentSettings: PaymentSettings,
    private val maintenanceConfig: MaintenanceConfig,
    private val userProvider: UserProvider,
) : BaseViewModel(vmInjectionWrapper) {

    /** A payment error that ends the step, shown as a dialog (the 3-D Secure "not supported" one). */
    open val navigationState: MutableLiveData<TextContent> = MutableLiveData()

    /** A payment error shown as a message. */
    open val errorState: MutableLiveData<TextContent> = MutableLiveData()

    /** Title and message of the scam warning shown before paying. */
    val scamAlertState = MutableLiveData<ContentEvent<Pair<String, String>>>()

    private val initAuthState = MutableLiveData<ContentEvent<PaymentInitAuthRequest>>()

    /** A card authentication to run before the payment (the screen opens the init-auth page). */
    val initAuthLiveData: LiveData<ContentEvent<PaymentInitAuthRequest>> = initAuthState

    /** The saved card chosen for the payment, by its external id. */
    var selectedCardId: String? = null

    private var savedCards: List<CreditCard> = emptyList()

    private val cardsState = MutableLiveData<List<CheckoutCardModel>>()

    /** The saved cards offered for the payment, the chosen one ([selectedCardId]) ticked. */
    val cardsLiveData: LiveData<List<CheckoutCardModel>> = cardsState

    /**
     * Loads the user's saved cards for a payment of [paymentType] (e.g. "EVA"; the server keeps one
     * card list for every kind of payment) and keeps the chosen card, or else chooses the default
     * one (the first card when none is default).
     */
    fun refreshCards(paymentType: String) {
        onMain {
            when (val result = paymentRepository2.fetchCreditCards()) {
                is ResourceV2.Success -> {
                    savedCards = result.data.orEmpty()
                    if (savedCards.none { it.cardExternalId == selectedCardId }) {
                        selectedCardId = (savedCards.firstOrNull { it.isDefaultCard } ?: savedCards.firstOrNull())?.cardExternalId
                    }
                    postCards()
                }
                is ResourceV2.Error -> if (!handleError(result.error)) handlePaymentError(result.error)
            }
        }
    }

    /** Chooses the saved card whose external id is [token]. */
    fun selectCard(token: String) {
        selectedCardId = token
        postCards()
    }

    private fun postCards() {
        cardsState.postValue(savedCards.map { CheckoutCardModel.of(it, selectedCardId) })
    }

    /** Whether saved cards can be added and used now, and the card maintenance otherwise. */
    val accessControl: PaymentSettings get() = paymentSettings

    /** The app's configuration (links such as the 3-D Secure FAQ). */
    val appConfig: AppStateProvider get() = vmInjectionWrapper.appConfigManager

    /** Card payments can be offered now (the card module is not under maintenance). */
    fun isFeatureEnabled(): Boolean = paymentSettings.isEnabled()

    /** Card payments cannot be offered now: the card module is under maintenance. */
    fun isAccountSelectionRequired(): Boolean = !paymentSettings.isEnabled()

    /** Saved cards cannot be fetched now (the card action is under maintenance). */
    fun isAccountSelectionPending(): Boolean =
        !paymentSettings.isActionAvailable(PaymentAvailability.PaymentAction.FETCH_CREDIT_CARD)

    /** Starts the authentication of [request]'s card. */
    fun initAuth(request: PaymentInitAuthRequest) {
        initAuthState.value = ContentEvent(request)
    }

    /**
     * Loads the announcement placement [placementId] and, when its first text has a title or a
     * description, shows it as the warning before paying.
     */
    fun showAnnouncement(placementId: String) {
        onMain {
            placementProvider.getPlacements(listOf(placementId)).collect { result ->
                val text = (result as? ResourceV2.Success)?.data?.firstOrNull()?.content?.firstOrNull()?.textCreative
                if (text != null && (!text.title.isNullOrEmpty() || !text.description.isNullOrEmpty())) {
                    showScamAlert(text.title.orEmpty(), text.description.orEmpty())
                }
            }
        }
    }

    /** Shows the scam warning with the given texts. */
    fun showScamAlert(title: String, message: String) {
        scamAlertState.postValue(ContentEvent(title to message))
    }

    /**
     * Turns a failed payment into what the screen shows: a card without 3-D Secure opens the
     * "not supported" dialog, a card problem its own message, anything else the error's message.
     */
    fun handlePaymentError(error: ResourceError) {
        when (error.type) {
            ResourceError.ErrorType.PAYMENT_3DS_NOT_SUPPORTED,
            ResourceError.ErrorType.PAYMENT_3DS_ENROLLMENT_FAILED ->
                navigationState.postValue(TextContent(R.string.error_card_not_supported_3ds))
            ResourceError.ErrorType.PAYMENT_CARD_EXPIRY_ERROR ->
                errorState.postValue(TextContent(stringProvider.getString(R.string.digital_wallet_card_expired)))
            ResourceError.ErrorType.CARD_NOT_SUPPORTED ->
                errorState.postValue(TextContent(stringProvider.getString(R.string.digital_wallet_card_not_supported)))
            else -> errorState.postValue(TextContent(error.message))
        }
    }

    /** Posts the generic error text to this channel. */
    fun MutableLiveData<TextContent>.postErrorMessage() {
        postValue(TextContent())
    }
}
