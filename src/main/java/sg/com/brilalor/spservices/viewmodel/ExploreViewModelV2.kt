package sg.com.brilalor.spservices.viewmodel

import android.content.res.Resources
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.ui.items.ExploreItemViewModelHolder

import app.analytics.StringResolver
import app.analytics.ScreenRoutes

import app.repository.AppDataRepository
import app.repository.PlacementRepository as PlacementProvider

import c00.ExploreCardData
import c00.ExploreItemType

import app.logging.LogDispatcher as AppLogger
import app.logging.LogLevel

import app.viewmodel.coroutines.ViewModelDependencies

import app.model.BundleData
import app.model.Destination

import app.util.UtilityUrlBuilder

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import app.viewmodel.coroutines.ViewModelObserver as CommunityCallbackDispatcher
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.viewmodel.ev.EvBaseViewModel

import app.databinding.ViewModelFactories

import app.domain.TaskListProvider
import app.domain.AppStateProvider

import uz.Clock

import ev.MaintenanceConfig

import app.event.ContentEvent
import app.event.ConsumableEvent

class ExploreViewModelV2(
    vmInjectionWrapper: ViewModelDependencies,
    private val utilitiesProvider: UtilitiesProvider,
    private val userProvider: UserProvider,
    private val featureToggleManager: FeatureToggleManager,
    private val placementProvider: PlacementProvider,
    private val stringProvider: StringResolver,
    maintenanceConfig: MaintenanceConfig,
    private val appDataRepository: AppDataRepository,
    private val exploreShortcutUseCase: TaskListProvider,
    private val clock: Clock
) : EvBaseViewModel(vmInjectionWrapper, maintenanceConfig, featureToggleManager, userProvider) {

    private val appConfigManager: AppStateProvider = vmInjectionWrapper.appConfigManager

    val items: LiveData<List<ExploreItemViewModelHolder>>
        get() = mutableItems
    private val mutableItems: MutableLiveData<List<ExploreItemViewModelHolder>> = MutableLiveData()

    val creativeContent: LiveData<ContentEvent<List<CreativeContent>>>
        get() = mutableCreativeContent
    private val mutableCreativeContent: MutableLiveData<ContentEvent<List<CreativeContent>>> = MutableLiveData()

    val error: LiveData<ConsumableEvent>
        get() = mutableError
    private val mutableError = MutableLiveData<ConsumableEvent>()

    init {
        attachRepositories(utilitiesProvider)
    }

    private val utilityAccountObserver: Observer<Resource<UtilityAccountInfoModel>> = CommunityCallbackDispatcher(this)

    init {
        utilitiesProvider.getUtilityAccount().observeForever(utilityAccountObserver)
    }

    /**
     * The utility account is observed forever, so its observer must be removed here before the
     * base cleanup.
     */
    override fun onCleared() {
        utilitiesProvider.getUtilityAccount().removeObserver(utilityAccountObserver)
        super.onCleared()
    }

    /**
     * Load explore section items
     */
    fun loadExploreItems() {
        // Any non-empty maintenance status counts as maintenance. Both null and empty mean none.
        val isMaintenance = !getMaintenanceStatus().isNullOrEmpty()

        val maintenanceDetails = getMaintenanceStatus()

        // The details are passed only during maintenance and are null otherwise, so the builder
        // never receives an empty status string.
        val maintenancePair = Pair(when {
            isMaintenance -> true
            else -> false
        }, when {
            isMaintenance -> maintenanceDetails
            else -> null
        })

        // The list is rebuilt in full on each call, using the current user id and the clock time
        // at call time.
        val itemViewModels = exploreShortcutUseCase.buildItems(
            maintenancePair.first,
            maintenancePair.second,
            getUserId(),
            clock.now()
        ).map { entry ->
            if (entry.type == ExploreItemType.ITEM) {
                // Only ITEM entries get a click handler. Other entry types render without one.
                ExploreItemViewModelHolder(entry) { exploreUIItem: ExploreCardData ->
                    handleShortcutClick(exploreUIItem)
                }
            } else {
                ExploreItemViewModelHolder(entry)
            }
        }

        // Setting value requires the main thread. The delayed reloads below are posted to the main
        // looper for this reason.
        mutableItems.value = itemViewModels
    }

    private fun handleShortcutClick(exploreUIItem: ExploreCardData) {

        when (exploreUIItem.titleRes) {

            R.string.title_energy_goals -> {
                trackClick("Green Goals")
                navigate(Destination(ScreenRoutes.GREEN_GOALS))
                // hasBadge is nullable, so only an explicit true marks the feature seen and
                // triggers a reload.
                if (exploreUIItem.hasBadge == true) {
                    appDataRepository.preferences.markRenteBexSeen()
                    // The reload runs 200 ms later on the main looper, after the seen flag is
                    // written, so the rebuilt items reflect it.
                    Handler(Looper.getMainLooper()).postDelayed({
                        loadExploreItems()
                    }, 200)
                }
            }

            R.string.title_green_marketplace -> {
                trackClick("Green Marketplace")
                navigate(Destination(ScreenRoutes.GREEN_MARKETPLACE))
                if (exploreUIItem.hasBadge == true) {
                    appDataRepository.preferences.markSolsaVexSeen()
                    Handler(Looper.getMainLooper()).postDelayed({
                        loadExploreItems()
                    }, 200)
                }
            }

            R.string.explore_bui_green_up -> {
                trackClick("GreenUP")
                ViewModelFactories.showGreenUp(mutableError)
            }

            R.string.title_ev -> {
                trackClick("Electric Car")
                navigate(Destination(ScreenRoutes.EV_LANDING))
            }

            2131887102 -> {
                trackClick("Bill Services")
                // The entry-point map goes in the twelfth BundleData argument. The remaining
                // arguments are the same zeros, -1s and nulls used for meter readings.
                val entryPoints = HashMap<String, Int>()
                entryPoints["sg.com.brilalor.spservices.EntryPoints"] = 1
                navigate(Destination(ScreenRoutes.UTILITY_FORM,
                    BundleData(0, 0, false, false, 0, -1, -1, -1, -1, null, null, entryPoints, null)))
            }

            R.string.homepage_feature_uob -> {
                trackClick("UOB Card")
                navigateToWebView(appConfigManager.getConfig().getString("urls_uob_promote"), titleRes = R.string.explore_uob_title)
            }
            R.string.tab_green_credits -> {
                trackClick("My Green Credits")
                navigate(Destination(ScreenRoutes.RS_FEATURED))
            }

            R.string.button_carbon_footprint -> {
                trackClick("Carbon Footprint")
                navigate(Destination(ScreenRoutes.CARBON_FOOTPRINT))
            }
            R.string.app_name_green_feed -> {
                trackClick("Green Feed")
                navigate(Destination(ScreenRoutes.GREEN_FEED))
            }


            R.string.app_name_utility_application -> {
                trackClick("Utilities Application")
                navigate(Destination(ScreenRoutes.UTILITY_FORM))
            }

            // Either the user or the utility account may be null if not yet loaded. Both are
            // passed through as they are.
            R.string.lbl_faq_help -> {
                val url = UtilityUrlBuilder.build(
                    userProvider.getUser().value,
                    utilitiesProvider.getUtilityAccount().value?.peekData(),
                    appConfigManager.getConfig().getString("urls_faq_help")
                )
                navigateToWebView(url, titleRes = 2131891588)
            }

            R.string.title_donation -> {
                trackClick("Donation")
                navigateToWebView(
                    appConfigManager.getConfig().getString("urls_heartware_donation"),
                    titleRes = 2131891582
                )
            }

            R.string.lbl_prepaid_electricity_rebate -> {
                trackClick("Prepaid")
                navigate(Destination(ScreenRoutes.EDIT_PREPAID))
            }

            R.string.app_name_meter_readings -> {
                trackClick("Meter Readings")
                // Logged-out users go to the welcome screen. The flag is the string "true" in the
                // tenth BundleData argument.
                if (isLoggedIn()) {
                    navigate(Destination(ScreenRoutes.METER_READINGS))
                } else {
                    val args = hashMapOf("arg_meter_show_cta_agreement" to "true")
                    navigate(Destination(ScreenRoutes.METER_READINGS_WELCOME,
                        BundleData(0, 0, false, false, 0, -1, -1, -1, -1, args, null, null, null)))
                }
            }

            R.string.garden_city -> {
                trackClick("MyTengah")
                navigate(Destination(ScreenRoutes.MY_TENGAH))
            }

            else -> {
                // Unhandled titles are logged, not navigated. If the title resource cannot be
                // resolved, the raw id is logged at ERROR instead.
                try {
                    val message = "Not handle explore shortcut item: ${stringProvider.getString(exploreUIItem.titleRes)}"
                    // The shared AppLogger is created lazily under a class lock with a second null
                    // check, so concurrent callers end up with one instance.
                    val logger = AppLogger.instance ?: run {
                        synchronized(AppLogger::class.java) {
                            if (AppLogger.instance == null) {
                                AppLogger.instance = AppLogger()
                            }
                        }
                        AppLogger.instance
                    }
                    logger?.log(TAG, message, LogLevel.WARNING)
                } catch (e: Resources.NotFoundException) {
                    val message = "Invalid app name clicked: ${exploreUIItem.titleRes}"
                    val logger = AppLogger.instance ?: run {
                        synchronized(AppLogger::class.java) {
                            if (AppLogger.instance == null) {
                                AppLogger.instance = AppLogger()
                            }
                        }
                        AppLogger.instance
                    }
                    logger?.log(TAG, message, LogLevel.ERROR)
                }
            }
        }
    }

    @Suppress("LocalVariableName")
    fun trackClick(actionLabel: String) {
        // For "Donation" this sends the action "Explore - Donation" and the label "Donation
        // Button".
        val EVENT_CLICK_ACTION_FORMAT_V2 = "%s - %s"
        val EVENT_ACTION_FORMAT_V2 = "%s Button"
        val EXPLORE_NAV_LABEL_V2 = "Explore"
        val action = EVENT_CLICK_ACTION_FORMAT_V2.format(EXPLORE_NAV_LABEL_V2, actionLabel)
        val label = EVENT_ACTION_FORMAT_V2.format(actionLabel)
        trackClickEvent(action, label)
    }

    private companion object {
        const val TAG = "ExploreViewModelV2"
    }
}
