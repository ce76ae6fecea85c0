/*
 * Drives a payment history tab: it holds the user's premises, decides which premise or set of
 * accounts the utilities header shows, and turns fetched bill history into one list of year
 * headers and history rows. Observers registered in init listen to the user and utility-account
 * sources until onCleared removes them. loadPremises is the entry point; it either calls
 * loadPremisesForType directly or asks the utilities provider to fetch accounts. For utilities,
 * handlePaymentType and onPremiseSelected both go through updatePremiseHeader, which sets the
 * header and starts the history fetch; buildBillHistory then groups the result by year and
 * publishes it to items.
 */
package sg.com.brilalor.spservices.viewmodel.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import app.domain.AppStateProvider
import app.viewmodel.coroutines.ViewModelDependencies
import java.util.Calendar
import java.util.Locale
import app.payment.model.HistoryYearModel
import app.payment.model.PayTabLineItem
import app.repository.PlacementRepository
import app.repository.UserAccessHelper
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.domain.model.payment.ServiceType
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.bill.BillHistoryDisplayModel
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import app.analytics.StringResolver
import app.payment2.BillHistoryRepository
import app.payment2.EvHistoryUseCase
import app.payment2.PaymentAvailability
import app.payment2.PremiseBillHistoryUseCase
import app.payment2.PremisePayablesUseCase
import app.util.DateTextUtils
import app.util.PremiseUtils
import app.payment.async.PayTabEvHistoryJob
import app.payment.async.PayTabMgcHistoryJob
import app.payment.async.PayTabObserver

// View types of the pay tab list items
private const val ITEM_YEAR = 10
private const val ITEM_HISTORY = 11

/**
 * Publishes three outputs as LiveData, each backed by a mutable field written only by the methods
 * below: the header (paymentType), the payables list (history) and the year-grouped rows (items).
 */
class PayTabViewModelV2(
    viewModelInjectionWrapper: ViewModelDependencies,
    internal val userProvider: UserProvider,
    private val utilitiesProvider: UtilitiesProvider,
    private val premisePayablesUseCase: PremisePayablesUseCase,
    private val placementProvider: PlacementRepository,
    private val appConfigManager: AppStateProvider,
    private val premiseBillHistoryUseCase: PremiseBillHistoryUseCase,
    private val featureToggleManager: FeatureToggleManager,
    private val stringProvider: StringResolver,
    internal val mgcHistoryProvider: BillHistoryRepository,
    internal val evHistoryProvider: EvHistoryUseCase,
    private val paymentAvailability: PaymentAvailability,
    private val userAccessHelper: UserAccessHelper,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(viewModelInjectionWrapper) {

    private val mutablePlacements: MutableLiveData<List<Placement>> = MutableLiveData()
    val placements: LiveData<List<Placement>> = mutablePlacements

    private val mutableHistory: MutableLiveData<List<PayTabLineItem>> = MutableLiveData()
    val history: LiveData<List<PayTabLineItem>> = mutableHistory

    /**
     * The second value is the header text: the shortened address of a chosen premise, the "others"
     * label, or null when there is no text.
     */
    internal val mutablePaymentType: MutableLiveData<Pair<ServiceType, String?>> = MutableLiveData()
    val paymentType: LiveData<Pair<ServiceType, String?>> = mutablePaymentType

    internal val mutableItems: MutableLiveData<List<PayTabLineItem>> = MutableLiveData()
    val items: LiveData<List<PayTabLineItem>> = mutableItems

    /**
     * Every selection path reads this array; when it is null or empty, loadPremisesForType skips
     * the payables fetch and the utilities branch falls back to a header with no text.
     */
    internal var premises: Array<PremiseResponseModel>? = null
    internal var selectedAccountNumber: String? = null

    internal var selectedPremise: PremiseResponseModel? = null
        private set

    /**
     * Restored from saved state; loadPremises prefers it over the current paymentType, and
     * loadPremisesForType clears it so it decides only the first load.
     */
    internal var selectedPaymentType: ServiceType? =
        savedStateHandle.get<ServiceType>("arg_history_type")
    /**
     * An account number passed in; handlePaymentType consumes it once and then resets it to null.
     */
    private var accountArg: String? = savedStateHandle.get<String>("arg_account")

    /**
     * True while the header stands for all active accounts rather than one premise, so a reload
     * keeps that choice.
     */
    private var othersSelected = false

    private val userObserver = PayTabObserver(this, 0)

    private val utilityAccountObserver = PayTabObserver(this, 1)

    init {
        attachRepositories(userProvider, utilitiesProvider)
        // observeForever is needed because a ViewModel has no lifecycle owner; without the
        // matching removal in onCleared these observers would outlive the view model.
        userProvider.observeUser().observeForever(userObserver)
        utilitiesProvider.getUtilityAccount().observeForever(utilityAccountObserver)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the same observer instances that init registered.
        userProvider.observeUser().removeObserver(userObserver)
        utilitiesProvider.getUtilityAccount().removeObserver(utilityAccountObserver)
    }

    /**
     * Clears selectedPaymentType first, so a type restored from saved state applies only once.
     * When premises exist it picks selectedAccountNumber and streams payables into history, then
     * always dispatches on the given type.
     */
    fun loadPremisesForType(type: ServiceType) {
        selectedPaymentType = null

        val premisesList = premises
        if (!premisesList.isNullOrEmpty()) {
            // Takes the first premise the user owns that is not signed up for contestable supply,
            // then that premise's account whose system reads "EBS" in any case; the result is null
            // if no premise or account matches.
            selectedAccountNumber =
                premisesList.firstOrNull { it.sharedResourceDetails?.owner == true && it.contestableDetails?.signedUp == false }
                    ?.accounts?.find { it.system?.uppercase(Locale.US) == "EBS" }?.accountNumber

            onMain {
                // The fetch is told whether credit card fetching is currently available.
                premisePayablesUseCase.fetchPayables(
                    premisesList,
                    paymentAvailability.isAvailable(PaymentAvailability.PaymentAction.FETCH_CREDIT_CARD)
                ).handleErrorAndEmptyBody().collect { mutableHistory.value = it }
            }
        }

        handlePaymentType(type)
    }

    /**
     * For utilities there are four outcomes. A pending accountArg selects the premise that holds
     * it, or falls back to "others". With no arg, an existing "others" choice is kept. Otherwise
     * the current premise is kept if its id is still listed, and failing that the primary premise
     * is selected. If no premise is active, the header has no text and history is fetched with no
     * premise and no accounts.
     */
    internal fun handlePaymentType(type: ServiceType) {
        when (type) {
            ServiceType.UTILITIES -> {
                val premisesList = premises
                if (!premisesList.isNullOrEmpty() && premisesList.any { it.active == true }) {
                    // Example: accountArg "A1", and premise P2 lists account A1, so P2 is
                    // selected. If no premise lists A1, the header switches to all active
                    // accounts.
                    if (accountArg != null) {
                        premisesList.firstOrNull { it.accounts?.any { acc -> acc.accountNumber == accountArg } == true }?.let {
                            selectPremise(it)
                        } ?: run {
                            othersSelected = true
                            updatePremiseHeader(null, getActiveAccountNumbers())
                        }
                        accountArg = null
                    } else {
                        if (othersSelected) {
                            updatePremiseHeader(null, getActiveAccountNumbers())
                        } else {
                            val current = selectedPremise
                            // Matches by id rather than by reference, so the same premise in a
                            // refreshed array still counts as present.
                            if (current != null && premisesList.any { it.id == current.id }) {
                                updatePremiseHeader(current, null)
                            } else {
                                // If no primary premise is found, neither the header nor the
                                // history is updated.
                                PremiseUtils.selectPrimaryPremise(premisesList)?.let { selectPremise(it) }
                            }
                        }
                    }
                } else {
                    updatePremiseHeader(null, null)
                }
            }

            ServiceType.EV -> {
                // EV and MGC set a header with no text and start their history jobs on the main
                // dispatcher.
                mutablePaymentType.value = Pair(ServiceType.EV, null)
                onMain {
                    PayTabEvHistoryJob()
                }
            }
            ServiceType.MGC -> {
                mutablePaymentType.value = Pair(ServiceType.MGC, null)
                onMain {
                    PayTabMgcHistoryJob()
                }
            }
        }
    }

    private fun selectPremise(premise: PremiseResponseModel) {
        selectedPremise = premise
        updatePremiseHeader(premise, null)
    }

    /**
     * Collects the account numbers of active premises and skips null or blank ones; the same
     * number from two premises is kept twice. Example: one active premise with accounts "123", " "
     * and null gives ["123"].
     */
    private fun getActiveAccountNumbers(): List<String> {
        val accountNumbers = mutableListOf<String>()

        premises?.filter { it.active == true }?.forEach { it ->
            it.accounts?.forEach {
                if (it.accountNumber?.isBlank() == false) {
                    accountNumbers.add(it.accountNumber ?: "")
                }
            }
        }
        return accountNumbers
    }

    /**
     * Sets the header in one of three ways, then starts a history fetch on every call. Example:
     * block "10" and street "Main Rd" build "10 Main Rd " with a trailing space, which goes to
     * truncateAtWord with a limit of 22.
     */
    private fun updatePremiseHeader(premise: PremiseResponseModel?, accountNumbers: List<String>?) {
        if (premise != null) {
            val address = premise.addressDetails?.let {
                val builder = StringBuilder()
                // This test is true only when block is both non-null and non-empty.
                if (it.block?.isNullOrEmpty() == false) {
                    builder.append(it.block).append(" ")
                }

                if (it.street?.isNullOrEmpty() == false) {
                    builder.append(it.street).append(" ")
                }
                builder.toString()
            }.orEmpty()

            val addressHeader = DateTextUtils.truncateAtWord(address, 22)
            mutablePaymentType.value = Pair(ServiceType.UTILITIES, addressHeader)
        } else if (accountNumbers.isNullOrEmpty()) {
            mutablePaymentType.value = Pair(ServiceType.UTILITIES, null)
        } else {
            mutablePaymentType.value =
                Pair(
                    ServiceType.UTILITIES,
                    stringProvider.getString(R.string.pq_oth_lbl)
                )
        }

        // On error or an empty body the rows are cleared; on success the models go to
        // buildBillHistory. Each call starts a new fetch.
        onMain {
            premiseBillHistoryUseCase.fetchUtilitiesHistory(premise, accountNumbers, premises)
                .handleErrorAndEmptyBody { mutableItems.value = emptyList() }
                .collect { buildBillHistory(it) }
        }
    }

    /**
     * Assumes items of the same year are adjacent; a year that comes back later gets a second
     * header. Example: years 2024, 2024, 2023 give [Y2024, H1, H2, Y2023, H3]. H1 and H3 lose
     * their top timeline, and H2 and H3 lose their bottom timeline.
     */
    internal fun buildBillHistory(list: List<BillHistoryDisplayModel>) {
        if (list.isEmpty()) {
            setPaymentTableLineData(listOf())
            return
        }

        var currentBillYear: String? = null
        var isFirstItem = false

        val items: MutableList<PayTabLineItem> = mutableListOf()

        currentBillYear = getBillYear(list.first())
        // Only the first year header is built with the extra true flag.
        items.add(PayTabLineItem(ITEM_YEAR, HistoryYearModel(currentBillYear, true)))

        // Only the first model gets a content description. It depends on the current header type,
        // and any type other than EV or MGC, null included, gets the utilities text.
        list.first().apply {
            contentDescription = when (paymentType.value?.first) {
                ServiceType.EV -> stringProvider.getString(R.string.txt_ev_history)
                ServiceType.MGC -> stringProvider.getString(R.string.txt_mobile_history)
                else -> stringProvider.getString(R.string.txt_utilities_history)
            }
        }

        isFirstItem = true
        var displayModel: BillHistoryDisplayModel? = null
        list.forEach { model ->
            val billYear = getBillYear(model)
            if (currentBillYear != billYear) {
                items.add(PayTabLineItem(ITEM_YEAR, HistoryYearModel(billYear)))
                // displayModel is the previous row, so the last row of the year that just ended
                // loses its bottom timeline.
                displayModel?.apply { showBottomTimeline = false }

                currentBillYear = billYear
                isFirstItem = true
            }

            items.add(PayTabLineItem(ITEM_HISTORY, model))
            if (isFirstItem) {
                model.showTopTimeline = false
                isFirstItem = false
            }
            displayModel = model
        }

        // Because the list is not empty, the last row is always a history model; its bottom
        // timeline is turned off.
        items.lastOrNull()?.let {
            if (it.data is BillHistoryDisplayModel)
                (it.data as BillHistoryDisplayModel).showBottomTimeline = false
        }

        setPaymentTableLineData(items)
    }


    private fun setPaymentTableLineData(items: List<PayTabLineItem>) {
        mutableItems.value = items
    }


    /**
     * Uses the default Calendar time zone, so a date near midnight on 31 December can fall into
     * either year depending on the device zone.
     */
    private fun getBillYear(item: BillHistoryDisplayModel): String {
        val calendar = Calendar.getInstance()
        calendar.time = item.date
        return calendar.get(Calendar.YEAR).toString()
    }

    /**
     * An empty id means the "Others" button and shows all active accounts. An unknown id does
     * nothing at all, not even tracking.
     */
    fun onPremiseSelected(premiseId: String) {
        if (premiseId.isEmpty()) {
            trackClickEvent("Bill and Payment", "Select Premise - Others Button")
            selectedPremise = null
            othersSelected = true
            updatePremiseHeader(null, getActiveAccountNumbers())
            return
        }

        premises?.firstOrNull { it.id == premiseId }?.let {
            if (it.sharedResourceDetails?.owner == true) {
                trackClickEvent("Bill and Payment", "Select Premise - My Utilities Button")
            } else {
                trackClickEvent("Bill and Payment", "Select Premise - Shared With Me Button")
            }
            selectedPremise = it
            updatePremiseHeader(it, null)
            othersSelected = false
        }
    }

    /**
     * Does nothing until the terms are accepted. Users with neither the uportal nor the rbac scope
     * load right away, with the type taken in order from the saved type, the current header type,
     * then UTILITIES. Otherwise it only starts the account fetch on the IO dispatcher.
     */
    fun loadPremises() {
        if (userProvider.hasAcceptedTerms()) {
            val user = userProvider.observeUser().value
            val hasUportal = user.hasUportalScope()
            if (!hasUportal && !(user?.hasRbacScope() == true)) {
                loadPremisesForType(
                    selectedPaymentType
                        ?: paymentType.value?.first
                        ?: ServiceType.UTILITIES
                )
            } else {
                onIO {
                    utilitiesProvider.fetchUtilityAccount()
                }
            }
        }
    }
}
