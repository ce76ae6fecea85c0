/*
 * Shows a utility consumption chart for the user's home and shares its state with sibling
 * fragments through an activity-scoped view model. The fragment builds one child chart fragment
 * for each utility the view model reports (electric, water), picks one, and swaps it into the main
 * chart container. LiveData events from the view model drive the updates: chart data feeds the
 * smart-meter path, error events feed the yearly path, chart errors rebuild the chart set, and
 * premise changes update the address caption. Refresh requests arrive through
 * onRefreshConsumption, which sets utilityType before binding so that the lookup finds the
 * matching fragment. Info dialogs explain the chart, and which one opens depends on the current
 * grouping and on feature toggles.
 */
package sg.com.brilalor.spservices.fragment.susdashboard

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.billing.model.UsageChartData
import app.databinding.FragmentGreenGoalsYourHomeBinding
import app.event.EventObserver
import app.logging.LogDispatcher
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.fragment.ChartBilledUsageInfoFragment
import sg.com.brilalor.spservices.fragment.ChartBilledUsageInfoFragmentV2
import sg.com.brilalor.spservices.fragment.ChartEstimatedUsageInfoFragment
import sg.com.brilalor.spservices.fragment.ElectricChartFragmentV2
import sg.com.brilalor.spservices.fragment.ElectricityConsumptionChartFragment
import sg.com.brilalor.spservices.fragment.PremiseSelectionHomeFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.fragment.UtilityChartFragmentV2
import sg.com.brilalor.spservices.fragment.WaterChartFragmentV2
import sg.com.brilalor.spservices.fragment.interfaces.RenteBexRefreshListener
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.charts.ChartCategory.UtilityType
import sg.com.brilalor.spservices.model.charts.ChartCategory.UtilityType.ELECTRIC
import sg.com.brilalor.spservices.model.charts.ChartCategory.UtilityType.WATER
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexYourHomeViewModel
import app.goals.ChartStatus
import app.dashboard.model.Consumption
import util.TimeProvider
import app.util.isHttpUrl
import app.util.ViewUtils.onClick
import util.toDate
import app.util.ViewUtils.setVisible
import java.util.Calendar

class RenteBexYourHomeFragment :
    Hilt_RenteBexYourHomeFragment<FragmentGreenGoalsYourHomeBinding>(),
    RenteBexRefreshListener {

    companion object {
        /**
         * Set in dp.
         */
        private const val CHART_CONTAINER_HEIGHT_DEFAULT = 230

        const val TAG = "GGYourHomeFragment"

        /**
         * Stores the type under "arg_rentebex_type", and onViewCreated copies it into
         * viewModel.selectedType. Only "elec" and "water" are mapped to a chart elsewhere in this
         * fragment.
         */
        fun getInstance(
            type: String,
        ): RenteBexYourHomeFragment =
            RenteBexYourHomeFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_rentebex_type", type)
                }
            }
    }

    /**
     * Scoped to the activity, so this fragment reads and writes the same selectedType,
     * utilityType, grouping and yearOffset as other fragments of that activity.
     */
    override val viewModel: RenteBexYourHomeViewModel by activityViewModels()

    override val containerLayoutId: Int = R.layout.fragment_green_goals_your_home

    /**
     * Holds at most one chart fragment per utility type and is rebuilt from scratch by
     * generateConsumptionCharts.
     */
    private val availableUtilityFragments = mutableMapOf<UtilityType, UtilityChartFragmentV2>()
    /**
     * The chart last bound to containerHomeMainChart. It is null when no type resolves or no
     * fragment exists for that type, and then every chart update below does nothing.
     */
    private var consumptionChart: UtilityChartFragmentV2? = null

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * An explicit utilityType wins. Otherwise "elec" maps to ELECTRIC, "water" maps to WATER, and
     * any other value gives no chart. For example, with utilityType null and selectedType "water",
     * the water fragment is shown if one was generated. When the resolved type has no fragment,
     * consumptionChart becomes null but the container is not cleared.
     */
    private fun bindConsumptionChart() {
        val selectedType: UtilityType? = when {
            viewModel.utilityType != null -> viewModel.utilityType

            viewModel.selectedType == "elec" -> ELECTRIC
            viewModel.selectedType == "water" -> WATER

            else -> null
        }

        consumptionChart = selectedType?.let { availableUtilityFragments[it] }

        // commit() schedules the replacement rather than running it at once, so the chart's view
        // may not exist yet when a caller pushes grouping or data into it right after this call.
        consumptionChart?.let { chart ->
            childFragmentManager.beginTransaction()
                .replace(R.id.containerHomeMainChart, chart)
                .commit()
        }
    }

    /**
     * Clearing the map and the current chart first means a utility that is no longer available
     * drops out, instead of keeping a stale fragment.
     */
    private fun generateConsumptionCharts() {
        availableUtilityFragments.clear()
        consumptionChart = null

        if (viewModel.hasElectricChart()) {
            val elecFragment = ElectricChartFragmentV2.newInstance(
                viewModel.hasElectricUtility(),
                viewModel.hasElectricMeter()
            )
            availableUtilityFragments[ELECTRIC] = elecFragment
        }

        if (viewModel.hasWaterChart()) {
            // isSpUtility is true only when WATER is among the available utilities, which is a
            // separate check from hasWaterChart.
            val waterFragment = WaterChartFragmentV2.newInstance(
                isSpUtility = viewModel.getAvailableUtilities().contains(WATER),
                smartMeterAvailable = viewModel.hasWaterMeter()
            )
            availableUtilityFragments[WATER] = waterFragment
        }

        bindConsumptionChart()
    }

    /**
     * Reached on chartError events. An IllegalStateException thrown while building or binding the
     * charts is logged, and the view model is moved to DATA_UNAVAILABLE so the screen shows that
     * state instead of crashing.
     */
    private fun generateUtilityChartUi() {
        try {
            generateConsumptionCharts()
        } catch (e: IllegalStateException) {
            LogDispatcher.logErrorWithMessage("GGYourHomeFragment", "Error processing charts [updateHistoryChart]", e)
            viewModel.postState(ChartStatus.DATA_UNAVAILABLE)
        }
    }

    /**
     * Reached from typeEvent. It records the info-icon action and opens the explainer on the
     * activity's fragment manager, and does nothing while detached.
     */
    private fun showAboutChart() {
        trackingEventChartInfo()
        activity?.let { activityNonNull ->
            ElectricityConsumptionChartFragment.newInstance()
                .show(activityNonNull.supportFragmentManager, "ElectricityConsumptionChartFragment")
        }
    }

    /**
     * Reached from the info icon and from emptyEvent. For any grouping other than YEAR, null
     * included, it shows the estimated-usage dialog. For YEAR it needs both a selected bar on the
     * current chart and a summary from buildSummary; if either is missing, no dialog opens. A
     * summary for a chart without a utilityType is built as ELECTRIC.
     */
    private fun showChartInfoDialog() {
        trackingEventChartInfo()
        getContextForDialog {
            if (ChartCategory.UtilityMeterGrouping.YEAR != viewModel.grouping) {
                showEstimatedUsageInfo()
            } else {
                consumptionChart?.let { chart ->
                    val selectedBar = chart.selectedBar
                    val summary = selectedBar?.let { bar ->
                        viewModel.chartRepository.buildSummary(
                            viewModel.usageData,
                            bar,
                            viewModel.utilityType ?: ELECTRIC
                        )?.also { summary ->
                            if (summary.premiseType.isNullOrBlank()) {
                                // Blank labels from the summary are replaced with default strings,
                                // so the dialogs never show an empty premise or comparison text.
                                summary.premiseType = viewModel.stringProvider.getString(2131886420)
                            }
                            if (summary.comparisonType.isNullOrBlank()) {
                                summary.comparisonType = viewModel.stringProvider.getString(2131886419)
                            }
                        }
                    }

                    if (selectedBar != null && summary != null) {
                        activity?.let { activityNonNull ->
                            if (!viewModel.featureToggleManager.isUnderstandYourBillEnabled() && !viewModel.isAmiElectric) {
                                val fragment = ChartBilledUsageInfoFragment.newInstance(
                                    summary.premiseType,
                                    summary.comparisonType,
                                    viewModel.utilityType == ELECTRIC
                                )
                                fragment.setAnalyticsTracker(viewModel.getInjectionContext(), "Green Goals About This Chart Screen", "Green Goals")
                                fragment.show(activityNonNull.supportFragmentManager, "ChartBilledUsageInfoFragment")
                            } else {
                                val understandingTheTariffUrl = viewModel.appConfigManager.getConfig()
                                    .readString("urls_understanding_the_tariff")
                                    .takeIf { it.isHttpUrl() } ?: ""
                                // Only offer the tariff link when a usable URL is configured
                                val onTariffListener: (() -> Unit)? = if (understandingTheTariffUrl.isNotEmpty()) {
                                    { viewModel.navigateToWebView(understandingTheTariffUrl) }
                                } else {
                                    null
                                }
                                val fragment = ChartBilledUsageInfoFragmentV2.newInstance(
                                    summary,
                                    viewModel.userProvider.isMissingConnectivity(),
                                    viewModel.utilityType == ELECTRIC,
                                    onTariffListener
                                )
                                fragment.setAnalyticsTracker(viewModel.getInjectionContext(), "Green Goals About This Chart Screen", "Green Goals")
                                fragment.show(activityNonNull.supportFragmentManager, "ChartBilledUsageInfoFragmentV2")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The FAQ URL and title are read inside the callback, so they are fetched when the user taps,
     * not when the dialog is created.
     */
    private fun showEstimatedUsageInfo() {
        activity?.let { activityNonNull ->
            val fragment = ChartEstimatedUsageInfoFragment.newInstance {
                viewModel.navigateToWebView(
                    viewModel.appConfigManager.getConfig().readString("urls_faq_home_chart_empty_data"),
                    viewModel.stringProvider.getString(2131887361)
                )
            }
            fragment.setAnalyticsTracker(viewModel.getInjectionContext(), "Green Goals About This Chart Screen", "Green Goals")
            fragment.show(activityNonNull.supportFragmentManager, "ChartEstimatedUsageInfoFragment")
        }
    }

    /**
     * Taps on the caption are ignored until the view model holds a user.
     */
    private fun showPremiseSelector() {
        if (viewModel.user.value != null) {
            showSharePremiseSelector()
        }
    }

    private fun showSharePremiseSelector() {
        baseActivity?.supportFragmentManager?.let { manager ->
            PremiseSelectionHomeFragment.newInstance(0).show(manager, "PremiseSelectionHomeFragment")
        }
    }

    private fun trackingEventChartInfo() {
        viewModel.trackActionEvent("Chart Info Icon")
    }

    /**
     * Converts dp to pixels with rounding. At density 2.75, 230 dp gives 230 × 2.75 + 0.5 = 633.0,
     * which is 633 px. Nothing happens while there is no context.
     */
    private fun updateChartContainerHeight(heightInDp: Int) {
        context?.let {
            binding.chartContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = (heightInDp * it.resources.displayMetrics.density + .5f).toInt()
            }
        }
    }

    /**
     * With address details present, the caption shows the block and the street, each followed by a
     * space only when it is non-empty. For example, block "10" and street "X" give "10 X " with a
     * trailing space. A null model or missing address hides the caption and posts
     * DATA_UNAVAILABLE, but only when the user has the required scope; otherwise the caption is
     * left as it was.
     */
    private fun updateSelectedPremise(model: PremiseResponseModel?) {
        model?.takeIf { it.addressDetails != null }?.let {
            binding.captionText.apply {
                setVisible(true)
                text = model.addressDetails?.let { address ->
                    buildString {
                        address.block?.takeIf { block -> block.isNotEmpty() }?.let { block ->
                            append(block).append(" ")
                        }

                        address.street?.takeIf { street -> street.isNotEmpty() }?.let { street ->
                            append(street).append(" ")
                        }
                    }
                } ?: ""
            }
        } ?: run {
            if (viewModel.hasRequiredScope()) {
                binding.captionText.setVisible(false)

                viewModel.postState(ChartStatus.DATA_UNAVAILABLE)
            }
        }
    }

    /**
     * Data is applied only when the bound chart's utilityType matches the view model's. Data for a
     * utility the user has already switched away from is therefore dropped.
     */
    private fun updateSmartMeterChart(chartData: UsageChartData) {
        consumptionChart?.let { chart ->
            if (viewModel.utilityType == chart.utilityType) {
                chart.setUtilityMeterGrouping(viewModel.grouping)
                chart.updateChartData(chartData)
                viewModel.showGuestState(true)
                updateChartContainerHeight(CHART_CONTAINER_HEIGHT_DEFAULT)
            }
        }
    }

    /**
     * Runs on every user emission. The caption is visible only with the required scope, and guest
     * state is turned off.
     */
    private fun updateUser() {
        val signedIn = viewModel.hasRequiredScope()
        binding.captionText.setVisible(signedIn)
        viewModel.showGuestState(false)
    }

    /**
     * Starts from defaults: the current-year label, both navigation buttons off, and no bars. The
     * branch below is taken only for YEAR grouping with yearly data and a non-negative yearOffset.
     * Otherwise the chart is rebuilt empty with those defaults.
     */
    private fun updateYearlyData() {
        consumptionChart?.let { chart ->
            chart.setUtilityMeterGrouping(viewModel.grouping)

            val bars = ArrayList<Consumption>()
            val yearlyBars = viewModel.usageData?.paginatedData?.get(viewModel.utilityType)
            var label = viewModel.stringProvider.getString(2131891564)
            var hasPrevious = false
            var hasNext = false

            if (!yearlyBars.isNullOrEmpty() &&
                ChartCategory.UtilityMeterGrouping.YEAR == viewModel.grouping &&
                viewModel.yearOffset >= 0
            ) {
                // Clamp the selected year to the available data
                viewModel.yearOffset = if (viewModel.yearOffset < yearlyBars.size) {
                    viewModel.yearOffset
                } else {
                    yearlyBars.size - 1
                }
                // Example: with 3 yearly lists and yearOffset 5, the offset is clamped to 2, so
                // hasPrevious becomes false because 2 + 1 is not below 3.
                val selectedYearBars = yearlyBars[viewModel.yearOffset]

                // The year comes from the first bar's period. If the list is empty or the period
                // does not parse, the calendar keeps the current time, so the label falls back to
                // the current-year string and next stays disabled.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = TimeProvider.currentTimeMillis()
                val currentYear = calendar.get(Calendar.YEAR)
                if (selectedYearBars.isNotEmpty()) {
                    bars.addAll(selectedYearBars)
                    selectedYearBars.firstOrNull()?.period.toDate()?.let { date ->
                        calendar.time = date
                    }
                }
                val selectedYear = calendar.get(Calendar.YEAR)

                val allYears = viewModel.usageData?.paginatedData?.get(viewModel.utilityType)
                hasPrevious = allYears != null && viewModel.yearOffset + 1 < allYears.size
                // Next is enabled whenever the shown year differs from the current year. Previous
                // depends only on whether a further list exists past yearOffset.
                hasNext = selectedYear != currentYear
                label = if (selectedYear == currentYear) {
                    viewModel.stringProvider.getString(2131891564)
                } else {
                    selectedYear.toString()
                }
            }

            val controllerData = viewModel.getChartUiState()
            controllerData.label = label
            controllerData.prevEnabled = hasPrevious
            controllerData.nextEnabled = hasNext
            // The state object is changed in place and then assigned back. Setting the value
            // notifies observers even though it is the same object.
            viewModel.mutableChartUi.value = controllerData

            // The axis label string is chosen by utility, with WATER getting its own text and
            // anything else the other. A null result from buildChartData leaves the chart's
            // existing data in place.
            viewModel.chartRepository.buildChartData(
                    bars.toList(),
                    if (viewModel.utilityType == WATER) {
                        viewModel.stringProvider.getString(2131891809)
                    } else {
                        viewModel.stringProvider.getString(2131886897)
                    }
                )?.let { chart.updateChartData(it) }
            viewModel.showGuestState(true)
            updateChartContainerHeight(CHART_CONTAINER_HEIGHT_DEFAULT)
        }
    }

    /**
     * The order matters. selectedType is updated first, then loadChart runs, then utilityType is
     * derived from selectedType before the chart is bound. An unrecognised type sets utilityType
     * to null, and bindConsumptionChart then resolves no chart.
     */
    override fun onRefreshConsumption(type: String?) {
        // update selected utility type if requested
        type?.let {
            viewModel.selectedType = it
        }
        viewModel.loadChart()

        val utilityIndex = when (viewModel.selectedType) {
            "elec" -> Pair(ELECTRIC, 0)
            "water" -> Pair(WATER, 1)
            else -> Pair(null, -1)
        }

        viewModel.utilityType = utilityIndex.first
        // Types with a meter get the full set of grouping options. Otherwise the grouping is
        // forced to year.
        if (viewModel.hasMeterForType()) {
            viewModel.buildGroupingOptions()
        } else {
            viewModel.setYearGrouping()
        }

        bindConsumptionChart()

        // refreshChart is requested only once a grouping exists, and that grouping is pushed to
        // the chart first.
        viewModel.grouping?.let {
            consumptionChart?.setUtilityMeterGrouping(it)
            viewModel.refreshChart()
        }

        updateChartContainerHeight(CHART_CONTAINER_HEIGHT_DEFAULT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so the argument resets selectedType and overrides any value
        // set by an earlier refresh.
        arguments?.getString("arg_rentebex_type")?.let {
            viewModel.selectedType = it
        }

        binding.captionText.onClick {
            showPremiseSelector()
        }
        binding.iconImage.onClick {
            showChartInfoDialog()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Drops observers this fragment registered as owner on networkUnavailableEvent, so this
        // screen does not react to that event.
        viewModel.networkUnavailableEvent.removeObservers(this)

        // All observers are tied to viewLifecycleOwner and are removed when the view is destroyed,
        // so a recreated view registers them again.
        viewModel.user.observe(viewLifecycleOwner) {
            updateUser()
        }

        viewModel.chartData.observe(viewLifecycleOwner, EventObserver { it ->
            updateSmartMeterChart(it)
        })

        viewModel.error.observe(viewLifecycleOwner, EventObserver {
            updateYearlyData()
        })

        viewModel.chartError.observe(viewLifecycleOwner, EventObserver {
            generateUtilityChartUi()
        })

        viewModel.premise.observe(viewLifecycleOwner) { premiseDetails ->
            updateSelectedPremise(premiseDetails)
        }

        viewModel.groupingEvent.observe(viewLifecycleOwner, EventObserver { grouping ->
            consumptionChart?.setUtilityMeterGrouping(grouping)
        })

        viewModel.typeEvent.observe(viewLifecycleOwner, EventObserver {
            showAboutChart()
        })

        viewModel.emptyEvent.observe(viewLifecycleOwner, EventObserver {
            showChartInfoDialog()
        })
    }

    /**
     * The "type" extra is selectedType, which can be null if neither the arguments nor a refresh
     * have set it.
     */
    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.screenViewBuilder("Green Goals Details Your Home Screen", "Green Goals")
            .setExtraValues("type", viewModel.selectedType)
            .build()
}
