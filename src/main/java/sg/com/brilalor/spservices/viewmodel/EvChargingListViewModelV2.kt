/*
 * Backs the EV charging list screen. It loads the charging points for the current filter, sorts
 * them by the user's location and publishes them, their connector prices and any load error
 * through LiveData. It also turns the fetched subscription status into a header card whose click
 * handlers emit navigation, snackbar and tracking actions. It keeps favourite points per signed-in
 * user, using the id it receives from the user stream it observes from construction until
 * onCleared. The user id must arrive before favourites can be added, and a filter set through
 * setChargingFilter is used only by the next load.
 */
package sg.com.brilalor.spservices.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.ev.model.WhitelistedInfo
import app.analytics.TrackingEvent
import app.analytics.ScreenRoutes
import app.analytics.TextContent
import app.repository.PlacementRepository
import app.repository.UserAccessHelper
import app.domain.AppStateProvider
import app.domain.UserListStore
import ev.ChargingPointSorter
import ev.EvChargingPointsUseCase
import ev.EvRequestHandler
import ev.EvSubsOrderUseCase
import ev.MaintenanceConfig
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.databinding.ViewModelFactories
import app.viewmodel.coroutines.SelectionState
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.ObservedValueReceiver
import kotlinx.coroutines.launch
import app.model2.EvLandingEventModel
import app.model2.LandingEventType
import app.model2.MaintenanceBannerModel
import ev.receipt.TransactionItemMapper
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import app.viewmodel.coroutines.ViewModelObserver
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.ev.ChargingConnectorPrice
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.ev.EvBaseViewModel
import evlanding.EvLandingModel
import app.ev.model.HistoryTab
import app.ev.model.SubscriptionDetails
import tracking.Analytics

/**
 * Shows charging station information, subscriptions, whitelisting and filters status
 */
@BaseViewModel.MaintenanceObserverExempt
class EvChargingListViewModelV2(
    vmInjectionWrapper: ViewModelDependencies,
    private val chargingPointRepository: EvChargingPointsUseCase,
    private val locationSorter: ChargingPointSorter,
    private val subscriptionRepository: EvSubsOrderUseCase,
    private val appConfigManager: AppStateProvider,
    userProvider: UserProvider,
    private val subscriptionStatusMapper: TransactionItemMapper,
    maintenanceConfig: MaintenanceConfig,
    private val favoriteLocationManager: UserListStore,
    val appDataStoreRepository: UserAccessHelper,
    val placementProvider: PlacementRepository,
    featureToggleManager: FeatureToggleManager,
    val chargingActions: EvRequestHandler
) : EvBaseViewModel(vmInjectionWrapper, maintenanceConfig, featureToggleManager, userProvider), ObservedValueReceiver<User> {

    /** The app's remote settings (help page address, soft-update version, Taltania announcement). */
    val remoteConfigHelper: AppStateProvider get() = appConfigManager
    /** The EV maintenance the server announces. */
    val maintenanceHelper: MaintenanceConfig get() = maintenanceConfig
    /** The tour, favourite-tip, announcement and update-reminder flags the list keeps. */
    val userAccessHelper: UserAccessHelper get() = appDataStoreRepository

    private var lastLoadTime = 0L

    /**
     * Replaced by the value in each loaded result; false until the first load.
     */
    var hasExclusiveCharger = false
    /**
     * Set from outside and read by both the load-time sort and applySortOnLatestLocation; a later
     * change takes effect only on the next sort.
     */
    var userLocation: Location? = null
    val userData = MutableLiveData<User>()

    private val _navigationEvents = MutableLiveData<ContentEvent<HistoryTab>>()
    val navigationEvents: LiveData<ContentEvent<HistoryTab>> = _navigationEvents

    private val _status = MutableLiveData<EvLandingModel>()
    val status: LiveData<EvLandingModel> = _status
    private val _snackbar = MutableLiveData<ConsumableEvent>()
    val snackbar: LiveData<ConsumableEvent> = _snackbar
    private val _dialog = MutableLiveData<ConsumableEvent>()
    val dialog: LiveData<ConsumableEvent> = _dialog

    /**
     * Holds the list as sorted when it was loaded; the favourite flags of its items are changed in
     * place by addFavorite and removeFavorite.
     */
    val chargingPoints = MutableLiveData<List<ChargingPointLocationData>>()
    /**
     * Re-sorted copy of chargingPoints, posted only by applySortOnLatestLocation.
     */
    val sortedChargingPoints = MutableLiveData<List<ChargingPointLocationData>>()
    val errorMessage = MutableLiveData<TextContent>()
    val infoMessage = MutableLiveData<TextContent>()

    val maintenanceBanner = MutableLiveData<MaintenanceBannerModel?>()
    /**
     * The same LiveData as maintenanceBanner, exposed under a read-only type.
     */
    val progressState: LiveData<MaintenanceBannerModel?> = maintenanceBanner

    private val _toastMessage = MutableLiveData<ContentEvent<String>>()
    val toastMessage: LiveData<ContentEvent<String>> = _toastMessage

    /** The signed-in user's id, under which the favourite charging points are kept; "" when signed out. */
    var favoriteKey = ""
        private set

    val connectorPrices = MutableLiveData<List<ChargingConnectorPrice>>()

    /**
     * Null until setChargingFilter is called; passed unchanged to the repository on each load.
     */
    private var chargingFilter: SelectionState? = null

    private val _creativeContents = MutableLiveData<ContentEvent<List<CreativeContent>>>()
    val creativeContents: LiveData<ContentEvent<List<CreativeContent>>> = _creativeContents

    /**
     * Kept as a field so that onCleared removes the very instance that init registered.
     */
    private val userObserver: Observer<User> = ViewModelObserver(this)

    init {
        // observeForever is not tied to a lifecycle, so the registration lasts until the removal
        // in onCleared.
        userProvider.observeUser().observeForever(userObserver)
    }

    /**
     * Each user emission replaces both the published user and the favourite key, so later
     * favourite calls and loads use the newest id.
     */
    override fun onObservedValue(value: User) {
        userData.value = value
        favoriteKey = value.id
    }

    /** For the screen's analytics: whether the user has accepted the EV terms. */
    fun evaUser(): String = if (userProvider.hasAcceptedTerms()) "yes" else "no"

    /** For the screen's analytics: the subscription's status on the header. */
    fun evaSubscription(): String = status.value?.status ?: "NON-SUBSCRIPTION"

    fun getChargingFilter(): SelectionState? = chargingFilter

    fun isFavoriteLimitReached(): Boolean {
        // A key with no stored list counts as zero favourites; with three stored ids the check
        // returns true and addFavorite refuses a fourth.
        val favouriteLocations: ArrayList<String?>? = favoriteLocationManager.getUserLists()[favoriteKey]
        // at most three favourites per key
        return (favouriteLocations ?: emptyList()).size >= 3
    }

    /**
     * Loads the charging point locations for the current filter.
     */
    fun getChargingPointLocations() {
        onIO {
            chargingPointRepository.getFilteredChargingPointLocations(favoriteKey, chargingFilter)
                .handleErrorAndEmptyBody { errorMessage.postValue(TextContent(it.message)) }
                .collect {
                    // Every emitted result is sorted against the userLocation known at that
                    // moment, before the list and prices are posted.
                    chargingPoints.postValue(locationSorter.sortChargingPoints(it.chargingPoints, userLocation))
                    connectorPrices.postValue(it.connectorPrices)
                    // Written directly, not through LiveData, so observers are not told when it
                    // changes.
                    hasExclusiveCharger = it.hasExclusiveCharger
                    // Posted to the dialog stream only after the list and prices are posted for
                    // this emission.
                    ViewModelFactories.postEvent(_dialog)
                }
        }
    }

    /**
     * Loads the subscription status card.
     */
    fun getSubscriptionDetails() {
        // Users who have not accepted the terms skip the fetch and get the non-subscription card
        // straight away.
        if (userProvider.hasAcceptedTerms()) {
            onMain {
                subscriptionRepository.fetchStatus()
                    .handleError { errorMessage.postValue(TextContent(it.message)) }
                    .collect { orderDetails ->
                        if (orderDetails != null) {
                            applySubscriptionStatus(orderDetails)
                        } else {
                            onMain {
                                applySubscriptionStatus(null)
                            }
                        }
                    }
            }
        } else {
            applySubscriptionStatus(null)
        }
    }

    /**
     * Builds the header card from the status string. PENDING and WHITELISTED reuse the pending
     * header, and WHITELISTED also carries theme and name. ACTIVE, SUSPENDED and SKIPPED format
     * plan name, quota used and quota total from the mapped list item. Null or any other status
     * gives NON-SUBSCRIPTION.
     */
    private fun applySubscriptionStatus(subscriptionDetails: SubscriptionDetails?) {
        val statusCard = when (subscriptionDetails?.status) {
            "PENDING" -> {
                EvLandingModel(
                    message = subscriptionStatusMapper.stringProvider.getString(R.string.ev_current_status_pending_header),
                    status = "PENDING"
                )
            }

            "WHITELISTED" -> {
                EvLandingModel(
                    message = subscriptionStatusMapper.stringProvider.getString(R.string.ev_current_status_pending_header),
                    status = "WHITELISTED",
                    isWhitelisted = true,
                    whitelistInfo = WhitelistedInfo(
                        subscriptionDetails.theme,
                        subscriptionDetails.name
                    )
                )
            }

            "ACTIVE" -> {
                val listItem = subscriptionStatusMapper.toListItem(subscriptionDetails)
                EvLandingModel(
                    message = subscriptionStatusMapper.stringProvider.getStringFormatted(
                        R.string.ev_current_status_active_header_fmt,
                        listItem.planName,
                        listItem.quotaUsed,
                        listItem.quotaTotal
                    ),
                    status = "ACTIVE",
                    info = listItem
                )
            }

            "SUSPENDED" -> {
                val listItem = subscriptionStatusMapper.toListItem(subscriptionDetails)
                EvLandingModel(
                    message = subscriptionStatusMapper.stringProvider.getStringFormatted(
                        R.string.ev_current_status_active_header_fmt,
                        listItem.planName,
                        listItem.quotaUsed,
                        listItem.quotaTotal
                    ),
                    status = "SUSPENDED",
                    isSuspended = true,
                    info = listItem
                )
            }
            "SKIPPED" -> {
                val listItem = subscriptionStatusMapper.toListItem(subscriptionDetails)
                EvLandingModel(
                    message = subscriptionStatusMapper.stringProvider.getStringFormatted(
                        R.string.ev_current_status_active_header_fmt,
                        listItem.planName,
                        listItem.quotaUsed,
                        listItem.quotaTotal
                    ),
                    status = "SKIPPED",
                    info = listItem
                )
            }
            else -> {
                EvLandingModel(
                    message = subscriptionStatusMapper.stringProvider.getString(R.string.ev_current_status_pending_header),
                    status = "NON-SUBSCRIPTION"
                )
            }
        }

        // Set Commands
        statusCard.onUsageClick = {
            when (statusCard.status) {
                "SUSPENDED", "ACTIVE", "SKIPPED" -> {
                    // The lambda reads the card's status when it is clicked. Plan statuses open
                    // the subscription details tab; WHITELISTED and all other statuses open charge
                    // history under their own tracking labels.
                    trackClickEvent("EV Charging Points", "Check Quota Button")
                    _navigationEvents.value = ContentEvent(HistoryTab.SUBSCRIPTION_DETAILS)
                }

                "WHITELISTED" -> {
                    trackClickEvent("EV Charging Points", "Activate Subscription Button")
                    _navigationEvents.value = ContentEvent(HistoryTab.CHARGE_HISTORY)
                }

                else -> {
                    trackClickEvent("EV Charging Points", "Usage Button")
                    _navigationEvents.value = ContentEvent(HistoryTab.CHARGE_HISTORY)
                }
            }

        }

        // The map click only acts on the snackbar stream; it does not navigate.
        statusCard.onMapClick = {
            ViewModelFactories.installFactory(_snackbar)
        }

        // The scan click navigates first and then tracks the event.
        statusCard.onScanClick = {
            navigateToCharging()
            trackEvent("EV Charging Points", "Quick Access Scan Button")
        }

        // Uses value rather than postValue, so this call needs the main thread; the fetch path
        // collects under onMain for that reason.
        this._status.value = statusCard

        // A user id is passed only for plan statuses that have mapped info; a null id and every
        // other status give "". For example, an ACTIVE card with info and a signed-in user passes
        // that user's id, while PENDING passes "".
        val userId = when (statusCard.status) {
            "SUSPENDED", "ACTIVE", "SKIPPED" -> {
                statusCard.info?.let { userProvider.getUserId() }
            }

            else -> ""
        } ?: ""

        EvSession.setUserId(userId)
    }

    fun navigateToCharging() {
        navigate(Label(ScreenRoutes.SCAN_QR_ENTRY_ACTIVITY))
    }

    override fun onCleared() {
        // Removes the forever observer added in init; without this the provider would keep a
        // reference to the cleared view model.
        userProvider.observeUser().removeObserver(userObserver)
        super.onCleared()
    }

    fun refreshData(eventType: LandingEventType) {
        // Wraps the event type with a null payload and hands it to the request handler.
        chargingActions.release(EvLandingEventModel(eventType, null))
    }

    fun applySortOnLatestLocation() {
        // Runs on the default dispatcher and posts the result. If nothing has been loaded yet it
        // does nothing, so sortedChargingPoints keeps its previous value.
        viewModelScope.launch(vmInjectionWrapper.coroutineContext.default) {
            chargingPoints.value?.let { data ->
                sortedChargingPoints.postValue(
                    locationSorter.sortChargingPoints(
                        data,
                        userLocation
                    )
                )
            }
        }
    }

    /**
     * Clears the flag on the matching loaded item, if there is one, and re-sorts. It then removes
     * the id from the current key's stored list and commits; a null store result is reported as
     * false. Unlike addFavorite, it does not check sign-in or the limit.
     */
    fun removeFavorite(id: String): Boolean {
        chargingPoints.value?.firstOrNull {
            it.chargingPointLocation.id == id
        }?.isFavorite = false
        applySortOnLatestLocation()
        val result = favoriteLocationManager.removeItem(favoriteKey, id)
        favoriteLocationManager.commit()
        return result ?: false
    }

    /**
     * Refuses when signed out (opens login) or when three favourites are already stored (posts an
     * info message). Otherwise it flags the loaded item, re-sorts, and stores and commits the id,
     * turning a null store result into false.
     */
    fun addFavorite(id: String): Boolean {
        if (favoriteKey.isEmpty()) {
            navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
            return false
        }
        if (isFavoriteLimitReached()) {
            infoMessage.postValue(TextContent(R.string.ev_charging_favourite_points_error))
            return false
        }
        chargingPoints.value?.firstOrNull {
            it.chargingPointLocation.id == id
        }?.isFavorite = true
        applySortOnLatestLocation()
        val result = favoriteLocationManager.addItem(favoriteKey, id)
        favoriteLocationManager.commit()
        return result ?: false
    }

    fun trackEvent(category: String, label: String) {
        // Every event is sent as "click" with the given category and label, plus the help button's
        // resource id converted to a string.
        Analytics.track(
            "EvChargingListViewModelV2",
            TrackingEvent(
                "click",
                hashMapOf(
                    "event_category" to category,
                    "event_label" to label,
                    "id" to R.id.chargingPointsHelpBtn.toString()
                )
            )
        )
    }


    fun setChargingFilter(chargingFilter: SelectionState) {
        // Only stored here; the list reflects it after the next getChargingPointLocations call.
        this.chargingFilter = chargingFilter
    }
}
