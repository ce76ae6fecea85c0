/*
 * Builds the list of explore shortcuts and routes taps on them to screens, web views or an error
 * event. A ViewModelObserver on the utility account LiveData is registered in init and removed in
 * onCleared. Every value it delivers calls loadExploreItems, which asks the task list provider for
 * entries given the maintenance state and wraps them in item holders. ITEM entries get a click
 * callback into handleShortcutClick, which dispatches on the card's title resource, records an
 * analytics click and acts. For badged cards it marks the badge seen and rebuilds the list shortly
 * afterwards.
 */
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

import app.repository.UserAccessHelper
import app.repository.PlacementRepository

import explore.ExploreCardData
import explore.ExploreItemType

import app.logging.LogDispatcher
import app.logging.LogLevel

import app.viewmodel.coroutines.ViewModelDependencies

import app.model.BundleData
import app.model.Label

import app.util.UtilityUrlBuilder

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import app.viewmodel.coroutines.ObservedValueReceiver
import app.viewmodel.coroutines.ViewModelObserver
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.viewmodel.ev.EvBaseViewModel

import app.databinding.ViewModelFactories

import app.domain.TaskListProvider
import app.domain.AppStateProvider

import app.time.Clock

import ev.MaintenanceConfig

import app.event.ContentEvent
import app.event.ConsumableEvent

class ExploreViewModelV2(
    vmInjectionWrapper: ViewModelDependencies,
    private val utilitiesProvider: UtilitiesProvider,
    userProvider: UserProvider,
    featureToggleManager: FeatureToggleManager,
    val placementProvider: PlacementRepository,
    private val stringProvider: StringResolver,
    maintenanceConfig: MaintenanceConfig,
    private val appDataRepository: UserAccessHelper,
    private val exploreShortcutUseCase: TaskListProvider,
    private val clock: Clock
) : EvBaseViewModel(vmInjectionWrapper, maintenanceConfig, featureToggleManager, userProvider),
    ObservedValueReceiver<Resource<UtilityAccountInfoModel>> {

    /**
     * Taken from the injected dependencies rather than the constructor; the config URLs for web
     * view shortcuts are read from it at click time.
     */
    private val appConfigManager: AppStateProvider = vmInjectionWrapper.appConfigManager

    val items: LiveData<List<ExploreItemViewModelHolder>>
        get() = mutableItems
    private val mutableItems: MutableLiveData<List<ExploreItemViewModelHolder>> = MutableLiveData()

    val creativeContent: LiveData<ContentEvent<List<CreativeContent>>>
        get() = mutableCreativeContent
    val mutableCreativeContent: MutableLiveData<ContentEvent<List<CreativeContent>>> = MutableLiveData()

    val error: LiveData<ConsumableEvent>
        get() = mutableError
    private val mutableError = MutableLiveData<ConsumableEvent>()

    init {
        attachRepositories(utilitiesProvider)
    }

    /**
     * Must stay above the init block that registers it, since Kotlin runs initialisers in
     * declaration order.
     */
    private val utilityAccountObserver: Observer<Resource<UtilityAccountInfoModel>?> = ViewModelObserver(this)

    init {
        utilitiesProvider.getUtilityAccount().observeForever(utilityAccountObserver)
    }

    override fun onCleared() {
        utilitiesProvider.getUtilityAccount().removeObserver(utilityAccountObserver)
        super.onCleared()
    }

    /** Each value of the utility account rebuilds the list (its premises decide the prepaid card). */
    override fun onObservedValue(value: Resource<UtilityAccountInfoModel>) = loadExploreItems()

    /**
     * Load explore section items
     */
    fun loadExploreItems() {
        // Maintenance is active when getMaintenanceStatus returns a non-empty value. The pair
        // built below is then (true, details); otherwise it is (false, null).
        val isMaintenance = !getMaintenanceStatus().isNullOrEmpty()

        val maintenanceDetails = getMaintenanceStatus()

        val maintenancePair = Pair(when {
            isMaintenance -> true
            else -> false
        }, when {
            isMaintenance -> maintenanceDetails
            else -> null
        })

        // The list is rebuilt in full on each call; as on the home tab, no meter or EV badge.
        val itemViewModels = exploreShortcutUseCase.getTaskList(
            maintenancePair.first,
            maintenancePair.second,
            false,
            false
        ).map { entry ->
            if (entry.type == ExploreItemType.ITEM) {
                // Only ITEM entries get a click handler; other entry types are wrapped without
                // one.
                ExploreItemViewModelHolder(entry) { exploreUIItem: ExploreCardData ->
                    handleShortcutClick(exploreUIItem)
                }
            } else {
                ExploreItemViewModelHolder(entry)
            }
        }

        // Replaces the whole list in one assignment; setting LiveData.value must happen on the
        // main thread.
        mutableItems.value = itemViewModels
    }

    /**
     * Each known title records a click label before acting, except FAQ, which only opens its web
     * view. The community branch does not navigate, and unknown titles only log a message.
     */
    private fun handleShortcutClick(exploreUIItem: ExploreCardData) {

        when (exploreUIItem.titleRes) {

            R.string.exploremodule_action_green_goals -> {
                trackClick("Green Goals")
                navigate(Label(ScreenRoutes.GREEN_GOALS))
                // A null hasBadge counts as false. After the badge is marked seen, the list is
                // rebuilt 200 ms later on the main looper so badge state is read again. Navigation
                // has already been requested by then.
                if (exploreUIItem.hasBadge == true) {
                    appDataRepository.appDataStore.markNewLabelRenteBexIconSeen()
                    Handler(Looper.getMainLooper()).postDelayed({
                        loadExploreItems()
                    }, 200)
                }
            }

            R.string.exploremodule_action_green_marketplace -> {
                trackClick("Green Marketplace")
                navigate(Label(ScreenRoutes.GREEN_MARKETPLACE))
                if (exploreUIItem.hasBadge == true) {
                    // Same pattern as the branch above, with this card's own seen flag.
                    appDataRepository.appDataStore.markNewLabelSolsaVexIconSeen()
                    Handler(Looper.getMainLooper()).postDelayed({
                        loadExploreItems()
                    }, 200)
                }
            }

            R.string.exploremodule_action_community -> {
                trackClick("GreenUP")
                // Only tracks the click and hands mutableError to
                // ViewModelFactories.installFactory.
                ViewModelFactories.installFactory(mutableError)
            }

            R.string.exploremodule_action_ev -> {
                trackClick("Electric Car")
                navigate(Label(ScreenRoutes.EV_LANDING))
            }

            2131887102 -> {
                trackClick("Bill Services")
                // The bundle's map argument carries an entry-point value of 1 under the
                // EntryPoints key. The remaining bundle arguments are zeros, false, minus ones and
                // nulls.
                val entryPoints = HashMap<String, Int>()
                entryPoints["sg.com.brilalor.spservices.EntryPoints"] = 1
                navigate(Label(ScreenRoutes.UTILITY_FORM,
                    BundleData(0, 0, false, false, 0, -1, -1, -1, -1, null, null, entryPoints, null)))
            }

            R.string.exploremodule_action_uob_promotion -> {
                trackClick("UOB Card")
                // The URL is read from the app config on each click rather than cached.
                navigateToWebView(appConfigManager.getConfig().getString("urls_uob_promote"), titleId = R.string.explore_uob_title)
            }
            R.string.exploremodule_action_recommendation -> {
                trackClick("My Green Credits")
                navigate(Label(ScreenRoutes.RS_FEATURED))
            }

            R.string.actionhandler_action_co2_calculator -> {
                trackClick("Carbon Footprint")
                navigate(Label(ScreenRoutes.CARBON_FOOTPRINT))
            }
            R.string.exploremodule_action_velvavel -> {
                trackClick("Green Feed")
                navigate(Label(ScreenRoutes.GREEN_FEED))
            }


            R.string.exploremodule_action_utility_applications -> {
                trackClick("Utilities Application")
                navigate(Label(ScreenRoutes.UTILITY_FORM))
            }

            R.string.exploremodule_action_faqs -> {
                // The URL is built from the current user and the latest utility account data,
                // either of which may be null if not yet loaded.
                val url = UtilityUrlBuilder.buildUtilityUrl(
                    userProvider.getUser().value,
                    utilitiesProvider.getUtilityAccount().value?.peekData(),
                    appConfigManager.getConfig().getString("urls_faq_help")
                )
                navigateToWebView(url, titleId = 2131891588)
            }

            R.string.exploremodule_action_heartware -> {
                trackClick("Donation")
                navigateToWebView(
                    appConfigManager.getConfig().getString("urls_heartware_donation"),
                    titleId = 2131891582
                )
            }

            R.string.exploremodule_action_ppms -> {
                trackClick("Prepaid")
                navigate(Label(ScreenRoutes.EDIT_PREPAID))
            }

            R.string.exploremodule_action_meter_readings -> {
                trackClick("Meter Readings")
                // Logged-in users go straight to readings. Others get the welcome screen with the
                // CTA agreement argument set to the string true.
                if (isLoggedIn()) {
                    navigate(Label(ScreenRoutes.METER_READINGS))
                } else {
                    val args = hashMapOf("arg_meter_show_cta_agreement" to "true")
                    navigate(Label(ScreenRoutes.METER_READINGS_WELCOME,
                        BundleData(0, 0, false, false, 0, -1, -1, -1, -1, args, null, null, null)))
                }
            }

            R.string.exploremodule_action_my_tengah -> {
                trackClick("MyTengah")
                navigate(Label(ScreenRoutes.MY_TENGAH))
            }

            else -> {
                // If resolving the title throws Resources.NotFoundException, the raw resource id
                // is logged at ERROR level instead of the title at WARNING level.
                try {
                    val message = "Not handle explore shortcut item: ${stringProvider.getString(exploreUIItem.titleRes)}"
                    // The shared LogDispatcher is created lazily under a class lock with a second null
                    // check, so concurrent callers end up with one instance.
                    val logger = LogDispatcher.instance ?: run {
                        synchronized(LogDispatcher::class.java) {
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                        }
                        LogDispatcher.instance
                    }
                    logger?.log(TAG, message, LogLevel.WARNING)
                } catch (e: Resources.NotFoundException) {
                    val message = "Invalid app name clicked: ${exploreUIItem.titleRes}"
                    // Same lazy creation of the shared logger as in the try block.
                    val logger = LogDispatcher.instance ?: run {
                        synchronized(LogDispatcher::class.java) {
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                        }
                        LogDispatcher.instance
                    }
                    logger?.log(TAG, message, LogLevel.ERROR)
                }
            }
        }
    }

    @Suppress("LocalVariableName")
    fun trackClick(actionLabel: String) {
        // Example: trackClick("Prepaid") sends action "Explore - Prepaid" and label "Prepaid
        // Button" to trackClickEvent.
        val EVENT_CLICK_ACTION_FORMAT_V2 = "%s - %s"
        val EVENT_ACTION_FORMAT_V2 = "%s Button"
        val EXPLORE_NAV_LABEL_V2 = "Explore"
        val action = EVENT_CLICK_ACTION_FORMAT_V2.format(EXPLORE_NAV_LABEL_V2, actionLabel)
        val label = EVENT_ACTION_FORMAT_V2.format(actionLabel)
        trackClickEvent(action, label)
    }

    private companion object {
        /**
         * Tag used by both log calls for unhandled shortcuts.
         */
        const val TAG = "ExploreViewModelV2"
    }
}
