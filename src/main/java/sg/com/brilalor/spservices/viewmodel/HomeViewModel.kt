/*
 * Drives the home screen by turning the signed-in user, the utility account, the premise and the
 * latest charging session into LiveData the screen observes, and by building the welcome card,
 * maintenance banner, explore list and dashboard placement on request. The init block wires these
 * sources up and ends by calling refreshHome, which branches on the new-home feature toggle and on
 * whether a user is currently held. Two observers are attached with observeForever and detached in
 * onCleared, since no lifecycle stops them. updateEvEligibility reads the premise that
 * premiseObserver stored, so it gives false until a premise load has succeeded.
 */
package sg.com.brilalor.spservices.viewmodel

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.TrackingEvent
import app.analytics.ScreenRoutes
import app.analytics.StringResolver
import app.analytics.TextContent
import app.avatar.AvatarUrlProvider
import app.dashboard.model.WelcomeCardModel
import app.dashboard.model.WelcomeCardModelV2
import app.domain.ExploreItemProvider
import app.domain.TaskListProvider
import app.event.ConsumableEvent
import app.event.ContentEvent
import explore.ExploreCardData
import explore.ExploreItemType
import app.model2.MaintenanceBannerModel
import app.injection.EventTracker
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model.BundleData
import app.model.Label
import app.repository.ChargingRepository
import app.repository.JarvisChartRepository
import app.repository.PlacementRepository
import app.repository.UserAccessHelper
import app.time.Clock
import tracking.Analytics
import app.utility.hasCoolingAndSharedOwner
import app.viewmodel.coroutines.fetchHomeBanner
import app.viewmodel.coroutines.fetchWelcomeCard
import app.viewmodel.coroutines.fetchWelcomeCardV2
import app.viewmodel.coroutines.HelloBarLoginAction
import app.viewmodel.coroutines.ViewModelDependencies
import app.welcomecard.WelcomeCardManagerV2
import app.welcomecard.WelcomeCardFactory
import ev.MaintenanceConfig
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.ExploreItemModel
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.ev.LatestChargingSession
import sg.com.brilalor.spservices.model.hasEvaScope
import sg.com.brilalor.spservices.model.isUnmigrated
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.viewmodel.ev.EvBaseViewModel

/**
 * ViewModel for the home screen
 */

class HomeViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    userProvider: UserProvider,
    private val utilitiesProvider: UtilitiesProvider,
    val chargingRepository: ChargingRepository,
    consumptionRepository: JarvisChartRepository,
    val placementProvider: PlacementRepository,
    featureToggleManager: FeatureToggleManager,
    val appDataRepository: UserAccessHelper,
    val stringProvider: StringResolver,
    private val welcomeCardFactory: WelcomeCardFactory,
    val welcomeCardManager: WelcomeCardManagerV2,
    maintenanceConfig: MaintenanceConfig,
    val avatarUrlProvider: AvatarUrlProvider,
    private val exploreItemsProvider: ExploreItemProvider,
    private val exploreShortcutUseCase: TaskListProvider,
    private val clock: Clock
) :
    EvBaseViewModel(viewModelInjectionWrapper, maintenanceConfig, featureToggleManager, userProvider) {
  /**
   * Avatar image the old home's welcome card is built from; while it stays null, refreshHome skips
   * that card.
   */
  var profileDrawable: Drawable? = null
  var lastRefreshTime: Long = 0

  /**
   * Mirrors the user from UserProvider and becomes null when a null user is emitted, so the screen
   * sees the same value the init block reacted to.
   */
  val userLiveData = MediatorLiveData<User?>()
  val utilityAccountInfo = MutableLiveData<UtilityAccountInfoModel?>()
  val errorMessage = MutableLiveData<TextContent?>()
  val exploreItems = MutableLiveData<List<ExploreItemModel>?>()
  /**
   * True while a charging session is running or stopping, false when there is no session data or
   * on error, and null on the old home when signed out; fed by the latest-session source in init
   * and by refreshHome.
   */
  val chargingButtonVisible = MediatorLiveData<Boolean?>()
  /**
   * Last premise a successful load delivered, kept for updateEvEligibility; it is not LiveData, so
   * setting it notifies nobody.
   */
  var premiseInfo: PremiseResponseModel? = null

  val _homeUiState = MutableLiveData<MaintenanceBannerModel>()
  val homeUiState: LiveData<MaintenanceBannerModel> = _homeUiState

  val _messageEvent = MutableLiveData<ContentEvent<String>>()
  val messageEvent: LiveData<ContentEvent<String>> = _messageEvent

  val _creativeContentEvent = MutableLiveData<ContentEvent<CreativeContent>>()
  val creativeContentEvent: LiveData<ContentEvent<CreativeContent>> = _creativeContentEvent

  val navigationEvent: LiveData<ContentEvent<ConsumableEvent>> = MutableLiveData()
  val dialogEvent: LiveData<ContentEvent<ConsumableEvent>> = MutableLiveData()

  init {
    // Instance is created but never stored
    MutableLiveData<Any>()
  }

  val _welcomeCardV2 = MutableLiveData<WelcomeCardModelV2>()
  val welcomeCardV2: LiveData<WelcomeCardModelV2> = _welcomeCardV2

  val _consumableEvent = MutableLiveData<ConsumableEvent>()
  val consumableEvent: LiveData<ConsumableEvent> = _consumableEvent

  private val _evState = MutableLiveData<WelcomeCardModel>()
  val evState: LiveData<WelcomeCardModel> = _evState

  val _indexEvent = MutableLiveData<ContentEvent<Int>>()
  val indexEvent: LiveData<ContentEvent<Int>> = _indexEvent

  val _loadingEvent = MediatorLiveData<ContentEvent<Boolean>>()
  val loadingEvent: LiveData<ContentEvent<Boolean>> = _loadingEvent

  val _urlEvent = MutableLiveData<ContentEvent<String>>()
  val urlEvent: LiveData<ContentEvent<String>> = _urlEvent

  val _profileBitmap = MutableLiveData<Bitmap>()
  val profileBitmap: LiveData<Bitmap> = _profileBitmap

  private val _evEligibility = MutableLiveData<ContentEvent<Boolean>>()
  val evEligibility: LiveData<ContentEvent<Boolean>> = _evEligibility

  private val _placement = MutableLiveData<Placement>()
  val placement: LiveData<Placement> = _placement


  /**
   * Only a resource that is still pending is acted on: a success publishes the account, an error
   * shows the payment-unavailable message, and anything else is ignored.
   */
  private val utilityAccountObserver =  Observer<Resource<UtilityAccountInfoModel>?> {
      resource ->
    resource?.let {
      if(it.isPending) {
        if(it.isSuccess) {
          // Read without consuming: the bill tab and the shared-premise list take the same load after the home tab.
          utilityAccountInfo.value = resource.peekData()

        } else if(it.isError) {
          errorMessage.value = TextContent(R.string.dashboard_payment_unavailable)
        }
      }
    }
  }

  /**
   * Stores the premise on a pending success and ignores errors, which leaves any earlier premise
   * in place.
   */
  private val premiseObserver = Observer<Resource<PremiseResponseModel>?> {
      resource -> resource?.let {
    if(it.isPending) {
      if(it.isSuccess)
        premiseInfo = resource.peekData()
    }
  }
  }

  init {
    attachRepositories(chargingRepository, utilitiesProvider, consumptionRepository)

    // Each user emission is mirrored into userLiveData and then checked: an unmigrated account
    // logs out, and an unverified e-mail opens the login screen. The when does not return, so the
    // user_changed event below is tracked in every case, including after a logout or a redirect.
    userLiveData.addSource(userProvider.observeUser()) {
      user ->
      user?.let {
        userLiveData.value = it

        when {
          it.isUnmigrated() -> {
            logout()
          }
          !it.emailVerified -> {
            navigate(
                Label(
                    ScreenRoutes.LOGIN_ACTIVITY,
                    BundleData(8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null)
                )
            )
          }
        }

        // Origin and scope are added only when present, so an empty scope is left out just like a
        // null one.
        val params = HashMap<String, String?>()
        params["user_id"] = it.id

        if (it.userOrigin != null) {
          params["user_origin"] = it.userOrigin
        }

        params["email_verified"] = it.emailVerified.toString()

        if (!it.scope.isNullOrEmpty()) {
          params["scope"] = it.scope
        }
        EventTracker.track("user_changed", params, "HomeViewModel")
      } ?: run {
        userLiveData.value = null
      }
    }
    // observeForever has no lifecycle owner, so these two observers stay attached until onCleared
    // removes them.
    utilitiesProvider.utilityAccount.observeForever(utilityAccountObserver)
    utilitiesProvider.observePremise().observeForever(premiseObserver)

    // Worked cases: status CHARGING or STOPPING shows the shortcut, and STOPPED shows it only with
    // the stopped-charging toggle on. COMPLETED, TIMEDOUT, REJECTED and ERROR hide it and, given
    // an order id, open the charging-state screen with the status and id. A session whose data is
    // null, an error or a null resource also hides it.
    chargingButtonVisible.addSource(chargingRepository.latestSession) {
      resource ->
      if(resource != null) {
        if (resource.isPending && resource.isSuccess && resource.hasData()) {
          val latest = resource.data as LatestChargingSession?
          val data = latest?.data
          if (data != null) {
            chargingButtonVisible.value = "CHARGING" == data.status
                || "STOPPING" == data.status
                || ("STOPPED" == data.status &&
                featureToggleManager.isStoppedChargingShortcutEnabled())

            if ("COMPLETED" == data.status ||
                "TIMEDOUT" == data.status ||
                "REJECTED" == data.status ||
                "ERROR" == data.status) {
               val orderId = data.orderId

              if (!orderId.isNullOrEmpty()) {
                val bundle = HashMap<String, String?>()
                bundle["sg.com.brilalor.spservices.Status"] = data.status
                bundle["sg.com.brilalor.spservices.OrderId"] = orderId ?: ""
                navigate(
                    Label(
                        ScreenRoutes.EV_CHARGING_STATE_ACTIVITY,
                        BundleData(0, 0, false, false, 0, -1, -1, -1, -1, bundle.mapValues { it.value.orEmpty() }, null, null, null)
                    )
                )
              } else {
                val error = "Charging Session Order Id is invalid: ${data.orderId}"
                // Creates the shared LogDispatcher on first use, checking again under the class
                // lock so two threads cannot both create it.
                val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                  if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                  }
                  LogDispatcher.instance
                }
                logDispatcher?.log("HomeViewModel", error, LogLevel.WARNING)
              }
            }
          } else {
            chargingButtonVisible.value = false
          }
        } else if (resource.isError) {
          chargingButtonVisible.value = false
          // Only a still-pending error goes to handleError; the shortcut is hidden either way.
          if (resource.isPending) {
            resource.error?.let {
              handleError(it)
            }
          }
        }
      }else{
        chargingButtonVisible.value = false
      }



    }

    // On a pending successful e-mail verification the resource is consumed, unlike the peeks
    // above, and the loading event fires with true. An error the base class does not handle
    // becomes a general error message.
    _loadingEvent.addSource(userProvider.observeEmailVerification()) {
      resource ->
      if(resource != null) {
        if (resource.isPending) {
          if (resource.isSuccess) {
            resource.consume()
            _loadingEvent.value = ContentEvent(true)
          } else if (resource.isError) {
            val error = resource.error
            if (error != null && !handleError(error)) {
              _generalError.value = TextContent(error.message)
            }
          }
        }
      }

    }

    // Runs after all the wiring above, so the charging load that refreshHome may start is already
    // observed.
    onMain { refreshHome() }
  }

  /**
   * Add analytics entry for home page
   */
  fun trackClick(category: String, label: String) {
    // Sends a click event with the given category and label, plus the charging shortcut button's
    // id as id.
    val params = hashMapOf(
        "event_category" to category,
        "event_label" to label
    )

    params["id"] = R.id.homeChargingShortcutBtn.toString()

    Analytics.logEvent("HomeViewModel", TrackingEvent("click", params))
  }

  fun updateEvEligibility() {
    val hasAgreedTnc = userProvider.hasAcceptedTerms()

    // Example: accepted terms and an active premise still give false unless
    // hasCoolingAndSharedOwner also holds; a null premise gives false.
    val isInEvWhitelist =
        hasAgreedTnc && premiseInfo?.active == true && hasCoolingAndSharedOwner(premiseInfo)
    _evEligibility.value = ContentEvent(isInEvWhitelist)
  }

  override fun onCleared() {
    utilitiesProvider.utilityAccount.removeObserver(utilityAccountObserver)
    utilitiesProvider.observePremise().removeObserver(premiseObserver)
    super.onCleared()
  }

  /**
   * Checks the jarvis module and then home_chart, and returns the title and message of the first
   * one that is unavailable, with nulls turned into empty strings. Returns null when both are
   * available, or when the unavailable one has no active maintenance entry.
   */
  fun getMaintenanceMessage() : Pair<String, String>? {

    val id = listOf("jarvis", "home_chart").firstOrNull {
      !vmInjectionWrapper.maintenance.isModuleAvailable(it)
    }

    return if (id != null) {
      vmInjectionWrapper.maintenance.findActiveModuleMaintenance(id)?.let {
        Pair(it.title ?: "", it.message ?: "")
      }
    } else {
      null
    }
  }

  /**
   * Reloads the home in independent steps: first the maintenance banner, then a welcome card and
   * charging check chosen by the new-home toggle and by whether a user is currently held.
   * Signed-in users with the EVA scope reload their latest charging session only when
   * checkAppStatus passes; otherwise the charging shortcut is hidden.
   */
  fun refreshHome() {
    placementProvider.clear()
    onMain(false) {
      // The first maintenance notice of the app's status becomes the downtime banner; its links
      // open through the toast message event.
      vmInjectionWrapper.pitstopConfigFetcher.getMaintenanceData().firstOrNull()?.let {
        _homeUiState.value = MaintenanceBannerModel(it.title ?: "", it.message ?: "") { url -> _messageEvent.value = ContentEvent(url) }
      }
    }

    // On the new home, a signed-in user gets fetchWelcomeCard and a signed-out one gets
    // fetchWelcomeCardV2.
    if (featureToggleManager.isNewHomeEnabled()) {
      userProvider.observeUser().value?.let { user ->

        onMain(false) { fetchWelcomeCard() }

        if (user.hasEvaScope()) {
          if (this@HomeViewModel.checkAppStatus()) {
            chargingRepository.loadLatestChargingSession()
          } else {
            chargingButtonVisible.value = false
          }
        }
      } ?: onMain(false) { fetchWelcomeCardV2() }
    } else {
      // On the old home, the card is collected into evState with errors ignored. When signed out,
      // the logged-out card is shown and the charging shortcut's state is cleared to null.
      userProvider.observeUser().value?.let { user ->

        onMain(false) {
          // The old home's card: the title opens the profile tab, the e-mail link the reminder and
          // the points line the GreenUP tab, as on the new home's card.
          welcomeCardFactory.getWelcomeCard(user, profileDrawable ?: return@onMain,
              { _indexEvent.value = ContentEvent(R.id.action_profile) },
              { _loadingEvent.value = ContentEvent(false) },
              { _indexEvent.value = ContentEvent(R.id.action_greenup) })
              .handleError { }.collect { it?.let { card -> _evState.value = card } }
        }

        if (user.hasEvaScope()) {
          if (this@HomeViewModel.checkAppStatus()) {
            chargingRepository.loadLatestChargingSession()
          } else {
            chargingButtonVisible.value = false
          }
        }
      } ?: run {
        _evState.value = welcomeCardFactory.getLoggedOutWelcomeCard(HelloBarLoginAction(this))
        chargingButtonVisible.value = null
      }
    }
  }

  /**
   * Compares how many explore items carry a new label with how many new ITEM cards the task list
   * holds; if the task list has more, the last explore item is also labelled new. Example: one
   * labelled item against two new cards sets the label on the last item. The maintenance status is
   * passed on as the error only when it is non-empty.
   */
  fun updateExploreItems() {
    val errorCode : String? = getMaintenanceStatus()
    val (hasError, error) = if (!errorCode.isNullOrEmpty()) {
      Pair(true, getMaintenanceStatus())
    } else {
      Pair(false ,null)
    }
    val items = exploreItemsProvider.getItems(hasError, isUnderMaintenance())
    val exploreItemsConverted = exploreShortcutUseCase.getTaskList(hasError, error, false, isUnderMaintenance())
    val oldListOfNew = items.filter { it.isNewLabel }
    val oldSize = oldListOfNew.size
    val newListOfNew = exploreItemsConverted.filter { it.type ==
        ExploreItemType.ITEM && (it.data as? ExploreCardData)?.isNew ?: false }
    val newSize = newListOfNew.size

    if (newSize > oldSize) {
      items.last().isNewLabel = true
    }

    exploreItems.value = items
  }

  /**
   * Loads the home banner and the dashboard placements.
   */
  fun preFetchHomeData() {
    // The banner and the placement load in separate coroutines, so neither waits for the other.
    // Only a successful, non-null placement is published, and errors leave the last one in place.
    onMain(false) { fetchHomeBanner() }
    onMain(false) {
      placementProvider.getPlacement(PlacementType.DASHBOARD).collect {
        if (it is ResourceV2.Success) it.data?.let { placement -> _placement.value = placement }
      }
    }
  }

}
