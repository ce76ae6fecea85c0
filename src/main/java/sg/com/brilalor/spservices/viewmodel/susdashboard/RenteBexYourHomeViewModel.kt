/*
 * Drives the home consumption-chart card of a sustainability dashboard, turning the signed-in user
 * and their premise into screen states, a chart header, chart data and a chart controller that the
 * view observes. The premise observer in init loads a usage summary, then buildGroupingOptions
 * picks a grouping and refreshChart starts loadChartRange, which fetches one range of chart data
 * and hands it to onChartDataLoaded. The Next, Prev and grouping callbacks live in the shared
 * ChartControllerData; they shift the daily or hourly offsets and reload. Guests and users without
 * the required scope get a guest state with a sign-in or link action instead of a chart.
 */
package sg.com.brilalor.spservices.viewmodel.susdashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.analytics.TrackingEvent
import app.analytics.ScreenRoutes
import app.analytics.StringResolver
import app.analytics.TrackingHelper
import app.analytics.toSingaporeZone

import app.billing.model.MeterGroupingItem
import app.billing.model.UsageChartData

import app.dashboard.model.ChartControllerData
import app.dashboard.model.HistoryChartModel

import app.domain.AppStateProvider

import app.event.ConsumableEvent
import app.event.ContentEvent

import app.goals.ChartStatus
import app.goals.RenteBexChartHeader
import app.goals.SusNonChartDisplay

import app.rentebex.RenteBexScreenUseCase

import app.injection.EventTracker

import livedata.trigger

import app.logging.LogDispatcher

import app.model.Label

import tracking.Analytics

import app.util.ChartFormatter
import app.util.capitalizeWords

import app.viewmodel.coroutines.ViewModelDependencies

import app.welcomecard.WelcomeCardManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import segmentation.SegmentationRepository

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.charts.ChartCategory.UtilityMeterGrouping
import sg.com.brilalor.spservices.model.charts.ChartCategory.UtilityType
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.MeterDetails
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

class RenteBexYourHomeViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val userProvider: UserProvider,
    private val utilitiesProvider: UtilitiesProvider,
    val appConfigManager: AppStateProvider,
    val stringProvider: StringResolver,
    private val stateFactory: RenteBexScreenUseCase,
    val chartRepository: WelcomeCardManager,
    val featureToggleManager: FeatureToggleManager,
    private val segmentationRepository: SegmentationRepository
) : BaseViewModel(viewModelInjectionWrapper) {

    /**
     * Fed by the user stream from userProvider. When that stream emits null, the init observer
     * also clears the offsets, usage summary, premise and chart data, so a later sign-in starts
     * fresh.
     */
    private val mutableUser = MediatorLiveData<User?>()
    val user: LiveData<User?> = mutableUser
    /**
     * Set only from successful premise results; failed or empty results set it to null. Most
     * utility and meter checks read this value, so they return false or an empty list until a
     * premise has loaded.
     */
    private val mutablePremise = MediatorLiveData<PremiseResponseModel?>()
    val premise: LiveData<PremiseResponseModel?> = mutablePremise
    private val mutableState = MutableLiveData<SusNonChartDisplay?>()
    val state: LiveData<SusNonChartDisplay?> = mutableState
    private val mutableChartState = MutableLiveData<RenteBexChartHeader?>()
    val chartState: LiveData<RenteBexChartHeader?> = mutableChartState
    private val mutableChartData = MutableLiveData<ContentEvent<UsageChartData>?>()
    val chartData: LiveData<ContentEvent<UsageChartData>?> = mutableChartData
    private val mutableError = MutableLiveData<ConsumableEvent?>()
    val error: LiveData<ConsumableEvent?> = mutableError
    private val mutableChartError = MutableLiveData<ContentEvent<ConsumableEvent>?>()
    val chartError: LiveData<ContentEvent<ConsumableEvent>?> = mutableChartError
    private val mutableGrouping = MutableLiveData<ContentEvent<UtilityMeterGrouping>?>()
    val groupingEvent: LiveData<ContentEvent<UtilityMeterGrouping>?> = mutableGrouping
    /**
     * Holds one ChartControllerData that getChartUiState reuses and changes in place; assigning it
     * here again is what notifies observers.
     */
    val mutableChartUi = MutableLiveData<ChartControllerData?>()
    val chartUi: LiveData<ChartControllerData?> = mutableChartUi
    private val mutableTypeEvent = MutableLiveData<ContentEvent<String>?>()
    val typeEvent: LiveData<ContentEvent<String>?> = mutableTypeEvent
    private val mutableEmptyEvent = MutableLiveData<ContentEvent<ConsumableEvent>?>()
    val emptyEvent: LiveData<ContentEvent<ConsumableEvent>?> = mutableEmptyEvent
    /**
     * Compared with "elec" and "water" in loadChart and getGuestStatus. Any other value falls back
     * to the electricity guest state.
     */
    var selectedType: String = ""
    var grouping: UtilityMeterGrouping? = null
    var utilityType: UtilityType? = null
    /**
     * Daily and hourly offsets count periods back from the current one: 0 is the current period
     * and each Prev press lowers the offset by one, so it is 0 or negative after navigation. Next
     * stays enabled only while the offset is non-zero.
     */
    private var dailyOffset: Int = 0
    private var hourlyOffset: Int = 0
    /**
     * Moves the opposite way from the daily and hourly offsets in shiftRange. Year grouping never
     * loads a range, so this only changes the stored number.
     */
    var yearOffset: Int = 0
    /**
     * The latest range fetch. loadChartRange cancels it before starting another, so only the last
     * request reports its data.
     */
    private var chartJob: Job? = null
    var initialized: Boolean = false
    var isAmiElectric: Boolean = false
    /**
     * Usage summary for the current premise. getAvailableUtilities treats a non-empty consumption
     * list here as enough to include a utility, even without matching account data.
     */
    var usageData: HistoryChartModel? = null

    /**
     * Sign-in action, chosen by withSignInAction when nobody is logged in.
     */
    private val onSignIn: () -> Unit = {
        trackActionEvent("Sign in to track your household consumption Button")
        navigate(Label(ScreenRoutes.LOGIN))
    }
    /**
     * Link action, chosen for logged-in users who lack the required scope.
     */
    private val onLink: () -> Unit = {
        trackActionEvent("Track your household consumption. Link now Button")
        navigate(Label(ScreenRoutes.LINK_ACCOUNT))
    }
    /**
     * Moves one period towards the present; with year grouping no range is fetched and the error
     * event fires instead. Example: dailyOffset -2 becomes -1, and that range is reloaded after
     * the 300 ms delay.
     */
    private val onNext: () -> Unit = {
        trackActionEvent("Next")
        shiftRange(false)
        if (grouping == UtilityMeterGrouping.YEAR) {
            mutableError.trigger()
        } else {
            loadChartRange(true, false)
        }
        logChartClick("Next", R.id.buttonHomeChartDateRangeNext)
    }
    /**
     * Moves one period into the past. Example: dailyOffset 0 becomes -1 and that range is
     * reloaded.
     */
    private val onPrev: () -> Unit = {
        trackActionEvent("Prev")
        shiftRange(true)
        if (grouping == UtilityMeterGrouping.YEAR) {
            mutableError.trigger()
        } else {
            loadChartRange(true, true)
        }
        logChartClick("Prev", R.id.buttonHomeChartDateRangePrev)
    }
    /**
     * Matches the selected option text against the localized grouping labels, so it only
     * recognises the strings that buildGroupingOptions put into the options list. Offsets are
     * reset before matching. An unmatched key changes nothing else and sends no chart click event.
     */
    private val onGroupingSelected: (String) -> Unit = { optionKey ->
        trackActionEvent(optionKey.capitalizeWords())
        resetOffsets()
        val newGrouping = when (optionKey) {
            stringProvider.getString(R.string.chart_grouping_year) -> UtilityMeterGrouping.YEAR
            stringProvider.getString(R.string.chart_grouping_daily) -> UtilityMeterGrouping.DAILY
            stringProvider.getString(R.string.chart_grouping_hourly) -> UtilityMeterGrouping.HOURLY
            else -> null
        }
        if (newGrouping != null) {
            grouping = newGrouping
            mutableGrouping.value = ContentEvent(newGrouping)
            refreshChart()
            val map = HashMap<String, String>()
            // Uses electricity in the label when no utility type is set.
            map["event_category"] = "Chart - ${getUtilityLabel(utilityType ?: UtilityType.ELECTRIC)}"
            map["event_label"] = getPeriodName()
            map["id"] = R.id.spinnerHomeChartDateRange.toString()
            EventTracker.track("click", map, "ConsumptionChartFrag")
        }
    }

    init {
        attachRepositories(utilitiesProvider)
        mutableUser.addSource(userProvider.observeUser()) {
            mutableUser.value = it
            if (it == null) {
                dailyOffset = 0
                hourlyOffset = 0
                yearOffset = 0
                usageData = null
                mutablePremise.value = null
                mutableChartData.value = null
            }
        }
        // Runs for each premise result. A successful result resets grouping, summary and offsets
        // before reloading, so chart state from the previous premise does not carry over.
        mutablePremise.addSource(utilitiesProvider.observePremise()) {
            val data = it?.peekData()
            if (it != null && it.isSuccess() && data != null) {
                mutablePremise.value = data
                isAmiElectric = data.meterDetails?.amiElec ?: false
                grouping = null
                usageData = null
                resetOffsets()
                // Nothing is loaded here without scope; showGuestState and loadChart handle those
                // users.
                if (hasRequiredScope()) {
                    mutablePremise.value?.let { premise ->
                        if (premise.id.isNullOrBlank()) {
                            // A premise with no id cannot be charted, so the unavailable state is
                            // set synchronously.
                            setChartUnavailable(false)
                        } else {
                            postState(ChartStatus.CHART_LOADING)
                            val premiseId = premise.id
                            onMain {
                                // Takes the first emission of the summary flow. Any result that is
                                // not a success leaves usageData null, so getAvailableUtilities
                                // then depends on account data only.
                                usageData = (chartRepository.getUsageSummary(premiseId ?: "").firstOrNull() as? ResourceV2.Success)?.data
                                buildGroupingOptions()
                                refreshChart()
                            }
                        }
                    }
                }
            } else {
                mutablePremise.value = null
                isAmiElectric = false
            }
        }
        // Feature toggles are requested once, when the view model is created.
        onMain {
            featureToggleManager.fetchFeatureToggles()
        }
    }

    /**
     * Builds the screen state from the factory together with the two optional callbacks.
     * DATA_UNAVAILABLE also resets the chart header to a default RenteBexChartHeader.
     */
    fun postState(
        chartStatus: ChartStatus,
        onFirst: (() -> Unit)? = null,
        onSecond: (() -> Unit)? = null
    ) {
        mutableState.value = stateFactory.createScreen(
            chartStatus,
            onFirst,
            onSecond
        )
        if (chartStatus == ChartStatus.DATA_UNAVAILABLE) {
            mutableChartState.value = RenteBexChartHeader()
        }
    }

    /**
     * forward=true comes from Prev and lowers the daily or hourly offset by one; forward=false
     * comes from Next and raises it. The year offset moves the other way. Without a grouping
     * nothing changes.
     */
    private fun shiftRange(forward: Boolean) {
        val diff = if (forward) 1 else -1
        when (grouping) {
            UtilityMeterGrouping.DAILY -> dailyOffset -= diff
            UtilityMeterGrouping.HOURLY -> hourlyOffset -= diff
            UtilityMeterGrouping.YEAR -> yearOffset += diff
            else -> Unit
        }
    }

    private fun logChartClick(eventLabel: String, buttonId: Int) {
        val map = HashMap<String, String>()
        map["event_category"] = "Chart - ${getUtilityLabel(utilityType ?: UtilityType.ELECTRIC)}"
        map["event_label"] = eventLabel + " - " + getPeriodName()
        map["id"] = buttonId.toString()
        Analytics.logEvent("ConsumptionChartFrag", TrackingEvent("click", map))
    }

    /**
     * Start and end strings come from ChartFormatter for the same offset. Any grouping other than
     * DAILY uses the hourly offset.
     */
    fun getRangeLabels(grouping: UtilityMeterGrouping): Pair<String, String> {
        val startDate = ChartFormatter.formatMeterPeriod(
            if (UtilityMeterGrouping.DAILY == grouping) dailyOffset else hourlyOffset,
            grouping,
            true
        )
        val endDate = ChartFormatter.formatMeterPeriod(
            if (UtilityMeterGrouping.DAILY == grouping) dailyOffset else hourlyOffset,
            grouping,
            false
        )
        return Pair(startDate, endDate)
    }

    /**
     * Returns an empty list when there is no premise or its id is blank. Otherwise it returns the
     * premise's interval utilities in a new list built on each call, so callers may change it.
     */
    fun getMeterTypes(): List<MeterDetails.MeterType> {
        val meterTypes = arrayListOf<MeterDetails.MeterType>()
        val premise = mutablePremise.value
        if (premise?.id.isNullOrBlank()) {
            return meterTypes
        }
        premise?.meterDetails?.intervalUtilities?.takeUnless { types -> types.isNullOrEmpty() }?.apply {
            meterTypes += this
        }
        return meterTypes
    }

    /**
     * Electricity is included when the summary has electric consumption. Otherwise it needs an
     * account listing "electric", and the premise must not have both accounts and
     * ppmsDetails.exists set. Gas and water are included when the summary has their consumption or
     * an account lists them. The order is always electric, gas, water.
     */
    fun getAvailableUtilities(): List<UtilityType> {
        val utilities = arrayListOf<UtilityType>()

        if (usageData?.electric?.consumption.isNullOrEmpty()) {
            val premise = mutablePremise.value
            val hasPpms = premise?.accounts != null && premise?.ppmsDetails?.exists == true
            if (!hasPpms && hasUtility("electric")) {
                utilities += UtilityType.ELECTRIC
            }
        } else {
            utilities += UtilityType.ELECTRIC
        }

        if (!usageData?.gas?.consumption.isNullOrEmpty() || hasUtility("gas")) {
            utilities += UtilityType.GAS
        }

        if (!usageData?.water?.consumption.isNullOrEmpty() || hasUtility("water")) {
            utilities += UtilityType.WATER
        }

        return utilities
    }

    fun hasElectricUtility() = getAvailableUtilities().contains(UtilityType.ELECTRIC)

    /**
     * Either the SMMU or the AMI electric meter type counts.
     */
    fun hasElectricMeter() =
            getMeterTypes().contains(MeterDetails.MeterType.SMMU_ELECTRIC) ||
                getMeterTypes().contains(MeterDetails.MeterType.AMI_ELECTRIC)

    fun hasElectricChart() = hasElectricUtility() || hasElectricMeter()

    fun hasWaterMeter() =
            getMeterTypes().contains(MeterDetails.MeterType.SMMU_WATER) ||
                getMeterTypes().contains(MeterDetails.MeterType.AMI_WATER)

    fun hasWaterChart() = getAvailableUtilities().contains(UtilityType.WATER) || hasWaterMeter()

    /**
     * Checks the meter list for the current utilityType; a null type gives false.
     */
    fun hasMeterForType(): Boolean {
        return when (utilityType) {
            UtilityType.ELECTRIC -> hasElectricMeter()
            UtilityType.WATER -> hasWaterMeter()
            UtilityType.GAS -> getMeterTypes().contains(MeterDetails.MeterType.SMMU_GAS) ||
                getMeterTypes().contains(MeterDetails.MeterType.AMI_GAS)
            else -> false
        }
    }

    /**
     * True when any account's utilities list contains this exact string. No premise or no accounts
     * gives false.
     */
    fun hasUtility(utility: String): Boolean =
        mutablePremise.value?.accounts?.any { it.utilities?.contains(utility) == true } == true

    /**
     * Reads the current user value directly, so a null user gives false even when isLoggedIn is
     * true.
     */
    fun hasRequiredScope(): Boolean {
        return userProvider.isLoggedIn() && userProvider.observeUser().value?.run {
            hasUportalScope() || hasRbacScope()
        } == true
    }

    /**
     * A null result posts DATA_UNAVAILABLE, and its second action emits the empty event. Data is
     * published only when a grouping is set. The controller updates in both cases: Prev is always
     * enabled and Next only when the grouping's offset is non-zero, so hourlyOffset -1 enables
     * Next and 0 disables it.
     */
    fun onChartDataLoaded(chartData: UsageChartData?) {
        if (chartData == null) {
            postState(ChartStatus.DATA_UNAVAILABLE, onSecond = {
                mutableEmptyEvent.value = ContentEvent(ConsumableEvent())
            })
        } else if (grouping != null) {
            mutableChartData.value = ContentEvent(chartData)
        }

        mutableChartUi.value = getChartUiState().apply {
            prevEnabled = true
            when (grouping) {
                UtilityMeterGrouping.DAILY -> nextEnabled = dailyOffset != 0
                UtilityMeterGrouping.HOURLY -> nextEnabled = hourlyOffset != 0
                else -> Unit
            }
        }
    }

    /**
     * Pass true when calling off the main thread so postValue is used, because LiveData's setValue
     * throws on a background thread.
     */
    fun setChartUnavailable(invokeFromBackground: Boolean) {
        val model = stateFactory.createScreen(ChartStatus.DATA_UNAVAILABLE, null, null)
        if (invokeFromBackground) {
            mutableState.postValue(model)
            mutableChartState.postValue(RenteBexChartHeader())
        } else {
            mutableState.value = model
            mutableChartState.value = RenteBexChartHeader()
        }
    }

    /**
     * For scoped users, the "elec" and "water" types first check that a chart exists; other types
     * go straight to reloading the summary, options and chart. A missing or blank premise id loads
     * nothing. All other users get the guest state with a call to action.
     */
    fun loadChart() {
        if (userProvider.isLoggedIn() && hasRequiredScope()) {
            if ("elec" == selectedType && !hasElectricChart()) {
                postState(ChartStatus.NO_ELECTRIC_CHART)
                mutableChartState.value = RenteBexChartHeader()
            } else if ("water" == selectedType && !hasWaterChart()) {
                postState(ChartStatus.NO_WATER_CHART)
                mutableChartState.value = RenteBexChartHeader()
            } else {
                mutablePremise.value?.let {
                    val premiseId = it.id
                    if (!premiseId.isNullOrBlank()) {
                        onMain {
                            usageData = (chartRepository.getUsageSummary(premiseId).firstOrNull() as? ResourceV2.Success)?.data
                            buildGroupingOptions()
                            refreshChart()
                        }
                    }
                }

            }
        } else {
            // The type event is tied to the second action here, while showGuestState ties it to
            // the first.
            postState(getGuestStatus(selectedType), onSecond = { mutableTypeEvent.value = ContentEvent(selectedType) })
            mutableChartState.value = stateFactory.getSummary(selectedType).withSignInAction()
        }
    }


    /**
     * YEAR grouping, or a missing grouping or type, posts DATA_UNAVAILABLE and fetches nothing.
     * forceReload adds a 300 ms delay, and together with the cancel below, quick repeated taps
     * produce a single fetch.
     */
    fun loadChartRange(forceReload: Boolean, prev: Boolean) {
        val grouping = grouping
        val type = utilityType
        if (grouping == null || type == null || UtilityMeterGrouping.YEAR == grouping) {
            postState(ChartStatus.DATA_UNAVAILABLE)
            return
        }

        // The range strings are taken before updateRangeLabel can reset the offsets, so the fetch
        // uses the offsets as they were at call time.
        val pair = getRangeLabels(grouping)
        val delayMillis = if (forceReload) 300L else 0L

        chartJob?.cancel()
        chartJob = viewModelScope.launch {
            delay(delayMillis)
            fetchChartData(type, grouping, pair)
        }

        // Runs without waiting for the fetch, so the label changes before the data arrives.
        updateRangeLabel(grouping, pair.first, forceReload, prev)
    }

    private fun resetOffsets() {
        hourlyOffset = 0
        dailyOffset = 0
        yearOffset = 0
    }

    /**
     * Creates the controller with the three callbacks only when none is stored; later calls return
     * that same instance.
     */
    fun getChartUiState(): ChartControllerData {
        return mutableChartUi.value
            ?: ChartControllerData(
                onNextClick = onNext,
                onPrevClick = onPrev,
                onOptionSelected = onGroupingSelected
            )
    }

    /**
     * Returns a copy of the header whose call to action matches the user: sign in, link, or none
     * when the user is logged in and scoped.
     */
    private fun RenteBexChartHeader.withSignInAction() = copy(
        onCta = when {
            !userProvider.isLoggedIn() -> onSignIn
            !hasRequiredScope() -> onLink
            else -> null
        }
    )

    /**
     * With forceReload, the button for the pressed direction is re-enabled; without it, every
     * offset is reset to 0. A non-zero offset gives a label made from startDateString, read as
     * yyyyMMddHHmmss in Singapore time and shown as "MMM yyyy" for daily or "dd MMM yyyy" for
     * hourly. An offset of 0 shows the grouping's own label and disables Next.
     */
    private fun updateRangeLabel(
        grouping: UtilityMeterGrouping,
        startDateString: String,
        forceReload: Boolean,
        prev: Boolean
    ) {
        val uiState = getChartUiState()
        if (forceReload) {
            if (prev) {
                uiState.prevEnabled = true
            } else {
                uiState.nextEnabled = true
            }
        } else {
            resetOffsets()
        }
        if (UtilityMeterGrouping.DAILY == grouping) {
            uiState.label =
                if (dailyOffset != 0) {
                    val cal = Calendar.getInstance()
                    cal.toSingaporeZone()
                    try {
                        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
                        sdf.timeZone = TimeZone.getTimeZone("Asia/Singapore")
                        // A string that cannot be parsed throws ParseException; the catch below
                        // logs it and leaves an empty label.
                        val date = sdf.parse(startDateString)
                        cal.time = date!!
                        if (grouping == UtilityMeterGrouping.DAILY) {
                            sdf.applyPattern("MMM yyyy")
                        } else if (grouping == UtilityMeterGrouping.HOURLY) {
                            sdf.applyPattern("dd MMM yyyy")
                        }
                        sdf.timeZone = TimeZone.getTimeZone("Asia/Singapore")
                        sdf.format(cal.time)
                    } catch (ex: java.text.ParseException) {
                        LogDispatcher.logErrorWithMessage("ChartUtils", "Could not parse date string.", ex)
                        ""
                    }

                } else {
                    uiState.nextEnabled = false
                    stringProvider.getString(R.string.chart_grouping_daily)
                }
        } else if (UtilityMeterGrouping.HOURLY == grouping) {
            uiState.label =
                if (hourlyOffset != 0) {
                    val cal = Calendar.getInstance()
                    cal.toSingaporeZone()
                    try {
                        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
                        sdf.timeZone = TimeZone.getTimeZone("Asia/Singapore")
                        val date = sdf.parse(startDateString)
                        cal.time = date!!
                        if (grouping == UtilityMeterGrouping.DAILY) {
                            sdf.applyPattern("MMM yyyy")
                        } else if (grouping == UtilityMeterGrouping.HOURLY) {
                            sdf.applyPattern("dd MMM yyyy")
                        }
                        sdf.timeZone = TimeZone.getTimeZone("Asia/Singapore")
                        sdf.format(cal.time)
                    } catch (ex: java.text.ParseException) {
                        LogDispatcher.logErrorWithMessage("ChartUtils", "Could not parse date string.", ex)
                        ""
                    }

                } else {
                    uiState.nextEnabled = false
                    stringProvider.getString(R.string.chart_grouping_hourly)
                }
        }
        // Assigning the changed instance again notifies observers.
        mutableChartUi.value = uiState
    }

    /**
     * Limits the options to the year label alone and selects it. It neither fetches data nor
     * resets offsets.
     */
    fun setYearGrouping() {
        grouping = UtilityMeterGrouping.YEAR
        mutableChartUi.value = getChartUiState().apply {
            options = listOf(stringProvider.getString(R.string.chart_grouping_year))
            selectedIndex = 0
        }
    }

    /**
     * Year is offered only when electricity is available; daily and hourly are always offered.
     */
    fun buildGroupingOptions() {
        val options = arrayListOf<MeterGroupingItem>()
        if (hasElectricUtility()) {
            options += MeterGroupingItem(
                UtilityMeterGrouping.YEAR,
                stringProvider.getString(R.string.chart_grouping_year)
            )
        }
        options += MeterGroupingItem(
            UtilityMeterGrouping.DAILY,
            stringProvider.getString(R.string.chart_grouping_daily)
        )
        options += MeterGroupingItem(
            UtilityMeterGrouping.HOURLY,
            stringProvider.getString(R.string.chart_grouping_hourly)
        )

        // AMI electric premises are always switched to hourly, whatever grouping was set.
        grouping = if (isAmiElectric) UtilityMeterGrouping.HOURLY else grouping

        // The index is found from the grouping after the AMI override. A null or unlisted
        // grouping gives -1.
        var selectedIndex = options.indexOf(MeterGroupingItem(grouping, ""))

        // When no option matched, the first option replaces the grouping.
        if (selectedIndex == -1) {
            // Example: for a non-AMI premise with a null grouping, the chosen grouping is YEAR
            // when electricity is available and DAILY otherwise.
            selectedIndex = 0
            grouping = options[selectedIndex].grouping
        }
        mutableChartUi.value = getChartUiState().apply {
            this.options = options.map { it.displayText }
            this.selectedIndex = selectedIndex
        }
    }

    /**
     * Tags each click with the current period name and selectedType.
     */
    fun trackActionEvent(event: String) {
        trackClickEvent("Green Goals Details Your Home", "$event - ${getPeriodName()}", "type" to selectedType)
    }

    /**
     * Resets offsets, then loads the current daily or hourly range. Year grouping only fires the
     * error event, and no grouping does nothing.
     */
    fun refreshChart() {
        resetOffsets()
        when (grouping) {
            UtilityMeterGrouping.HOURLY,
            UtilityMeterGrouping.DAILY -> loadChartRange(false, false)
            UtilityMeterGrouping.YEAR -> mutableError.trigger()
            else -> Unit
        }
    }

    /**
     * Without scope it posts the guest state and its call to action. With scope and clearState it
     * clears the screen state so the chart can show.
     */
    fun showGuestState(clearState: Boolean) {
        if (!hasRequiredScope()) {
            postState(getGuestStatus(selectedType), onFirst = { mutableTypeEvent.value = ContentEvent(selectedType) })
            mutableChartState.value = stateFactory.getSummary(selectedType).withSignInAction()
        } else if (clearState) {
            mutableState.value = null
        }
    }

    /**
     * Uses an empty premise id when no premise is loaded. The block given to
     * handleErrorAndEmptyBody reports null to onChartDataLoaded, and each collected value is
     * passed on as well.
     */
    suspend fun fetchChartData(
        type: UtilityType,
        grouping: UtilityMeterGrouping,
        pair: Pair<String, String>
    ) {
        val premiseId = mutablePremise.value?.id
        handleErrorAndEmptyBody(chartRepository.getUtilityChart(premiseId ?: "", pair, grouping, type)) {
            onChartDataLoaded(null)
        }.collect {
            onChartDataLoaded(it)
        }
    }

    fun getUtilityLabel(type: UtilityType): String {
        return when(type) {
            UtilityType.ELECTRIC -> "Electricity"
            UtilityType.WATER -> "Water"
            UtilityType.GAS -> "Gas"
            UtilityType.COOLING -> "Cooling"
        }
    }

    fun getInjectionContext(): TrackingHelper = vmInjectionWrapper.analyticsTracker

    /**
     * Used in analytics labels. With no grouping it returns an empty string, so a label such as
     * logChartClick's ends in " - ".
     */
    private fun getPeriodName(): String {
        return when (grouping) {
            UtilityMeterGrouping.HOURLY -> "Today"
            UtilityMeterGrouping.DAILY -> "This Month"
            UtilityMeterGrouping.YEAR -> "This Year"
            else -> ""
        }
    }

    /**
     * Only "water" has its own guest status; every other type uses the electricity one.
     */
    fun getGuestStatus(type: String): ChartStatus {
        return when (type) {
            "elec" -> ChartStatus.GUEST_OR_UNLINK_ACCOUNT
            "water" -> ChartStatus.GUEST_OR_UNLINK_ACCOUNT_WATER
            else -> ChartStatus.GUEST_OR_UNLINK_ACCOUNT
        }
    }
}
