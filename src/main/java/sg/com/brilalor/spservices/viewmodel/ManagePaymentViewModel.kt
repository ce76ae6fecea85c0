/*
 * Holds the state of a payment-management screen: the saved cards, each premise's eligibility for
 * recurring payment, validation of the card and premises fields, and one-shot events for
 * selection, navigation and errors. Construction starts validating the two fields, attaches the
 * payment repository, observes the utility account and the user, and launches the placement banner
 * fetch. Each user that arrives triggers a card fetch. Recurring set-up runs in a fixed order:
 * setUpRecurringPayment emits an auth request, the screen passes the resulting
 * PaymentInitAuthResult to setUpRecurringPaymentOnInitAuth, and RecurringSetupHandler.onSuccess
 * fetches the cards again. Premise labels are looked up in the last eligible-accounts list, so
 * fetchNonRecurringAccounts must have delivered before getPremisesText gives non-empty text.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.ApiErrorEvent
import app.analytics.StringResolver
import app.analytics.TextContent
import app.databinding.ViewModelFactories
import app.domain.AppStateProvider
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.form.FormField
import app.form.FormValidator
import app.form.RequiredRule
import app.payment.model.EligibleDisplayAccounts
import app.payment.model.PaymentInitAuthResult
import app.payment2.AresInitAuthUseCase
import app.payment2.DeviceMapper
import app.payment2.EligibleDisplayAccountsUseCase
import app.payment2.PaymentAvailability
import app.payment2.UtilityBillRepository
import app.repository.PaymentRepository
import app.repository.PlacementRepository
import app.viewmodel.coroutines.fetchCreditCardAndRecurringFromBolt
import app.viewmodel.coroutines.FormValidationViewModel
import app.viewmodel.coroutines.ManagePaymentFilter
import app.viewmodel.coroutines.PlacementBannerFetcher
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.setUpRecurringPaymentJob
import sg.com.brilalor.spservices.api.request.PaymentInitAuthRequest
import greenup.CampaignRepository
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.TextCreative
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.payment.RecurringSetupEligibility
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class ManagePaymentViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    val paymentRepository: PaymentRepository,
    val placementProvider: PlacementRepository,
    private val utilitiesProvider: UtilitiesProvider,
    private val appConfigManager: AppStateProvider,
    private val userProvider: UserProvider,
    private val campaignRepository: CampaignRepository,
    private val aresInitAuthUseCase: AresInitAuthUseCase,
    private val featureToggleManager: FeatureToggleManager,
    private val deviceMapper: DeviceMapper,
    private val paymentAvailability: PaymentAvailability,
    private val utilityBillRepository: UtilityBillRepository,
    private val eligibleDisplayAccountsUseCase: EligibleDisplayAccountsUseCase,
    private val stringProvider: StringResolver

) : FormValidationViewModel(vmInjectionWrapper, formValidator) {

    /**
     * Internal rather than private, so code in the same module can write the card list directly.
     */
    internal val _cards = MutableLiveData<List<CreditCard>>()
    val cards: LiveData<List<CreditCard>> = _cards

    private val _cardSelected = MutableLiveData<ContentEvent<CreditCard>>()
    val cardSelected: LiveData<ContentEvent<CreditCard>> = _cardSelected

    internal val _addCard = MutableLiveData<ConsumableEvent>()
    val addCard: LiveData<ConsumableEvent> = _addCard

    private val _premises = MutableLiveData<TextContent>()
    val premises: LiveData<TextContent> = _premises

    private val _account = MutableLiveData<UtilityAccountInfoModel>()

    private val _eligibleAccounts =
        MutableLiveData<List<EligibleDisplayAccounts.AccountRecurringEligibility>>()
    val eligibleAccounts: LiveData<List<EligibleDisplayAccounts.AccountRecurringEligibility>> =
        _eligibleAccounts
    var selectedAccountNumbers: List<String> = emptyList()

    /** The accounts that recurring payment can be set up for (fetchNonRecurringAccounts). */
    var eligibleAccountNumbers: List<String> = emptyList()

    private val _user = MutableLiveData<User>()
    val user: LiveData<User> = _user

    private val _accountNumbers = MutableLiveData<ContentEvent<List<String>>>()
    val accountNumbers: LiveData<ContentEvent<List<String>>> = _accountNumbers

    private val _error = MutableLiveData<ApiErrorEvent>()
    val error: LiveData<ApiErrorEvent> = _error

    private val _dismiss = MutableLiveData<ConsumableEvent>()
    val dismiss: LiveData<ConsumableEvent> = _dismiss

    internal val _message = MutableLiveData<TextContent>()
    val message: LiveData<TextContent> = _message


    /**
     * Read back through selectedCard; it stays null until something outside this class assigns it.
     */
    var currentCard:  CreditCard? = null


    /**
     * mutableSetOf keeps insertion order and drops duplicates, so getPremisesText lists each
     * premise once, in the order it was selected.
     */
    val selectedPremises = mutableSetOf<String>()

    private val _scamAlert = MutableLiveData<ContentEvent<String>>()
    val scamAlert: LiveData<ContentEvent<String>> = _scamAlert

    val placementData = MutableLiveData<Placement>()

    internal val _textCreative = MutableLiveData<ContentEvent<TextCreative>>()
    val textCreative: LiveData<ContentEvent<TextCreative>> = _textCreative

    private val _authResult = MutableLiveData<ContentEvent<PaymentInitAuthResult>>()
    val authResult: LiveData<ContentEvent<PaymentInitAuthResult>> = _authResult

    private val _navigate = MutableLiveData<ConsumableEvent>()
    val navigate: LiveData<ConsumableEvent> = _navigate

    /** A premise's recurring payment was removed, or its removal failed. */
    internal val _removeRecurringPaymentSuccess = MutableLiveData<ConsumableEvent>()
    val removeRecurringPaymentSuccess: LiveData<ConsumableEvent> = _removeRecurringPaymentSuccess
    internal val _removeRecurringPaymentError = MutableLiveData<TextContent>()
    val removeRecurringPaymentError: LiveData<TextContent> = _removeRecurringPaymentError

    val featureToggles: FeatureToggleManager get() = featureToggleManager

    /**
     * The recurring set-up (RecurringPaymentTncFragment): the card's 3-D Secure request, the
     * gateway page the set-up answers with, a card without 3-D Secure, and the set-up's refusal.
     */
    private val _authDataEvent = MutableLiveData<ContentEvent<PaymentInitAuthRequest>>()
    val authDataEvent: LiveData<ContentEvent<PaymentInitAuthRequest>> = _authDataEvent
    internal val redirectEvent = MutableLiveData<ContentEvent<String>>()
    val referenceIdEvent: LiveData<ContentEvent<String>> = redirectEvent
    internal val threeDsHost = MutableLiveData<ConsumableEvent>()
    val showThreeDsErrorEvent: LiveData<ConsumableEvent> = threeDsHost
    internal val errorEvent = MutableLiveData<ApiErrorEvent>()
    val apiErrorEvent: LiveData<ApiErrorEvent> = errorEvent

    /** The gateway page's outcome (RecurringSetupInProgressFragment): the accounts set up, or the refusal. */
    val mutableSetupRecurringPayComplete = MutableLiveData<ContentEvent<List<String>>>()
    val setupRecurringPayComplete: LiveData<ContentEvent<List<String>>> = mutableSetupRecurringPayComplete
    val mutableSetupRecurringPayFailed = MutableLiveData<ApiErrorEvent>()
    val setupRecurringPayFailed: LiveData<ApiErrorEvent> = mutableSetupRecurringPayFailed

    /** After a set-up, the cards are fetched again with their recurring accounts. */
    inner class RecurringSetupHandler {
        /**
         * Passes isRefresh = true, unlike the plain fetch that userObserver triggers.
         */
        fun onSuccess() = fetchCreditCards(isRefresh = true)
    }
    val recurringSetupHandler = RecurringSetupHandler()

    /** The card the set-up is for. */
    val selectedCard: CreditCard? get() = currentCard
    /**
     * featureFlags, config and featureToggles all return the same manager instance.
     */
    val featureFlags: FeatureToggleManager get() = featureToggleManager
    val config: FeatureToggleManager get() = featureToggleManager
    internal val userAgentDevices: DeviceMapper get() = deviceMapper

    /**
     * The empty default fails RequiredRule until a card is chosen; applyRules() runs on the
     * builder, before build().
     */
    val cardDetailsField = FormField.Builder<CharSequence>(R.id.textViewCardDetails).apply {
        defaultValue = ""
        validators.add(RequiredRule)
        validators.add(ManagePaymentFilter(this@ManagePaymentViewModel, 0))

        applyRules()
    }.build()

    val premisesField = FormField.Builder<CharSequence>(R.id.textViewSelectPremises).apply {
        defaultValue = ""
        validators.add(RequiredRule)
        validators.add(ManagePaymentFilter(this@ManagePaymentViewModel, 1))
        applyRules()
    }.build()

    /**
     * A null resource is skipped, but a resource with null data still clears _account, which
     * fetchNonRecurringAccounts reads.
     */
    private val utilityAccountObserver = Observer<Resource<UtilityAccountInfoModel>> { resource ->
        resource?.let {
            _account.value = it.data
        }
    }

    @Suppress("UNCHECKED_CAST")
    private val userObserver = Observer<User> { user ->
        user?.let {
            _user.value = it
            fetchCreditCards()
        }
    }

    init {
        initFormValidation(arrayOf(cardDetailsField, premisesField))
        attachRepositories(paymentRepository)

        // observeForever is used because a ViewModel has no lifecycle owner; without the removal
        // in onCleared, both providers would keep this view model referenced.
        utilitiesProvider.utilityAccount.observeForever(utilityAccountObserver)
        userProvider.observeUser().observeForever(userObserver)

        onMain { PlacementBannerFetcher(this@ManagePaymentViewModel).fetch() }
    }

    /**
     * Removes both forever-observers before the base class clears.
     */
    override fun onCleared() {
        userProvider.observeUser().removeObserver(userObserver)
        utilitiesProvider.utilityAccount.removeObserver(utilityAccountObserver)

        super.onCleared()
    }

    /**
     * Whenever the premises field reports, valid or not, the card field is also reported valid.
     * This recursive call targets a different id, so it goes straight to super and does not loop.
     */
    override fun fieldValidated(id: Int, valid: Boolean) {
        super.fieldValidated(id, valid)
        if (id == R.id.textViewSelectPremises) {
            fieldValidated(R.id.textViewCardDetails, true)
        }
    }



    /**
     * Requires cards to be loaded and position in range; the !! throws if the list is still unset.
     * Example: with [Visa, placeholder], position 1 goes to installFactory with _addCard, and no
     * card is selected.
     */
    fun selectCard(position: Int) {

        val card = cards.value!!.get(position)

        if (card.isAddCardPlaceHolder()) {
            ViewModelFactories.installFactory(_addCard)
        } else {
            _cardSelected.value = ContentEvent(card)
        }
    }


    /**
     * updatedCards is handed to the background fetch to fill in. When fetching is unavailable, it
     * is filled here instead.
     */
    fun fetchCreditCards(isRefresh: Boolean = false) {
        val updatedCards = mutableListOf<CreditCard>()

        if (paymentAvailability.isAvailable(PaymentAvailability.PaymentAction.FETCH_CREDIT_CARD)) {
            // The saved cards come from Bolt (FetchCreditCardsCoroutine.kt); the V2 and
            // card-with-recurring variants of this fetch are not in the sources.
            onIO { fetchCreditCardAndRecurringFromBolt(updatedCards, isRefresh) }
        } else {
            // The list then holds only the placeholder, so selectCard(0) leads to adding a card.
            // postValue lets this run off the main thread.
            updatedCards.add(CreditCard(cardScheme = "ADD_CARD"))
            _cards.postValue(updatedCards)
        }

    }

    /** The fetched cards as listed: with the add-card entry while fewer than three are saved. */
    fun updateCards(cards: MutableList<CreditCard>, backgroundRefresh: Boolean) {
        // Mutates the given list in place; it does not post anything to cards.
        addPlaceholderCard(cards, isRecurringAdd = false)
    }

    /**
     * The recurring set-up's premises: the user's account rows with their eligibility, and the
     * accounts that can be set up.
     */
    fun fetchNonRecurringAccounts() {
        // Reads _account at call time, so the utility account must already have been observed.
        // Each emission replaces both the display rows and eligibleAccountNumbers.
        onMain {
            handleErrorAndEmptyBody(utilityBillRepository.getEligibleAccounts(_account.value)).collect {
                _eligibleAccounts.value = it.displayAccounts
                eligibleAccountNumbers = it.recurringAccounts
            }
        }
    }

    /** Asks for the card's 3-D Secure step before the recurring set-up. */
    fun setUpRecurringPayment(cardExternalId: String) {
        // Emits only the request wrapped for one-time consumption; no network call happens here.
        _authDataEvent.value = ContentEvent(PaymentInitAuthRequest(cardExternalId, "INFINITY", "RECURRING_SETUP"))
    }

    /** Sets up recurring payment for the selected premises once the card passed 3-D Secure. */
    fun setUpRecurringPaymentOnInitAuth(result: PaymentInitAuthResult) {
        // The set-up job runs on the main dispatcher using the card's auth result.
        onMain { setUpRecurringPaymentJob(result) }
    }

    /**
     * Asks for the placements of this single store id; ScamAlertCollector publishes any usable
     * text creative.
     */
    fun checkScamAlert(storeId: String) {
        onMain {
            placementProvider.getPlacements(listOf(storeId))
                .collect(ScamAlertCollector(this@ManagePaymentViewModel))
        }
    }

    // Joins the selected premises as "A, B and C".
    /** The premises set up, as the summary lists them. */
    fun selectedAccountLabel(): String = getPremisesText()

    /**
     * Example with premises A, B and C: A gets ", ", B gets a trailing space, and C gets the "and
     * " prefix, giving "A, B and C". With two premises the result is "A and B". An empty set falls
     * into the else branch and returns "". An account with no matching row contributes an empty
     * label, for example "and ".
     */
    fun getPremisesText(): String {
        return when (selectedPremises.size) {
            1 -> {
                getAddressAndUtilities(selectedPremises.first())
            }
            else -> {
                val sb = StringBuilder()
                selectedPremises.forEachIndexed { i, premise ->
                    when (i) {
                        selectedPremises.size - 1 -> {
                            sb.append("and ${getAddressAndUtilities(premise)}")
                        }
                        selectedPremises.size - 2 -> {
                            sb.append("${getAddressAndUtilities(premise)} ")
                        }
                        else -> {
                            sb.append("${getAddressAndUtilities(premise)}, ")
                        }
                    }
                }
                sb.toString()
            }
        }
    }

    fun getAddressAndUtilities(accountNumber: String): String {
        // Takes the first row with a matching number. A missing list or no match gives "".
        return _eligibleAccounts.value?.firstOrNull { it.accountNumber == accountNumber }?.addressAndUtilities ?: ""
    }

    /**
     * Only these three eligibility states produce a message; any other state, and null, returns
     * null.
     */
    fun getRecurringSetupMessage(eligibility: RecurringSetupEligibility?): String? {
        return when (eligibility) {

            RecurringSetupEligibility.NOT_ELIGIBLE_PENDING_RECURRING -> {
                stringProvider.getString(R.string.recurring_service_pending_status_non_expandable_note)
            }
            RecurringSetupEligibility.NOT_ELIGIBLE_ACTIVE_RECURRING -> {
                stringProvider.getString(R.string.existing_auto_pay_setup_error)
            }
            RecurringSetupEligibility.NOT_ELIGIBLE_PENDING_EGIRO -> {
                stringProvider.getString(R.string.payment_setup_in_progress_for_giro)
            }

            else -> {
                null
            }
        }
    }

    // False only while the giro flag is on and no maintenance status is set.
    fun isGiroAvailable(): Boolean {

        return if (
            vmInjectionWrapper.maintenance.isModuleAvailable(
                "giro"
            )
        ) {
            !getMaintenanceStatus().isNullOrEmpty()
        } else true
    }

    // Adds the add-card placeholder; outside recurring setup only while fewer than 3 cards are listed.
    fun addPlaceholderCard(
        cards: MutableList<CreditCard>,
        isRecurringAdd: Boolean
    ) {
        // During recurring set-up the placeholder is always appended. Otherwise it is appended
        // only below three cards, so three saved cards list as three entries here but as four in
        // recurring mode.
        if (isRecurringAdd){
            cards.add(CreditCard(cardScheme = "ADD_CARD"))
        } else{
            if (cards.size < 3) {
                cards.add(CreditCard(cardScheme = "ADD_CARD"))
            }
        }

    }


}
