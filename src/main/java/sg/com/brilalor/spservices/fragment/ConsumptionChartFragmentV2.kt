/*
 * Shows the home consumption chart area: a ViewPager with one page per utility the premise has
 * (electric, cooling, gas, water), an icon tab strip bound to that pager, a premise address
 * header, and placeholder states when no chart can be shown. Control comes from the view model's
 * LiveData, observed in onViewModelInitialized. The emptyState event rebuilds the pages through
 * generateUtilityChartUi. The refreshEvent and chartResult events push year-grouped or smart-meter
 * data into the active page, and chartState switches the loading shimmer.
 * availableUtilityFragments and activeUtilityChart are the shared state: generateUtilityChartUi
 * fills them, onPageSelected moves the active page and writes utilityType and rangeOffset back to
 * the view model, and the update methods do nothing while no page is active. The fragment also
 * opens the smiley pledge dialog, the chart info dialogs and the premise selector, and records
 * impressions of a banner.
 */
package sg.com.brilalor.spservices.fragment

import app.adapters.FragmentPageAdapter
import adapter.TabItemProvider
import tracking.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager.widget.ViewPager
import app.billing.model.NonChartDisplay
import app.billing.model.NonChartDisplayType
import app.billing.model.UsageChartData
import com.facebook.shimmer.Shimmer
import app.analytics.TrackingEvent
import app.analytics.ScreenRoutes
import app.databinding.FragmentConsumptionChartV2Binding
import app.event.EventObserver
import app.logging.AppLogger
import app.model.BundleData
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.PledgeUtilitiesDetailsActivity
import sg.com.brilalor.spservices.core.ViewImpressionTracker
import sg.com.brilalor.spservices.core.ViewVisibilityTracker
import sg.com.brilalor.spservices.fragment.interfaces.RefreshListener
import sg.com.brilalor.spservices.fragment.premise.PremiseSelectionConsumptionFragment
import sg.com.brilalor.spservices.fragment.tengah.TengahBottomSheetSimpleInfoFragment
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.model.tracker.TrackViewInteractionData
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.viewmodel.ConsumptionChartViewModelV2
import sg.com.brilalor.spservices.viewmodel.tengah.TengahFcuListViewModel
import sg.com.brilalor.spservices.widget.ImageTabNavigatorView
import app.executor.DefaultTaskExecutor
import app.ui.PagerSelectionListener
import app.ui.SmileyInfoDialog
import app.ui.TabPageChangeListener
import app.model2.SmileyDetailUIModel
import util.TimeProvider
import app.util.ViewVisibilityChecker
import util.click
import util.ellipsize
import util.isValid
import util.isVisible
import util.toDate
import java.util.Calendar

/**
 * Registers itself as the pager's page-change listener and as the SmileyInfoDialog listener, so
 * both the pager and the dialog call back into this instance.
 */
class ConsumptionChartFragmentV2 :
    Hilt_ConsumptionChartFragmentV2<FragmentConsumptionChartV2Binding>(),
    RefreshListener,
    SmileyInfoDialog.SmileyInfoDialogListener,
    ViewPager.OnPageChangeListener {

    override val viewModel: ConsumptionChartViewModelV2 by viewModels()

    /**
     * Scoped to the hosting activity rather than this fragment, so the FCU list it holds is shared
     * with other fragments of the same activity.
     */
    val fcuListViewModel: TengahFcuListViewModel by activityViewModels()

    override val containerLayoutId: Int = R.layout.fragment_consumption_chart_v2

    /**
     * Keyed by utility type in insertion order. The position of a page in values matches its pager
     * position because generateUtilityChartUi adds each page to the map and the adapter in the
     * same order; onPageSelected and the initial active-page lookup depend on this.
     */
    private val availableUtilityFragments: MutableMap<ChartCategory.UtilityType, UtilityChartFragmentV2> = linkedMapOf()

    /**
     * The page that receives grouping and data updates. It is null from the reset at the start of
     * generateUtilityChartUi until a page is picked, and it stays null when there are no pages.
     */
    private var activeUtilityChart: UtilityChartFragmentV2? = null

    /**
     * Kept so the next rebuild can detach it from the pager before a new one is attached;
     * otherwise each rebuild would add one more listener.
     */
    private var tabPageChangeListener: TabPageChangeListener? = null

    /**
     * Created in onViewCreated. The banner is only tracked once onRefresh calls trackView.
     */
    private var bannerViewImpressionTracker: ViewImpressionTracker? = null

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return super.defaultViewModelCreationExtras
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Drops every observer registered on networkUnavailableEvent with this fragment as
        // lifecycle owner, so this screen does not react to that event.
        viewModel.networkUnavailableEvent.removeObservers(this)
        // All observers below use viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again for a new view.
        viewModel.user.observe(viewLifecycleOwner) {
            updateUser()
        }
        // Smart-meter data goes to the active page only; updateSmartMeterChart ignores it when the
        // page type and the view model type disagree.
        viewModel.chartResult.observe(viewLifecycleOwner, EventObserver { it ->
            updateSmartMeterChart(it)
        })

        viewModel.refreshEvent.observe(viewLifecycleOwner, EventObserver {
            updateYearlyData()
        })

        // The flag chooses between rebuilding every utility page (true) and showing the
        // data-unavailable state (false).
        viewModel.emptyState.observe(viewLifecycleOwner, EventObserver { it ->
            generateHistoryChart(it)
        })

        viewModel.premise.observe(viewLifecycleOwner) {
            updateSelectedPremise(it)
        }

        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver { it ->
            onSmileyLayoutClicked(it)
        })

        // Opens the pledge details screen for the loaded quest; this is the end of the path that
        // starts when onCtaClicked calls loadQuest.
        viewModel.greenUpQuest.observe(viewLifecycleOwner, EventObserver { it ->
            startActivity(Intent().apply {
                setClass(requireContext(), PledgeUtilitiesDetailsActivity::class.java)
                putExtra("sg.com.brilalor.spservices.Quest", it)
                putExtra("sg.com.brilalor.spservices.AllowClaim", false)
            })
        })

        // A grouping change reaches only the active page; it is dropped while no page is active.
        viewModel.groupingEvent.observe(viewLifecycleOwner, EventObserver { it ->
            activeUtilityChart?.setUtilityMeterGrouping(it)
        })

        viewModel.chartState.observe(viewLifecycleOwner) {
            setNonChartView(it)
        }
        viewModel.usageSummary.observe(viewLifecycleOwner) {
            // Any change in the usage summary makes the view model recompute the chart status with
            // its default argument.
            viewModel.setChartStatus()
        }
        fcuListViewModel.fcuList.observe(viewLifecycleOwner) {
            // Loading stays on while cooling is available but no FCUs are known. For example,
            // cooling available with an empty or null list gives true, one FCU gives false, and no
            // cooling gives false.
            viewModel.mutableLoading.value = viewModel.isCoolingAvailable() && it.isNullOrEmpty()
        }
    }

    override fun doBindings() {
        super.doBindings()
        // The banner's target depends on cooling. With cooling it opens My Tengah. Without it, the
        // click is logged both through trackClickEvent and the analytics tracker before GreenUP
        // opens.
        binding.containerHomeUpBannerV2.containerLayout click {
            if (viewModel.isCoolingAvailable()) {
                viewModel.navigate(Label(ScreenRoutes.MY_TENGAH))
            } else {
                viewModel.trackClickEvent("Home - Banner", "Want more energy insights? ")
                val trackData: TrackData = TrackViewInteractionData.Builder().setAction("Click").build()
                viewModel.vmInjectionWrapper.analyticsTracker.trackSelection(trackData)
                viewModel.navigate(Label(ScreenRoutes.GREEN_UP))
            }
        }
        binding.layoutPremiseAndTabNavigator.textViewPremise click { showPremiseSelector() }
        // Both the chart info icon and the icon in the no-data placeholder go through the same
        // logging and dialog choice.
        binding.imageViewHomeChartInfo click { chartInfoImageClicked() }
        binding.containerNoChartData.previousIcon click { chartInfoImageClicked() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The impression tracker wraps a visibility tracker on the fragment's root view, and each
        // tracker gets its own DefaultTaskExecutor.
        bannerViewImpressionTracker = ViewImpressionTracker(
            ViewVisibilityTracker(view, ViewVisibilityChecker(), DefaultTaskExecutor(), this),
            DefaultTaskExecutor(),
            this
        )
        // Every impression reported for a tracked view logs the same banner impression event,
        // whatever view is passed in.
        bannerViewImpressionTracker?.impressionListener = object : ViewImpressionTracker.ImpressionListener {
            override fun onImpression(view: View) {
                viewModel.trackImpressionEvent("Home - Banner", "Want more energy insights? ")
            }
        }
        binding.imageViewInfoElectric click { showAboutChart() }
        // Sets an alpha-highlight shimmer on the placeholder. onResume starts its animation and
        // onPause stops it.
        binding.containerNoChartData.loadingShimmer.setShimmer(Shimmer.AlphaHighlightBuilder().build())
    }

    override fun onRefresh() {
        // The banner is untracked before the reload calls and tracked again after them, so each
        // refresh registers the banner anew with the impression tracker.
        bannerViewImpressionTracker?.untrackView(binding.containerHomeUpBannerV2.containerLayout)
        viewModel.refreshChart(true)
        fcuListViewModel.getFcuList()
        bannerViewImpressionTracker?.trackView(binding.containerHomeUpBannerV2.containerLayout)
    }

    override fun onResume() {
        super.onResume()
        binding.containerNoChartData.loadingShimmer.startShimmer()
    }

    override fun onPause() {
        // Stops the shimmer before the base pause, so the animation does not keep running while
        // the fragment is paused.
        binding.containerNoChartData.loadingShimmer.stopShimmer()
        super.onPause()
    }

    /**
     * Only CHART_LOADING shows the shimmer; null or any other type hides it. Only DATA_UNAVAILABLE
     * hides the chart container here; other types leave it as it is, and generateUtilityChartUi
     * shows it again when pages exist.
     */
    private fun setNonChartView(display: NonChartDisplay?) {
        if (display?.type == NonChartDisplayType.CHART_LOADING) {
            binding.containerNoChartData.loadingShimmer.showShimmer(true)
        } else {
            binding.containerNoChartData.loadingShimmer.hideShimmer()
        }
        if (display?.type == NonChartDisplayType.DATA_UNAVAILABLE) {
            binding.containerChart isVisible false
        }
    }

    /**
     * With refresh true, the pages are rebuilt, and any exception from the rebuild is logged and
     * turned into DATA_UNAVAILABLE. With refresh false, DATA_UNAVAILABLE is set directly.
     */
    private fun generateHistoryChart(refresh: Boolean) {
        val status = NonChartDisplayType.DATA_UNAVAILABLE
        if (refresh) {
            try {
                generateUtilityChartUi()
            } catch (e: Exception) {
                AppLogger.error(TAG, "Error processing charts [updateHistoryChart]", e)
                viewModel.setChartStatus(status)
            }
        } else {
            viewModel.setChartStatus(status)
        }
    }

    /**
     * Year view for any non-cooling active page. It takes the page of yearly data at yearOffset
     * and derives the label and prev/next arrows from that page's last period. It then publishes
     * the chart config, pushes the built data into the active chart, recomputes the status and
     * resizes the pager.
     */
    private fun updateYearlyData() {
        if (viewModel.utilityType != ChartCategory.UtilityType.COOLING && activeUtilityChart != null) {
            val chartMaintenance = viewModel.getSapChartMaintenance()
            activeUtilityChart?.let {
                // A list of pages for the current utility type, where each page is a list of
                // consumption entries.
                val controllerData = viewModel.chartDataCache?.paginatedData?.get(viewModel.utilityType)
                val usageChartData = if (!controllerData.isNullOrEmpty() &&
                    viewModel.meterGrouping == ChartCategory.UtilityMeterGrouping.YEAR &&
                    viewModel.yearOffset >= 0
                ) {
                    // Clamps an offset past the end to the last page. For example, 3 pages with
                    // yearOffset 5 becomes 2, and the clamped value is written back to the view
                    // model.
                    viewModel.yearOffset = if (viewModel.yearOffset < controllerData.size) {
                        viewModel.yearOffset
                    } else {
                        controllerData.size - 1
                    }
                    val consumptions = controllerData[viewModel.yearOffset]
                    // The calendar starts at the current time from TimeProvider and moves to the
                    // last entry's period only when the page has entries and that period parses.
                    // An empty page or an unparsable period therefore counts as the current year.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = TimeProvider.currentTimeMillis()
                    val currentYear = calendar.get(Calendar.YEAR)
                    if (!consumptions.isNullOrEmpty()) {
                        consumptions.lastOrNull()?.period.toDate()?.let { date -> calendar.time = date }
                    }
                    val newYear = calendar.get(Calendar.YEAR)
                    val chartControllerData = viewModel.getOrCreateChartConfig()
                    val pages = viewModel.chartDataCache?.paginatedData?.get(viewModel.utilityType)
                    // Higher offsets hold older pages, so prev is enabled only while a page exists
                    // beyond yearOffset. For example, with 3 pages, offset 0 gives true and offset
                    // 2 gives false.
                    chartControllerData.prevEnabled = pages != null && viewModel.yearOffset + 1 < pages.size
                    // Next is enabled only when the shown year differs from the current year. In
                    // that case the label shows the year number instead of the this-year string.
                    chartControllerData.nextEnabled = newYear != currentYear
                    chartControllerData.label = if (newYear == currentYear) {
                        viewModel.stringProvider.getString(R.string.consumption_chart_this_year)
                    } else {
                        newYear.toString()
                    }
                    viewModel.mutableChartConfig.value = chartControllerData
                    viewModel.chartRepository.buildChartData(consumptions, viewModel.getUtilityLabel())
                } else {
                    // Fallback when there is no data, the grouping is not YEAR, or the offset is
                    // negative: the label is the this-year string, both arrows are off, and the
                    // chart is built from an empty list.
                    val chartControllerData = viewModel.getOrCreateChartConfig()
                    chartControllerData.label = viewModel.stringProvider.getString(R.string.consumption_chart_this_year)
                    chartControllerData.prevEnabled = false
                    chartControllerData.nextEnabled = false
                    viewModel.mutableChartConfig.value = chartControllerData
                    viewModel.chartRepository.buildChartData(emptyList(), viewModel.getUtilityLabel())
                }
                // The active chart is left unchanged when buildChartData returns null.
                usageChartData?.let { data -> it.updateChartData(data, chartMaintenance) }
            }
            viewModel.setChartStatus()
            // The info icon is hidden whenever a maintenance notice is shown on the chart.
            binding.imageViewHomeChartInfo isVisible (chartMaintenance == null)
            setViewPagerItemHeight()
        }
    }

    /**
     * Resizes the pager to the current page's content height. The work is posted so it runs after
     * the page has been laid out. The page is measured at its own width with unbounded height, and
     * the layout params are replaced only when the height differs. For example, a measured 480
     * against a layout height of 400 sets 480, while equal heights cause no new layout pass.
     */
    private fun setViewPagerItemHeight() {
        binding
            .viewPagerUtilities
            .getChildAt(binding.viewPagerUtilities.currentItem)
            ?.let { view ->
                view.post {
                    // Resize the pager to fit the measured height of the current page
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    )
                    if (binding.viewPagerUtilities.layoutParams.height != view.measuredHeight) {
                        binding.viewPagerUtilities.layoutParams =
                            (binding.viewPagerUtilities.layoutParams as ConstraintLayout.LayoutParams).apply {
                                height = view.measuredHeight
                            }
                    }
                }
            }
    }

    private fun updateSmartMeterChart(data: UsageChartData) {
        // Drops data that arrives for a type other than the active page's type, such as results
        // for electric arriving after a swipe to gas.
        if (activeUtilityChart == null || viewModel.utilityType != activeUtilityChart?.utilityType) {
            return
        }
        try {
            // Cooling pages never get a maintenance notice; other types use the AMI maintenance
            // state.
            val chartMaintenance = if (viewModel.utilityType != ChartCategory.UtilityType.COOLING) {
                viewModel.getAmiChartMaintenance()
            } else {
                null
            }
            activeUtilityChart?.updateChartData(data, chartMaintenance)
            viewModel.setChartStatus()
            binding.imageViewHomeChartInfo isVisible (chartMaintenance == null)
            setViewPagerItemHeight()
        } catch (e: Exception) {
            AppLogger.error(TAG, "Error processing charts [updateAmiChart]", e)
            viewModel.setChartStatus(NonChartDisplayType.DATA_UNAVAILABLE)
        }
    }

    /**
     * Has three outcomes. With no user, it shows NO_LOGIN with a sign-in action. For a user who
     * cannot view charts, it shows NO_LINK_ACCOUNT with a link-account action. For a user who can
     * view charts, it shows the tabs when a page is active and meter types exist, and otherwise
     * shows DATA_UNAVAILABLE.
     */
    private fun updateUser() {
        binding.layoutPremiseAndTabNavigator.root isVisible viewModel.canViewChart()
        val user = viewModel.user.value
        val result = user?.run {
            if (viewModel.canViewChart()) {
                if (activeUtilityChart != null && viewModel.getMeterTypes().isNotEmpty()) {
                    binding.layoutPremiseAndTabNavigator.imageTabNavigator.visibility = View.VISIBLE
                    binding.containerNoChartData.root.visibility = View.GONE
                } else {
                    binding.containerChart isVisible false
                    viewModel.setChartStatus(NonChartDisplayType.DATA_UNAVAILABLE)
                }
            } else {
                binding.containerChart isVisible false
                viewModel.setChartStatus(NonChartDisplayType.NO_LINK_ACCOUNT) {
                    viewModel.trackClickEvent("Home Placeholder Chart", "Link Account Button")
                    baseActivity?.navigateTo(Label(ScreenRoutes.LINK_ACCOUNT))
                }
            }
            // The block returns Unit, so result is null only when the user is null; this is what
            // the NO_LOGIN branch below tests.
            Unit
        }
        if (result == null) {
            binding.containerChart isVisible false
            viewModel.setChartStatus(NonChartDisplayType.NO_LOGIN) {
                viewModel.trackClickEvent("Home Placeholder Chart", "Sign In Button")
                baseActivity?.let { activity ->
                    val params = HashMap<String, String>()
                    // Logs the resource id of the login view, converted to a string, as the
                    // clicked element.
                    params["id"] = R.id.textViewLogin.toString()
                    Analytics.logEvent(TAG, TrackingEvent("click", params))
                    activity.navigateTo(Label(ScreenRoutes.LOGIN))
                }
            }
        }
    }

    /**
     * Builds one page per available utility, wires the icon tab navigator to the pager, restores
     * the saved position and picks the active page. Electric and cooling each depend on two
     * different checks, and gas and water each depend on a billed flag or a smart-meter flag.
     */
    private fun generateUtilityChartUi() {
        // Reset before rebuilding, so an exception partway through never leaves a chart from the
        // previous build active.
        // The old pages leave the fragment manager first: FragmentPagerAdapter finds a page by its
        // tag (the position) and would show an old page instead of the new premise's.
        binding.viewPagerUtilities.removeOnPageChangeListener(this)
        tabPageChangeListener?.let { binding.viewPagerUtilities.removeOnPageChangeListener(it) }
        binding.viewPagerUtilities.adapter = null
        // Removes the old pages synchronously, so they are gone before the new adapter looks pages
        // up. The state-loss variant lets this run even after the fragment's state has been saved.
        childFragmentManager.beginTransaction().apply { availableUtilityFragments.values.forEach { remove(it) } }.commitNowAllowingStateLoss()
        availableUtilityFragments.clear()
        activeUtilityChart = null
        // The order of the checks below fixes both the pager positions and the map order:
        // electric, cooling, gas, water. For example, a premise with electric and water only gets
        // electric at 0 and water at 1.
        val adapter = FragmentPageAdapter(childFragmentManager)
        val hasElect = viewModel.hasElectricUtility()
        val hasGas = viewModel.hasUtility(ChartCategory.UtilityType.GAS.value)
        val hasWater = viewModel.hasUtility(ChartCategory.UtilityType.WATER.value)
        val hasSmart = viewModel.hasElectricMeter()
        val hasSmartGas = viewModel.hasGasMeter()
        val hasSmartWater = viewModel.hasWaterMeter()
        if (hasSmart || hasElect) {
            ElectricChartFragmentV2
                .newInstance(hasSmart, hasElect, showXAxisLabel = true)
                .let {
                    availableUtilityFragments[ChartCategory.UtilityType.ELECTRIC] = it
                    adapter.addPage(it, R.drawable.ic_elect_unselect, R.drawable.ic_elect)
                }
        }
        if (viewModel.isCoolingAvailable()) {
            val isNetworkUnavailable = !viewModel.networkStatus.isAvailable()
            val isNetworkWarning = viewModel.networkStatus.hasMissingReading()
            // Either network condition switches the cooling tab to its warning icons.
            val hasWarning = isNetworkUnavailable || isNetworkWarning
            CoolingChartFragmentV2
                .newInstance(
                    isMaintenance = isNetworkUnavailable,
                    isVersionIncompatible = isNetworkWarning,
                )
                .let {
                    availableUtilityFragments[ChartCategory.UtilityType.COOLING] = it
                    adapter.addPage(
                        it,
                        if (hasWarning) R.drawable.ic_cooling_with_warning_unselect else R.drawable.ic_cooling_unselect,
                        if (hasWarning) R.drawable.ic_cooling_with_warning else R.drawable.ic_cooling,
                    )
                }
        }
        if (hasSmartGas || hasGas) {
            GasChartFragmentV2
                .newInstance(hasSmartGas, hasGas, true)
                .let {
                    availableUtilityFragments[ChartCategory.UtilityType.GAS] = it
                    adapter.addPage(it, R.drawable.ic_gas_unselect, R.drawable.ic_gas)
                }
        }
        if (hasSmartWater || hasWater) {
            WaterChartFragmentV2.newInstance(hasSmartWater, hasWater, true).let {
                availableUtilityFragments[ChartCategory.UtilityType.WATER] = it
                adapter.addPage(it, R.drawable.ic_water_unselect, R.drawable.ic_water)
            }
        }
        // With no pages, the data-unavailable state shows and the tabs hide. The chart container
        // was not made visible, and activeUtilityChart stays null.
        if (adapter.count == 0) {
            viewModel.setChartStatus(NonChartDisplayType.DATA_UNAVAILABLE)
            binding.layoutPremiseAndTabNavigator.imageTabNavigator isVisible false
        } else {
            binding.layoutPremiseAndTabNavigator.imageTabNavigator isVisible true
            // rangeOffset is the position last saved by onPageSelected.
            val initialPagerIndex = viewModel.rangeOffset
            binding.containerChart isVisible true
            binding.viewPagerUtilities.adapter = adapter
            // Keeps up to three pages alive on each side of the current one, so with at most four
            // pages none are destroyed while swiping.
            binding.viewPagerUtilities.offscreenPageLimit = 3
            (binding.layoutPremiseAndTabNavigator.imageTabNavigator as ImageTabNavigatorView).run {
                // Tab items come from the adapter only if it implements TabItemProvider; otherwise
                // the navigator gets an empty list.
                setItems(binding.viewPagerUtilities.adapter?.run {
                    (0 until count).mapNotNull {
                        (this as? TabItemProvider)?.getRange(it)
                    }
                }.orEmpty())
                pagerSelectionListener = PagerSelectionListener(binding.viewPagerUtilities)
                tabPageChangeListener = TabPageChangeListener(this).also { binding.viewPagerUtilities.addOnPageChangeListener(it) }
                // Selects the tab for the pager's current item before the saved position is
                // applied. The TabPageChangeListener attached just above then follows the change
                // made on the next line.
                tabs.getOrNull(binding.viewPagerUtilities.currentItem)?.let { selectTab(it) }
            }
            binding.viewPagerUtilities.currentItem = initialPagerIndex
            // This fragment is attached only after currentItem is set, so restoring the saved
            // position does not run onPageSelected and its reload.
            binding.viewPagerUtilities.addOnPageChangeListener(this)
            // The active page is the one for the view model's saved type when that is set, and
            // otherwise the page at initialPagerIndex. For example, with no saved type,
            // rangeOffset 1 and pages electric and gas, gas becomes active. A saved type that has
            // no page gives null.
            activeUtilityChart = (viewModel.utilityType ?: availableUtilityFragments.values.toTypedArray()[initialPagerIndex].utilityType)
                .let(availableUtilityFragments::get)
                .also { it?.setUtilityMeterGrouping(viewModel.meterGrouping) }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // do nothing
    }

    override fun onPageSelected(position: Int) {
        // Maps the pager position to a page through the map's insertion order; a position outside
        // that range does nothing.
        val selectedChart = availableUtilityFragments.values.toTypedArray().getOrNull(position)
            ?: return
        activeUtilityChart = availableUtilityFragments[selectedChart.utilityType]
        val utilityType = selectedChart.utilityType
        viewModel.utilityType = utilityType
        viewModel.rangeOffset = position
        // Chart loading changes only while a chart message exists: it becomes true for electric
        // and false for any other type.
        viewModel.chartMessage.value?.run {
            viewModel.mutableChartLoading.value = utilityType == ChartCategory.UtilityType.ELECTRIC
        }
        binding.imageViewHomeChartInfo.visibility = View.VISIBLE
        viewModel.run {
            // With a meter for the selected type, the grouping options are populated; without one,
            // year grouping is selected.
            if (hasMeterForSelectedType()) populateGroupingOptions() else selectYearGrouping()
        }
        // When a grouping is set, it is applied to the new page before the view model resets its
        // offsets and reloads.
        viewModel.meterGrouping?.let {
            activeUtilityChart?.setUtilityMeterGrouping(it)
            viewModel.resetOffsetsAndReload()
        }
        viewModel.trackCommonGaClick("Chart", viewModel.getUtilityName(selectedChart.utilityType))
    }

    override fun onPageScrollStateChanged(state: Int) {
        // do nothing
    }

    /**
     * A null model opens nothing. The model is rebuilt with onCTA set to null and every other
     * field copied, and the copy is passed as a Parcelable argument. Ownership defaults to false
     * when the premise or its shared details are missing.
     */
    private fun onSmileyLayoutClicked(smileyData: SmileyDetailUIModel?) {
        if (smileyData == null) return
        baseActivity?.let { base ->
            val supportFragmentManager = base.supportFragmentManager
            val premise = viewModel.premise.value
            val isOwner = premise?.sharedResourceDetails?.owner ?: false
            val isPledged = viewModel.isPledged()
            viewModel.trackCommonGaScreen("Pledge Popup Screen", "GreenUP")
            trackSmileyClick(smileyData)
            val smileyInfo = SmileyDetailUIModel(
                iconUrl = smileyData.iconUrl,
                iconDialogUrl = smileyData.iconDialogUrl,
                title = smileyData.title,
                kwhViewModel = smileyData.kwhViewModel,
                co2ViewModel = smileyData.co2ViewModel,
                onCTA = null,
                dialogTitle = smileyData.dialogTitle,
                dialogShortDesc = smileyData.dialogShortDesc,
                dialogElecUsageText = smileyData.dialogElecUsageText,
                dialogElecPercentageComparisonText = smileyData.dialogElecPercentageComparisonText,
                dialogCo2UsageText = smileyData.dialogCo2UsageText,
                smileyType = smileyData.smileyType,
                cta2String = smileyData.cta2String,
                isNegativeValue = smileyData.isNegativeValue
            )
            SmileyInfoDialog()
                .apply {
                    val bundle = Bundle().apply {
                        putParcelable("arg_smiley_item", smileyInfo)
                        putBoolean("arg_is_owner", isOwner)
                        putBoolean("arg_is_pledged", isPledged)
                    }
                    arguments = bundle
                }
                .apply { listener = this@ConsumptionChartFragmentV2 }
                .show(supportFragmentManager, "SmileyInfoDialog")
        }
    }
    /**
     * Matches the dialog title against three localised strings; any other title logs nothing.
     */
    private fun trackSmileyClick(smileyData : SmileyDetailUIModel) {
        when (smileyData.dialogTitle) {
            getString(R.string.greenup_icon_positive) -> {
                viewModel.trackCommonGaClick("Home - Pledge","Smiley Button - Positive")
            }
            getString(R.string.greenup_icon_neutral) ->{
                viewModel.trackCommonGaClick("Home - Pledge", "Smiley Button - Neutral")
            }
            getString(R.string.greenup_icon_negative) -> {
                viewModel.trackCommonGaClick("Home - Pledge", "Smiley Button - Negative")
            }
        }

    }

    /**
     * The secondary CTA opens pledge details only when a premise id is known, passing that id in
     * the params map. The primary CTA asks the view model to load the quest, and the result
     * arrives through greenUpQuest, which starts PledgeUtilitiesDetailsActivity.
     */
    override fun onCtaClicked(isSecondaryCta: Boolean) {
        if (isSecondaryCta) {
            val premiseId = viewModel.premise.value?.id
            if (premiseId != null) {
                viewModel.trackCommonGaClick("Pledge Popup","Learn more about Pledge Challenge Button")
                val params = HashMap<String, String>()
                params["sg.com.brilalor.spservices.PremiseId"] = premiseId
                baseActivity?.navigateTo(
                    Label(
                        ScreenRoutes.PLEDGE_DETAILS,
                        BundleData(0, 0, false, false, 0, -1, -1, -1, -1, params, null, null, null)
                    )
                )
            }
        } else {
            viewModel.trackCommonGaClick("Home - Pledge","Take The Pledge Button")
            viewModel.loadQuest()
        }
    }

    override fun onRenteBexCtaClicked() {
        val trackData: TrackData = TrackViewInteractionData.Builder().setAction("Click").build()
        viewModel.vmInjectionWrapper.analyticsTracker.trackSelection(trackData)
        baseActivity?.navigateTo(Label(ScreenRoutes.GREEN_GOALS))
    }

    private fun chartInfoImageClicked() {
        val params = HashMap<String, String>()
        params["id"] = R.id.imageViewHomeChartInfo.toString()
        Analytics.logEvent(TAG, TrackingEvent("click", params))
        showChartInfoDialog()
    }

    private fun showAboutChart() {
        activity?.run {
            ElectricityConsumptionChartFragment
                .newInstance()
                .show(supportFragmentManager, "ElectricityConsumptionChartFragment")
        }
    }

    /**
     * The premise selector opens only for a logged-in user; otherwise the tap does nothing.
     */
    private fun showPremiseSelector() {
        if (viewModel.user.value != null) {
            showSharePremiseSelector()
        }
    }

    /**
     * Cooling shows the Tengah info sheet. Year grouping shows the billed-usage summary for the
     * bar selected in the active chart. Anything else shows the estimated-usage info. In the year
     * case nothing opens when no bar is selected or the summary is null.
     */
    private fun showChartInfoDialog() {
        when {
            viewModel.utilityType == ChartCategory.UtilityType.COOLING -> {
                showCoolingEstimatedUsageInfo()
            }
            viewModel.meterGrouping == ChartCategory.UtilityMeterGrouping.YEAR -> {
                val selectedLabel = activeUtilityChart?.selectedBar ?: return
                val tariffInfo = viewModel.chartRepository
                    .buildSummary(viewModel.chartDataCache, selectedLabel, viewModel.utilityType ?: ChartCategory.UtilityType.ELECTRIC)
                // Fall back to placeholder text when the tariff fields are blank
                tariffInfo?.run {
                    if (premiseType.isNullOrBlank()) {
                        premiseType = viewModel.stringProvider.getString(R.string.welcome_card_unknown_rate_unit)
                    }
                    if (comparisonType.isNullOrBlank()) {
                        comparisonType = viewModel.stringProvider.getString(R.string.welcome_card_unknown_rate)
                    }
                }
                tariffInfo?.let { tariff ->
                    activity?.let { activity ->
                        if (viewModel.isAmiElectric || viewModel.showTariffDetails) {
                            var understandingTheTariffUrl = viewModel.appConfigManager.getConfig().readString("urls_understanding_the_tariff")
                            // A URL that fails isValid becomes empty, and an empty URL leaves the
                            // tariff link listener null.
                            if (!understandingTheTariffUrl.isValid()) {
                                understandingTheTariffUrl = ""
                            }
                            val onTariffListener: (() -> Unit)? = if (understandingTheTariffUrl.isNotEmpty()) {
                                { viewModel.navigateToWebView(understandingTheTariffUrl) }
                            } else {
                                null
                            }
                            ChartBilledUsageInfoFragmentV2.newInstance(
                                tariff,
                                viewModel.userProvider.isMissingConnectivity(),
                                viewModel.utilityType == ChartCategory.UtilityType.ELECTRIC,
                                onTariffListener,
                            ).show(activity.supportFragmentManager, "ChartBilledUsageInfoFragmentV2")
                        } else {
                            ChartBilledUsageInfoFragment
                                .newInstance(tariff.premiseType, tariff.comparisonType, viewModel.utilityType == ChartCategory.UtilityType.ELECTRIC)
                                .show(activity.supportFragmentManager, "ChartBilledUsageInfoFragment")
                        }
                    }
                }
            }
            else -> {
                showEstimatedUsageInfo()
            }
        }
    }

    private fun showCoolingEstimatedUsageInfo() {
        activity?.run {
            TengahBottomSheetSimpleInfoFragment
                .newInstance(
                    R.string.tengah_what_happens_to_first_job_title,
                    R.string.tengah_what_happens_to_first_job_body,
                )
                .show(supportFragmentManager, "TengahBottomSheetSimpleInfoFragment")
        }
    }

    private fun showEstimatedUsageInfo() {
        activity?.let { activity ->
            val navigateToFaq: () -> Unit = {
                viewModel.run {
                    navigateToWebView(
                        appConfigManager.getConfig().readString("urls_faq_home_chart_empty_data"),
                        stringProvider.getString(R.string.live_chat_faqs)
                    )
                }
            }
            ChartEstimatedUsageInfoFragment
                .newInstance(navigateToFaq)
                .apply {
                    // The screen view is logged when the dialog is created, before show is called.
                    viewModel.trackScreenView(
                        TrackScreenViewData.Builder()
                            .setScreenName("About This Chart Screen")
                            .build()
                    )
                }
                .show(
                    activity.supportFragmentManager,
                    "ChartEstimatedUsageInfoFragment"
                )
        }
    }

    /**
     * The share-premises toggle chooses between the shared-premise selector, with its add,
     * invited-FAQ and manage actions and the current premise id, and the home selector created
     * with argument 0.
     */
    private fun showSharePremiseSelector() {
        baseActivity?.supportFragmentManager?.let { supportFragmentManager ->
            if (viewModel.vmInjectionWrapper.featureToggleManager.isSharePremisesEnabled()) {
                val onAddMyPremiseClickAction: () -> Unit = { baseActivity?.navigateTo(Label(ScreenRoutes.LINK_ACCOUNT)) }
                val onGettingInvitedClickedAction: () -> Unit = {
                    viewModel.navigateToWebView(viewModel.appConfigManager.getConfig().readString("urls_faq_sharing_getting_invited"))
                }
                val onManagePremiseClickAction: () -> Unit = { baseActivity?.navigateTo(Label(ScreenRoutes.MANAGE_PREMISE)) }
                val id = viewModel.premise.value?.id
                PremiseSelectionConsumptionFragment(id, onAddMyPremiseClickAction, onGettingInvitedClickedAction, onManagePremiseClickAction)
                    .show(supportFragmentManager, "PremiseConsumptionFragment")
            } else {
                PremiseSelectionHomeFragment
                    .newInstance(0)
                    .show(supportFragmentManager, "PremiseSelectionHomeFragment")
            }
        }
    }

    private fun updateSelectedPremise(response: PremiseResponseModel?) {
        // Turns chart loading off on every premise update, including a null one.
        viewModel.mutableChartLoading.value = false
        if (response?.addressDetails != null) {
            val addressDetails = response.addressDetails
            val address = if (addressDetails == null) {
                ""
            } else {
                // Joins block and street, each followed by a space, skipping any that are null or
                // empty. For example, block "12" and street "Main Rd" give "12 Main Rd ", which is
                // 11 characters and fits the 22-character limit.
                buildString {
                    val block = addressDetails.block
                    if (!block.isNullOrEmpty()) {
                        append(block)
                        append(" ")
                    }
                    val street = addressDetails.street
                    if (!street.isNullOrEmpty()) {
                        append(street)
                        append(" ")
                    }
                }
            }
            binding.layoutPremiseAndTabNavigator.textViewPremise.apply {
                this isVisible true
                text = address.ellipsize(MAX_ADDRESS_TITLE_LENGTH)
            }
        }
        binding.imageViewMyTengah isVisible viewModel.isCoolingAvailable()
        // The premise header shows only when the premise has address details and the user can view
        // charts.
        binding.layoutPremiseAndTabNavigator.root isVisible (response?.addressDetails != null && viewModel.canViewChart())
    }

    companion object {
        const val TAG = "ConsumptionChartFrag"

        private const val MAX_AVAILABLE_UTILITIES = 3
        /**
         * Length limit that ellipsize applies to the premise address in the header.
         */
        private const val MAX_ADDRESS_TITLE_LENGTH = 22

        fun newInstance() = ConsumptionChartFragmentV2()
    }
}
