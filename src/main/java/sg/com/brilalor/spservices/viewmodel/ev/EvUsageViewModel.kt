/*
 * Assembles the EV usage screen from several independent loads. For as long as it lives, it
 * observes the user provider, and each user value triggers refreshAll. refreshAll starts the usage
 * and transaction fetches only once the user has accepted terms, and it always reloads the
 * taltania section. That section either runs the rewards fetch or, when the module is unavailable,
 * replaces the rewards list with a how-it-works item and the module's maintenance item.
 * updateItems builds the rewards list the view shows from a fetched list and the terms state.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.ev.coroutines.FetchRewardsJob
import app.ev.coroutines.FetchTransactionsJob
import app.ev.coroutines.FetchUsageJob
import app.ev.model.CardAction
import app.ev.model.ChargingPointItem
import app.ev.model.HowItWorksItem
import app.ev.model.ListItem
import app.ev.model.MaintenanceItem
import app.ev.model.PlaceholderItem
import app.ev.model.SubscriptionItem
import app.ev.model.ToggleItem
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.ObservedValueReceiver
import app.viewmodel.coroutines.ViewModelObserver
import ev.EvRewardsUseCase
import ev.EvChargeHistoryV2UseCase
import ev.EvSubsOrderUseCase
import ev.MaintenanceConfig
import ev.receipt.ChargeHistoryGrouper
import ev.receipt.UserContext
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.repository.UserProvider

class EvUsageViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    maintenanceConfig: MaintenanceConfig,
    featureToggleManager: FeatureToggleManager,
    userProvider: UserProvider,
    val usageRepository: EvChargeHistoryV2UseCase,
    val historyGrouper: ChargeHistoryGrouper,
    val tariffRepository: EvRewardsUseCase,
    val userContext: UserContext,
    val subscriptionRepository: EvSubsOrderUseCase,
    private val stringProvider: StringResolver
) : sg.com.brilalor.spservices.viewmodel.ev.EvBaseViewModel(vmInjectionWrapper, maintenanceConfig, featureToggleManager, userProvider),
    ObservedValueReceiver<User> {

    internal val mutableTaltania = MutableLiveData<ListItem>()
    val chargingRecordsItem: LiveData<ListItem> = mutableTaltania

    internal val mutableChargingPoint = MutableLiveData<ChargingPointItem>()

    val whitelistBannerItem: LiveData<ChargingPointItem> = mutableChargingPoint

    internal val mutableToast = MutableLiveData<ContentEvent<String>>()

    val openSubscriptionEvent: LiveData<ContentEvent<String>> = mutableToast

    val mutableCardActionEvent = MutableLiveData<ContentEvent<CardAction>>()

    val cardActionEvent: LiveData<ContentEvent<CardAction>> = mutableCardActionEvent

    private val mutableItems = MutableLiveData<List<ListItem>>()
    val rewardItems: LiveData<List<ListItem>> = mutableItems

    internal val mutableSubscription = MutableLiveData<SubscriptionItem>()
    val quotaCardItem: LiveData<SubscriptionItem> = mutableSubscription

    /**
     * The observer is kept in a field because removeObserver needs the same instance that was
     * registered.
     */
    private val userObserver: Observer<User> = ViewModelObserver(this)

    init {
        // observeForever has no lifecycle owner, so the registration lasts until onCleared removes
        // it. Without that removal, the LiveData would keep this view model reachable.
        userProvider.observeUser().observeForever(userObserver)
    }

    override fun onCleared() {
        super.onCleared()
        userProvider.observeUser().removeObserver(userObserver)
    }

    /** The list is built again for each user the user provider reports (the signed-in one at first). */
    override fun onObservedValue(value: User) = refreshAll()

    fun loadTaltaniaSection() {
        // When the taltania flag is off, the rewards fetch is skipped and the whole list is
        // replaced by a footer and the configured maintenance message.
        if (vmInjectionWrapper.maintenance.isModuleAvailable("taltania")) {
            onMain(block = FetchRewardsJob(this, null))
        } else {
            // setValue must run on the main thread, which this method and updateItems both require
            // of their callers.
            mutableItems.setValue(mutableListOf<ListItem>().apply {
                add(HowItWorksItem())
                add(MaintenanceItem(vmInjectionWrapper.maintenance.findActiveModuleMaintenance(
                    "taltania")))
            })
        }
    }

    /**
     * Each onMain call is launched separately, so the three loads can finish in any order.
     */
    fun refreshAll() {
        // Usage and transactions are fetched only after terms are accepted; the taltania section
        // loads either way.
        if (userProvider.hasAcceptedTerms()) {
            onMain(block = FetchUsageJob(this, null))
            onMain(block = FetchTransactionsJob(this, null))
        }
        loadTaltaniaSection()
    }

    /**
     * Worked example: with terms accepted and three items passed, the list is HowItWorks,
     * Toggle(true) and the three items, five in all. With terms not accepted and a null or empty
     * list, it is HowItWorks, Toggle(false) and a Placeholder, three in all.
     */
    fun updateItems(list: List<ListItem>?) {

        val items = mutableListOf<ListItem>().apply {
            add(HowItWorksItem())
            add(ToggleItem(userProvider.hasAcceptedTerms()))

            if (!list.isNullOrEmpty()) {
                addAll(list)
            }

            if (!userProvider.hasAcceptedTerms()) {
                add(PlaceholderItem())
            }
        }

        mutableItems.setValue(items)
    }

}
