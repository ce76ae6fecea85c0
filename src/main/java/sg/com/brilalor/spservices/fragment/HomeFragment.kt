/*
 * Runs the home screen: it places child fragments for the usage chart, an optional bottom section
 * and an optional air-con control, then binds the shared view model's LiveData and events to
 * views, dialogs and navigation. The fragmentTags list collects tags of added child fragments so
 * that pull-to-refresh can call onRefresh on each child that implements RefreshListener. The
 * wallpaper takes three hops: a URL pushed into _urlEvent is loaded by Glide, the bitmap goes into
 * _profileBitmap, and the profileBitmap observer sets it as the background of the swipe layout.
 * Scroll changes drive impression checks for the bottom section and the home tab animations.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

import app.adapters.ExploreAdapter
import app.analytics.TrackingEvent
import app.analytics.ScreenRoutes
import app.model2.MaintenanceBannerModel
import app.event.ContentEvent
import app.event.EventObserver
import app.executor.DefaultTaskExecutor
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model.BundleData
import app.model.Label
import app.signals.BooleanEventKey
import tracking.Analytics
import app.util.ViewVisibilityChecker
import app.util.bindMaintenance
import app.util.ViewUtils.setOnClick
import androidx.core.view.isVisible
import viewbinding.viewBinding

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.core.ViewImpressionTracker
import sg.com.brilalor.spservices.core.ViewVisibilityTracker
import sg.com.brilalor.spservices.databinding.FragmentHomeBinding
import sg.com.brilalor.spservices.fragment.interfaces.RefreshListener
import sg.com.brilalor.spservices.fragment.tengah.TengahHomeAirConControlFragment
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.ExploreItemModel
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.ev.HOMESCANQR
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.HomeViewModel
import sg.com.brilalor.spservices.widget.BgSwipeRefreshLayout
import app.ui.CarouselImpressionListener
import app.ui.CreativeImpressionListener
import app.ui.DownscaleBitmapTransformation
import app.ui.PlacementsPagerAdapter
import sg.com.brilalor.spservices.widget.Priority

/**
 * The view model comes from activityViewModels, so it is scoped to the hosting activity and keeps
 * its state when this fragment's view is destroyed and rebuilt.
 */
@BindViewModel(HomeViewModel::class)
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Replaces the fragment's default creation extras with an empty set, so nothing from this
     * fragment's arguments reaches a factory through them.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override val viewModel: HomeViewModel by activityViewModels()

    override val containerLayoutId = R.layout.fragment_home

    private val binding by viewBinding(FragmentHomeBinding::bind)
    /**
     * Tags are appended in the order the child fragments are added and are never removed.
     * refreshFragmentByTag walks this list on each pull-to-refresh.
     */
    private val fragmentTags = mutableListOf<String>()

    /**
     * Set from the welcome layout in onViewCreated; while it is still null, the start and stop
     * calls in onResume and onPause do nothing.
     */
    private var chargingAnimation: AnimatedVectorDrawable? = null

    private lateinit var shortcutItemAdapter: ExploreAdapter

    override fun onPause() {
        // Stops the animation before the base class pauses, so it does not keep running while the
        // screen is in the background.
        chargingAnimation?.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Prefetch runs on every resume, not only on the first one.
        viewModel.preFetchHomeData()
        // The toolbar is hidden and the charging animation restarted only while a base activity is
        // attached.
        if (baseActivity != null) {
            baseActivity?.apply {
                setToolbarHidden(true)
            }
            chargingAnimation?.start()
        }
    }

    /**
     * onStart runs before onResume, so on each return to the foreground, explore items and home
     * data are refreshed before preFetchHomeData is called.
     */
    override fun onStart() {
        super.onStart()
        viewModel.updateExploreItems()
        viewModel.refreshHome()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds one transaction for the initial children. In the maintenance branch,
        // putOnMaintenanceChart commits its own replace transaction, and only the normal chart
        // branch records the chart tag in fragmentTags.
        childFragmentManager.beginTransaction().apply {
            val maintenanceMessage = viewModel.getMaintenanceMessage()
            if (maintenanceMessage != null) {
                putOnMaintenanceChart(maintenanceMessage.first, maintenanceMessage.second)
            } else {
                add(R.id.containerChart, ConsumptionChartFragmentV2.newInstance(), "ConsumptionChartFrag")
                fragmentTags.add("ConsumptionChartFrag")
            }
            // The bottom section is added only when the feature toggle is on; otherwise the scroll
            // listener finds no fragment under this tag.
            if (viewModel.vmInjectionWrapper.featureToggleManager.isGmpEnabled()) {
                add(R.id.containerBottom, HomeSolsaVexFragment.newInstance(), "HomeSolsaVexFragment")
                fragmentTags.add("HomeSolsaVexFragment")
            }
        }.commit()

        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is switched off at once rather than after the reload finishes.
            binding.swipeRefresh.isRefreshing = false
            viewModel.checkMaintenance()
            // Children are refreshed before the home data and the prefetch are requested.
            refreshFragmentByTag(fragmentTags)
            viewModel.refreshHome()
            viewModel.preFetchHomeData()
        }

        // The click handler chooses a route from item.appName, which is a string resource id. Each
        // known branch records a click event and then navigates. Every click, including one that
        // is not handled, then schedules updateExploreItems.
        shortcutItemAdapter = ExploreAdapter(
            object : ExploreAdapter.OnExploreItemClickListener {
                override fun onItemClick(item: ExploreItemModel) {
                    viewModel.apply {
                        when (item.appName) {
                            R.string.label_more_menu_module_title -> {
                                trackClick("Home - Quick Access", "More Button")
                                navigate(Label(ScreenRoutes.EXPLORE_ACTIVITY))
                            }
                            R.string.label_scan_to_pay_btn -> {
                                trackClick("Home - Quick Access", "Scan QR Button")
                                // The scan screen gets HOMESCANQR under the start-point key, so it
                                // can tell the scan was started from the home shortcut.
                                val configuration = hashMapOf<String, Parcelable>(
                                    "sg.com.brilalor.spservices.EVSTARTPOINT" to (HOMESCANQR as Parcelable)
                                )
                                // BundleData takes positional arguments. This map goes in the
                                // eleventh slot, while onChargingClicked puts its string map in
                                // the tenth.
                                navigate(Label(ScreenRoutes.SCAN_QR_ENTRY_ACTIVITY, BundleData(
                                    0, 0, false, false, 0, -1, -1, -1, -1, null, configuration, null, null
                                )))
                            }
                            R.string.label_ev_charging_points -> {
                                trackClick("Home - Quick Access", "Charging Points Button")
                                navigate(Label(ScreenRoutes.EV_CHARGING_POINTS_ACTIVITY))
                            }
                            R.string.label_carbon_emissions -> {
                                trackClick("Home - Quick Access", "Carbon Footprint Button")
                                navigate(Label(ScreenRoutes.CARBON_FOOTPRINT_ACTIVITY))
                            }
                            R.string.label_green_goals -> {
                                trackClick("Home - Quick Access", "Green Goals Button")
                                navigate(Label(ScreenRoutes.GREEN_GOALS_DETAIL_ACTIVITY))
                                // The seen flag is written only when the item is showing the new
                                // label, so a click on an item already marked as seen does not
                                // write it again.
                                if (item.isNewLabel) {
                                    appDataRepository.appDataStore.markNewLabelRenteBexIconSeen()
                                }
                            }
                            R.string.label_products_and_services -> {
                                trackClick("Home - Quick Access", "Utilities Services Button")
                                navigate(Label(ScreenRoutes.UTILITIES_SERVICES_ACTIVITY))
                            }
                            else -> {
                                // Unknown ids are logged with their resolved label as a warning.
                                // If the id is not a valid string resource, getString throws
                                // NotFoundException, and the raw id is logged as an error.
                                try {
                                    val message = "Not handle home shortcut item clicked: " +
                                        stringProvider.getString(item.appName)
                                    // Creates the LogDispatcher singleton on first use. The null
                                    // check is repeated under the class lock, so two threads
                                    // racing here create only one instance.
                                    val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                                        if (LogDispatcher.instance == null) {
                                            LogDispatcher.instance = LogDispatcher()
                                        }
                                        LogDispatcher.instance
                                    }
                                    logDispatcher?.log("HomeViewModel", message, LogLevel.WARNING)
                                } catch (exception: Resources.NotFoundException) {
                                    val message = "Invalid app name clicked: " + item.appName
                                    val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                                        if (LogDispatcher.instance == null) {
                                            LogDispatcher.instance = LogDispatcher()
                                        }
                                        LogDispatcher.instance
                                    }
                                    logDispatcher?.log("HomeViewModel", message, LogLevel.ERROR)
                                }
                            }
                        }
                        // The handler is bound to the main looper, so the delayed
                        // updateExploreItems runs on the UI thread 200 ms
                        // (DURATION_HIDE_NEW_LABEL) after the click.
                        val lastShortcutItemClickedHandler = synchronized(Any()) {
                            Handler(Looper.getMainLooper())
                        }
                        lastShortcutItemClickedHandler.postDelayed(
                            Runnable { updateExploreItems() },
                            DURATION_HIDE_NEW_LABEL
                        )
                    }
                }
            }
        )

        // Closing the banner hides it, tracks the dismissal and sets the placement session key
        // from lastRefreshTime, turning that timestamp into a string.
        binding.homeBannerPlacement.onBtnCloseClicked = {
            binding.homeBannerPlacement.isVisible = false
            viewModel.apply {
                trackClickEvent("Home - Banner", "Dismiss Banner")
                placementProvider.setSessionKey(lastRefreshTime.toString())
            }
        }

        // The shortcut grid has SHORTCUT_ITEM_COUNT (4) vertical spans, so four shortcuts fit side
        // by side in a row.
        binding.recyclerViewShortcutItems.apply {
            layoutManager =
                StaggeredGridLayoutManager(
                    HomeFragment.SHORTCUT_ITEM_COUNT, StaggeredGridLayoutManager.VERTICAL
                )
            adapter = shortcutItemAdapter
        }

        binding.layoutWelcome.containerWelcomeCharging.apply { setOnClick { onChargingClicked() } }
        // The cast throws if the layout's charging image holds any drawable type other than
        // AnimatedVectorDrawable.
        chargingAnimation = binding.layoutWelcome.imageCharging.drawable as AnimatedVectorDrawable

        // The leaf drawable is stored only while a context is attached and the resource resolves;
        // otherwise the view model keeps its previous profileDrawable.
        context?.apply {
            val leafDrawable = ContextCompat.getDrawable(this, R.drawable.ic_leaf_medium)
            if (leafDrawable != null) {
                viewModel.profileDrawable = leafDrawable
            }
        }

        binding.scrollContainer.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                val rect = Rect()
                val bottomContainer = binding.containerBottom
                var isVisible = false
                if (bottomContainer.visibility == View.VISIBLE && bottomContainer.parent != null &&
                    bottomContainer.getGlobalVisibleRect(rect)
                ) {
                    // The areas are computed as Long so that multiplying large pixel sizes cannot
                    // overflow Int. For example, a visible rect of 1080 by 600 gives 648000 and a
                    // full size of 1080 by 1000 gives 1080000. Then 64800000 is at least 54000000,
                    // so the section counts as visible.
                    val visibleArea = rect.height().toLong() * rect.width()
                    val totalArea = bottomContainer.height.toLong() * bottomContainer.width
                    // Counts as visible once at least half of the container is on screen
                    if (totalArea > 0L && 100 * visibleArea >= 50 * totalArea) {
                        isVisible = true
                    }
                }
                if (isVisible) {
                    // The impression check runs only when a HomeSolsaVexFragment is registered
                    // under this tag, and it may run on every scroll event while the section stays
                    // at least half visible.
                    val fragment = childFragmentManager.findFragmentByTag("HomeSolsaVexFragment")
                    if (fragment != null) {
                        if (fragment is HomeSolsaVexFragment) {
                            fragment.checkImpressionFirstItem()
                        }
                    }
                }

                // The home tab animation is checked on every scroll change, whether or not the
                // bottom section is visible.
                checkScrollAndAnimate(oldScrollY, scrollY)
            }
        )

        // The default wallpaper URL is sent through urlEvent, and that observer starts the Glide
        // load in updateWallpaper.
        val wallpaperUrl = viewModel.avatarUrlProvider.getDefaultUrl()
        if (wallpaperUrl != null) {
            viewModel._urlEvent.value = ContentEvent(wallpaperUrl)
        }

        // When the home animation toggle is on, the animating home tab is shown each time the view
        // is created, as well as when scrolling back to the top.
        if (viewModel.vmInjectionWrapper.featureToggleManager.isGmpHomeAnimationEnabled()) {
            (activity as? MainActivity)?.showAnimatingHomeTab()
        }
    }

    /**
     * Most observers use viewLifecycleOwner, so they are removed when the view is destroyed and
     * bound again when it is recreated.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Any change to the user data triggers a full home refresh.
        viewModel.userLiveData.observe(viewLifecycleOwner) {
            viewModel.refreshHome()
        }

        // The two welcome cards exclude each other. Whichever of evState and welcomeCardV2 emitted
        // last decides which card is shown.
        viewModel.evState.observe(viewLifecycleOwner) {
            binding.layoutWelcome.welcomeCard.visibility = View.VISIBLE
            binding.layoutWelcome.welcomeCardV2.visibility = View.GONE
            binding.layoutWelcome.welcomeCard.setWelcomeData(it)
        }

        viewModel.welcomeCardV2.observe(viewLifecycleOwner) {
            binding.layoutWelcome.welcomeCard.visibility = View.GONE
            binding.layoutWelcome.welcomeCardV2.visibility = View.VISIBLE
            val welcomeCardV2 = binding.layoutWelcome.welcomeCardV2
            welcomeCardV2.binding.setItem(it)
            welcomeCardV2.binding.helloBar.setHelloBarModel(it.listTextHelloBar, viewLifecycleOwner)
        }

        // The notification badge is updated only when the host is a MainActivity.
        viewModel.indexEvent.observe(viewLifecycleOwner, EventObserver { count: Int ->
            (baseActivity as? MainActivity)?.getNotificationBadge()?.setCount(count)
        })

        // true shows the email-resent confirmation; false shows the verification reminder.
        viewModel.loadingEvent.observe(viewLifecycleOwner, EventObserver { data: Boolean ->
            if (data) {
                showResentVerifyEmailDialog()
            } else {
                showVerifyEmailReminderDialog()
            }
        })

        // The adapter's list is cleared and refilled in place, and the whole list is redrawn. A
        // null value fails at the !! operator.
        viewModel.exploreItems.observe(viewLifecycleOwner) {
            with(shortcutItemAdapter) {
                items.clear()
                items.addAll(it!!)
                notifyDataSetChanged()
            }
        }

        // Registers the maintenance banner state and the deep-link message observers.
        registerDowntimeBanner()

        viewModel.errorMessage.observe(viewLifecycleOwner, defaultErrorHandler)

        // A null value is treated as hidden.
        viewModel.chargingButtonVisible.observe(viewLifecycleOwner) { show ->
            binding.layoutWelcome.containerWelcomeCharging.isVisible = show ?: false
        }

        viewModel.placement.observe(viewLifecycleOwner) { placement ->
            updatePlacementCarouselView(placement)
        }

        // Each creative event shows the banner and rebinds its content and click handler. The
        // impression tracker is created and attached only once per banner view, then reused.
        viewModel.creativeContentEvent.observe(viewLifecycleOwner, EventObserver { creativeModel: CreativeContent ->
            binding.homeBannerPlacement.isVisible = true
            binding.homeBannerPlacement.setPlacement(creativeModel)
            binding.homeBannerPlacement.onViewClicked = { intent, _ -> baseActivity?.openExternalIntent(intent) }
            binding.homeBannerPlacement.apply {
                placement = "Home - Banner"
                if (impressionTracker == null) {
                    val tracker = ViewImpressionTracker(
                        ViewVisibilityTracker(this, ViewVisibilityChecker(), DefaultTaskExecutor(), this@HomeFragment),
                        DefaultTaskExecutor(),
                        this@HomeFragment
                    )
                    tracker.impressionListener = CreativeImpressionListener(this)
                    tracker.trackView(this)
                    impressionTracker = tracker
                }
            }
        })

        // Both this event and dialogEvent select the same green-up tab on MainActivity.
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver {
            (baseActivity as? MainActivity)?.onSelected(R.id.action_greenup)
        })

        viewModel.dialogEvent.observe(viewLifecycleOwner, EventObserver {
            (baseActivity as? MainActivity)?.onSelected(R.id.action_greenup)
        })

        // Sets a callback that runs scrollToChart when the activity's progress is dismissed.
        // scrollToChart clears the callback, so it fires once for each event.
        BooleanEventKey.observe(viewLifecycleOwner, EventObserver { _: Boolean ->
            (baseActivity as? MainActivity)?.progressDismissCallback = {
                scrollToChart()
            }
        })

        // A non-blank message shows the maintenance chart, provided getMaintenanceMessage returns
        // a pair. A null or blank message restores the normal chart. Either way, EV eligibility
        // and the explore items are recomputed afterwards.
        viewModel.maintenanceMessageEvent.observe(viewLifecycleOwner, Observer {
            if (it != null && !it.isBlank()) {
                val container = viewModel.getMaintenanceMessage()
                if (container != null) {
                    putOnMaintenanceChart(container.first, container.second)
                }
            } else {
                takeDownMaintenanceChart()
            }

            viewModel.updateEvEligibility()
            viewModel.updateExploreItems()
        })

        viewModel.urlEvent.observe(viewLifecycleOwner, EventObserver { snackBarMessage: String? ->
            if (!snackBarMessage.isNullOrEmpty()) {
                updateWallpaper(snackBarMessage)
            }
        })

        // Runtime exceptions from building or setting the bitmap background are logged instead of
        // crashing the screen.
        viewModel.profileBitmap.observe(viewLifecycleOwner) { bitmap ->
            try {
                binding.swipeRefresh.background = BitmapDrawable(resources, bitmap)
            } catch (exception: RuntimeException) {
                val message = "Wallpaper load failed " + exception.message
                val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                    LogDispatcher.instance
                }
                logDispatcher?.log("HomeFragment", message, LogLevel.ERROR)
            }
        }

        // The air-con control is added the first time the user is eligible. When eligibility is
        // later lost, the container is only hidden, and the fragment stays in place.
        viewModel.evEligibility.observe(viewLifecycleOwner, EventObserver { isEVEligible: Boolean ->
            if (isEVEligible) {
                addFcuControlIfNotExist()
            }
            binding.containerFcuControl.isVisible = isEVEligible
        })

        // This observer uses the fragment itself as the owner, not the view lifecycle, so it stays
        // active while the view is destroyed and rebuilt.
        viewModel.consumableEvent.observe(this, EventObserver {
            baseActivity?.apply {
                // Opens the quest details screen by class name, passing a fixed quest id and the
                // flag that marks it as opened from a deep link.
                val intent = Intent().apply {
                    setClassName(requireContext(), ScreenRoutes.GREEN_UP_QUEST_DETAILS_ACTIVITY)
                    putExtra("sg.com.brilalor.spservices.QuestID", "A-SHARE-UTILITIES")
                    putExtra("sg.com.brilalor.spservices.FromDeepLink", true)
                }
                startActivity(intent)
            }
        })
    }

    /**
     * A high-priority dialog with only an OK button.
     */
    private fun showResentVerifyEmailDialog() {
        getContextForDialog {
            showDialog(
                getString(R.string.verify_email_email_resent_title),
                getString(R.string.verify_email_email_resent_message),
                primaryButtonTitle = getString(R.string.general_ok),
                priority = Priority.HIGH_PRIORITY
            )
        }
    }

    /**
     * The OK button only records a click. The resend button calls resendVerification through onIO
     * and also records a click. The screen view event is logged each time this method runs.
     */
    private fun showVerifyEmailReminderDialog() {
        getContextForDialog {
            showDialog(
                getString(R.string.verify_email_reminder_dialog_title),
                getString(2131890160),
                0,
                getString(R.string.general_ok),
                {
                    viewModel.trackClickEvent("Profile - Verify Your Email", "Ok Button")
                },
                getString(R.string.general_resend_btn),
                {
                    viewModel.onIO { viewModel.userProvider.resendVerification() }
                    viewModel.trackClickEvent("Profile - Verify Your Email", "Resend Email Button")
                },
                Priority.HIGH_PRIORITY
            )
        }
        Analytics.logEvent(
            "HomeFragment",
            TrackingEvent(
                "screen_view", hashMapOf(
                    "content_category" to "Profile",
                    "key_screen_view_name" to "Verify Your Email Popup Screen"
                )
            )
        )
    }

    /**
     * Builds the maintenance chart only when it is not already current. The link handler is
     * attached after commit, which is asynchronous, so the fragment may not be attached yet when
     * the listener is set.
     */
    private fun putOnMaintenanceChart(title : String?, message: String) {
        // Both chart fragments share the tag "ConsumptionChartFrag", so this lookup,
        // takeDownMaintenanceChart and refreshFragmentByTag all find whichever chart is current.
        // Repeated maintenance events add no second MaintenanceChartFragment. The maintenance chart
        // replaces whatever chart the container holds.
        if (childFragmentManager.findFragmentByTag("ConsumptionChartFrag") !is MaintenanceChartFragment) {
            val fragment = MaintenanceChartFragment.getInstance(title, message)

            childFragmentManager.beginTransaction().apply {
                replace(R.id.containerChart, fragment, "ConsumptionChartFrag")
                commit()
            }

            // The link is first offered to openExternalIntent. The resolved intent is started only
            // if that succeeded and the intent names a component class; otherwise the link opens
            // with ACTION_VIEW.
            fragment.setLinkClickListener { value ->
                baseActivity?.let { baseActivity ->
                    baseActivity.openExternalIntent(Intent().apply {
                        data = Uri.parse(value)
                    }) { success, intent ->
                        if (success && intent?.component?.className != null) {
                            this@HomeFragment.baseActivity?.startActivity(intent)
                        } else {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value)))
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a ConsumptionChartFragmentV2 under the shared tag whenever the current chart fragment
     * does not implement RefreshListener, which includes the case where no fragment has that tag.
     */
    private fun takeDownMaintenanceChart() {
        val found = childFragmentManager.findFragmentByTag("ConsumptionChartFrag")
        if (found !is RefreshListener) {
            val fragment = ConsumptionChartFragmentV2.newInstance()
            childFragmentManager.beginTransaction().apply {
                add(R.id.containerChart, fragment, "ConsumptionChartFrag")
                commit()
            }
        }
    }

    /**
     * Tags with no fragment, and fragments that do not implement RefreshListener, are skipped
     * without error.
     */
    private fun refreshFragmentByTag(tags: List<String>) {
        tags.forEach { tag ->
            val fragment = childFragmentManager.findFragmentByTag(tag)
            if (fragment is RefreshListener) {
                fragment.onRefresh()
            }
        }
    }

    /**
     * The control is added at most once, and its tag is recorded so that pull-to-refresh reaches
     * it.
     */
    private fun addFcuControlIfNotExist() {
        val found = childFragmentManager.findFragmentByTag("TengahHomeAirConControlFragment")
        if (found !is TengahHomeAirConControlFragment) {
            val fragment = TengahHomeAirConControlFragment.newInstance()
            childFragmentManager.beginTransaction().apply {
                add(R.id.containerFcuControl, fragment, "TengahHomeAirConControlFragment")
                fragmentTags.add("TengahHomeAirConControlFragment")
                commit()
            }
        }
    }

    private fun registerDowntimeBanner() {
        viewModel.homeUiState.observe(viewLifecycleOwner, ::updateDowntimeBanner)
        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver(::handleDeepLink))
    }

    /**
     * Links that the view model marks for an external browser go straight to ACTION_VIEW. Other
     * links go through openExternalIntent, and a link that resolves to the main activity, or that
     * fails to resolve, falls back to ACTION_VIEW.
     */
    private fun handleDeepLink(urlString: String) {
        if (viewModel.shouldOpenExternalBrowser(urlString)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
            startActivity(intent)
        } else {
            baseActivity?.let { baseActivity ->
                baseActivity.openExternalIntent(Intent().apply {
                    data = Uri.parse(urlString)
                }) { success, intent ->
                    if (success && intent?.component?.className != ScreenRoutes.MAIN_ACTIVITY) {
                        this@HomeFragment.baseActivity?.startActivity(intent)
                    } else {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)))
                    }
                }
            }
        }
    }

    /**
     * Renders the maintenance card from the latest home UI state each time homeUiState emits.
     */
    private fun updateDowntimeBanner(downtimeViewModel: MaintenanceBannerModel) {
        binding.maintenanceCard.bindMaintenance(downtimeViewModel)
    }

    /**
     * The carousel is shown only when the placement has content; a null placement or empty content
     * hides its container. The impression tracker is created once per carousel view. Unlike the
     * banner, trackView is not called here.
     */
    private fun updatePlacementCarouselView(placement: Placement?) {
        if (placement != null && !placement.content.isNullOrEmpty()) {

            binding.placementCarouselView.apply {
                analyticsSource = "Home - Promotions"
                if (impressionTracker == null) {
                    val tracker = ViewImpressionTracker(
                        ViewVisibilityTracker(this, ViewVisibilityChecker(), DefaultTaskExecutor(), this@HomeFragment),
                        DefaultTaskExecutor(),
                        this@HomeFragment
                    )
                    tracker.impressionListener = CarouselImpressionListener(this)
                    impressionTracker = tracker
                }
                // The pager adapter gets the same tracker only when it is a
                // PlacementsPagerAdapter.
                if (this.adapter is PlacementsPagerAdapter) {
                    (this.adapter as PlacementsPagerAdapter).impressionTracker = impressionTracker
                }
            }

            binding.containerPlacements.isVisible = true
            binding.placementCarouselView.setPlacement(placement)

            binding.placementCarouselView.onItemClicked = { intent, _ -> baseActivity?.openExternalIntent(intent) }

        } else {
            binding.containerPlacements.isVisible = false
        }
    }

    /**
     * Waits FOCUS_DELAY (500 ms), then scrolls over 250 ms to the chart top minus the small
     * vertical spacing, but only if the fragment still has a context. The activity callback is
     * cleared at once, not after the delay.
     */
    fun scrollToChart() {
        binding.scrollContainer.postDelayed({
            if (context != null) {
                val spacing = resources.getDimensionPixelSize(R.dimen.vertical_spacing_small)
                binding.scrollContainer.smoothScrollTo(0, binding.containerChart.top - spacing, 250)
            }
        }, HomeFragment.FOCUS_DELAY)
        (baseActivity as? MainActivity)?.progressDismissCallback = null
    }

    /**
     * Loads the URL as a bitmap with GIF animation off, RGB_565 decoding, no disk cache and a
     * downscaling transform. A successful load is not applied to the view here; it goes through
     * _profileBitmap, whose observer sets the background. A failed or cleared load removes the
     * background.
     */
    private fun updateWallpaper(name: String) {
        context?.let { context ->
            Glide.with(context).asBitmap().load(name)
                .set(GifOptions.DISABLE_ANIMATION, true)
                .apply(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(DownscaleBitmapTransformation())
                .into(object : CustomViewTarget<BgSwipeRefreshLayout, Bitmap>(binding.swipeRefresh) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        view?.background = null
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        viewModel._profileBitmap.value = resource
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                        view?.background = null
                    }
                })
        }
    }

    /**
     * Screen view data carries the user type and the user id as extra values.
     */
    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.screenViewBuilder(
            "Home Screen",
            "Home"
        ).setExtraValues(
            "eva_user",
            viewModel.getUserType()
        ).setExtraValues(
            "eva_subscription",
            viewModel.getUserId()
        ).build()
    }

    /**
     * The click is always tracked. Navigation happens only when the latest charging session is a
     * success and has a non-empty status and orderId; otherwise nothing else happens.
     */
    private fun onChargingClicked() {
        viewModel.trackClick("Home - Charging Indicator", "Charging Indicator Button")
        val resource = viewModel.chargingRepository.latestSession.value
        if (resource != null && resource.isSuccess()) {
            val data = resource.peekData()?.data
            if (data != null) {
                val status = data.status
                val orderId = data.orderId
                if (!status.isNullOrEmpty() && !orderId.isNullOrEmpty()) {
                    val configuration = hashMapOf(
                        "sg.com.brilalor.spservices.Status" to status,
                        "sg.com.brilalor.spservices.OrderId" to orderId
                    )
                    viewModel.navigate(
                        Label(
                            ScreenRoutes.EV_CHARGING_STATE_ACTIVITY,
                            BundleData(0, 0, false, false, 0, -1, -1, -1, -1, configuration, null, null, null)
                        )
                    )
                }
            }
        }
    }

    /**
     * Scrolls so that the top of the bottom section is at the top of the scroll view, with no
     * spacing offset.
     */
    fun scrollToGmpSection() {
        binding.scrollContainer.smoothScrollTo(0, binding.containerBottom.top, 250)
    }

    /**
     * The cast assumes the welcome root sits inside a LinearLayout, and it throws otherwise.
     * Setting layoutParams again makes the new margin take effect.
     */
    fun updateTopMarginHeight(topMargin: Int) {
        val group = binding.layoutWelcome.root
        val params = binding.layoutWelcome.root.layoutParams as LinearLayout.LayoutParams
        params.topMargin = topMargin
        group.layoutParams = params
    }

    /**
     * Returning to the top from any scrolled position shows the animating tab. The bounce fires
     * only when a scroll crosses the threshold downward. For example, with containerBottom.top at
     * 2400 and a container height of 1800, the threshold is 600. A scroll from 590 to 610 bounces,
     * but one from 600 to 610 does not. A threshold of zero or less never bounces.
     */
    private fun checkScrollAndAnimate(oldScrollY: Int, scrollY: Int) {
        if (!viewModel.vmInjectionWrapper.featureToggleManager.isGmpHomeAnimationEnabled()) {
            return
        }

        // Scroll position at which the bottom section reaches the top of the scroll container
        val threshold = binding.containerBottom.top - binding.scrollContainer.height

        if (oldScrollY > 0 && scrollY == 0) {
            (activity as? MainActivity)?.showAnimatingHomeTab()
        } else if (threshold > 0) {
            if ((oldScrollY + 1 <= threshold) && (threshold < scrollY)) {
                (activity as? MainActivity)?.animateHomeTabBounce()
            }
        }
    }

    /**
     * FOCUS_DELAY is the scrollToChart delay, SHORTCUT_ITEM_COUNT sets the grid span count, and
     * DURATION_HIDE_NEW_LABEL is the delay before shortcuts reload after a click.
     */
    companion object {

        private const val FOCUS_DELAY = 500L
        private const val SHORTCUT_ROW_COUNT = 1
        private const val SHORTCUT_ITEM_COUNT = 4
        private const val DURATION_HIDE_NEW_LABEL = 200L

        const val TAG = "HomeFragment"

        /**
         * Takes no arguments; all data comes from the shared view model.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
