/*
 * Drives a home-screen usage chart for the signed-in user's current premise and publishes all
 * chart state as LiveData. The init block wires the user and premise sources: a new user or
 * premise resets the selection and offsets, and a premise triggers refreshChart. Chart fetches run
 * in viewModelScope and land in handleChartResult or handleChartResultWithRange, which post the
 * data and update navigation. The selection state is shared by the navigation callbacks,
 * loadChartData and the label code: meterGrouping, utilityType and the per-grouping offsets. A
 * single ChartControllerData instance is reused through getOrCreateChartConfig, mutated in place
 * and re-posted after each change.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import app.analytics.TrackingEvent
import app.analytics.StringResolver
import app.analytics.AppUtilsKt.toSingaporeZone

import app.chart.ChartTypeSwitchMaps
import app.chart.StringResolverHolder

import app.dashboard.model.ChartControllerData
import app.dashboard.model.HistoryChartModel

import app.billing.model.MeterGroupingItem
import app.billing.model.NonChartDisplay
import app.billing.model.NonChartDisplayType
import app.billing.model.UsageChartData

import app.domain.AppStateProvider

import app.event.ConsumableEvent
import app.event.ContentEvent

import app.injection.EventTracker

import app.logging.LogDispatcher

import app.model2.CorporatePremisesUiModel
import app.model2.SmileyDetailUIModel

import app.pledge.smiley.SmileyUseCase

import app.util.ChartFormatter

import app.utility.hasCoolingAndSharedOwner

import app.viewmodel.coroutines.fetchConsumptionDetails
import app.viewmodel.coroutines.FetchPledgeCycleStatus.fetchPledgeCycleStatus
import app.viewmodel.coroutines.RenteBexPhase3Checker
import app.viewmodel.coroutines.smartMeterFetchJob
import app.viewmodel.coroutines.ViewModelDependencies

import livedata.trigger

import greenup.QuestDetailUseCase

import fcu.status.AccessRules

import app.welcomecard.WelcomeCardManager

import segmentation.SegmentationRepository

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import tracking.Analytics

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceData
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import app.viewmodel.coroutines.ViewModelObserver
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.charts.ChartCategory.UtilityMeterGrouping
import sg.com.brilalor.spservices.model.charts.ChartCategory.UtilityType
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.MeterDetails
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class ConsumptionChartViewModelV2(
    viewModelInjectionWrapper: ViewModelDependencies,
    val userProvider: UserProvider,
    val utilitiesProvider: UtilitiesProvider,
    val appConfigManager: AppStateProvider,
    val stringProvider: StringResolver,
    val dataLoader: SmileyUseCase,
    val stateMapper: ChartTypeSwitchMaps,
    val questDetailUseCase: QuestDetailUseCase,
    val chartRepository: WelcomeCardManager,
    val featureToggleManager: FeatureToggleManager,
    val segmentationRepository: SegmentationRepository,
    val networkStatus: AccessRules,
    val stringResolverHolder: StringResolverHolder
) : BaseViewModel(viewModelInjectionWrapper) {

    /**
     * Fed from userProvider.observeUser() in init, which also clears the chart state when the
     * emitted user is null.
     */
    val mutableUser: MediatorLiveData<User> = MediatorLiveData<User>()
    val user: LiveData<User> = mutableUser
    /**
     * Fed from utilitiesProvider.observePremise() in init; holds null whenever the last resource
     * was not a success with data.
     */
    val mutablePremise: MediatorLiveData<PremiseResponseModel> = MediatorLiveData<PremiseResponseModel>()
    val premise: LiveData<PremiseResponseModel> = mutablePremise
    val mutableChartState: MutableLiveData<NonChartDisplay> = MutableLiveData<NonChartDisplay>()
    val chartState: LiveData<NonChartDisplay> = mutableChartState
    val mutableBannerState: MutableLiveData<CorporatePremisesUiModel> = MutableLiveData<CorporatePremisesUiModel>()
    val bannerState: LiveData<CorporatePremisesUiModel> = mutableBannerState
    val mutableChartResult: MutableLiveData<ContentEvent<UsageChartData>> = MutableLiveData<ContentEvent<UsageChartData>>()
    val chartResult: LiveData<ContentEvent<UsageChartData>> = mutableChartResult
    val mutableRefreshEvent: MutableLiveData<ConsumableEvent> = MutableLiveData<ConsumableEvent>()
    val refreshEvent: LiveData<ConsumableEvent> = mutableRefreshEvent
    var refreshPending: Boolean = false
    /**
     * The most recent chart fetch; loadChartData cancels it before launching another, so only the
     * latest selection keeps fetching.
     */
    var chartJob: Job? = null
    /**
     * Null means no grouping has been chosen yet; loadChartData then shows DATA_UNAVAILABLE
     * instead of fetching.
     */
    var meterGrouping: UtilityMeterGrouping? = null
    var utilityType: UtilityType? = null
    var rangeOffset: Int = 0
    var dailyOffset: Int = 0
    var hourlyOffset: Int = 0
    var yearOffset: Int = 0
    /**
     * Taken from meterDetails.amiElec on each premise load; while no AMI maintenance is active it
     * makes HOURLY the default grouping.
     */
    var isAmiElectric: Boolean = false
    /**
     * The setter mirrors every assignment into usageSummary, so assigning null in the logout reset
     * also clears what observers of usageSummary see.
     */
    var chartDataCache: HistoryChartModel? = null
        set(value) {
            field = value
            mutableUsageSummary.value = value
        }
    val mutableUsageSummary: MutableLiveData<HistoryChartModel> = MutableLiveData<HistoryChartModel>()
    val usageSummary: LiveData<HistoryChartModel> = mutableUsageSummary // The premise's billed usage history.
    /** Electricity tariff details are shown to tariff users as well as to AMI premises. */
    val showTariffDetails: Boolean get() = featureToggleManager.isUnderstandYourBillEnabled()
    val mutableGreenUpQuest: MutableLiveData<ContentEvent<GreenUpQuest>> = MutableLiveData<ContentEvent<GreenUpQuest>>()
    val greenUpQuest: LiveData<ContentEvent<GreenUpQuest>> = mutableGreenUpQuest
    val mutableEmptyState: MutableLiveData<ContentEvent<Boolean>> = MutableLiveData<ContentEvent<Boolean>>()
    val emptyState: LiveData<ContentEvent<Boolean>> = mutableEmptyState
    val mutableGroupingEvent: MutableLiveData<ContentEvent<UtilityMeterGrouping>> = MutableLiveData<ContentEvent<UtilityMeterGrouping>>()
    val groupingEvent: LiveData<ContentEvent<UtilityMeterGrouping>> = mutableGroupingEvent // Emits the selected grouping.
    val mutableLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    val mutableChartConfig: MutableLiveData<ChartControllerData> = MutableLiveData<ChartControllerData>()
    val chartConfig: LiveData<ChartControllerData> = mutableChartConfig // Emits chart controller config (labels/options/nav).
    val mutableTitle: MutableLiveData<String> = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle // Emits chart title (utility-specific).
    val mutableSubtitle: MutableLiveData<String> = MutableLiveData<String>()
    val subtitle: LiveData<String> = mutableSubtitle // Emits chart subtitle (utility-specific).
    val mutableChartMessage: MutableLiveData<SmileyDetailUIModel> = MutableLiveData<SmileyDetailUIModel>()
    val chartMessage: LiveData<SmileyDetailUIModel> = mutableChartMessage
    val mutableChartLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val chartLoading: LiveData<Boolean> = mutableChartLoading
    val mutableMessageEvent: MutableLiveData<ContentEvent<SmileyDetailUIModel>> = MutableLiveData<ContentEvent<SmileyDetailUIModel>>()
    val messageEvent: LiveData<ContentEvent<SmileyDetailUIModel>> = mutableMessageEvent
    /**
     * Shifts the offset before acting on it. Non-cooling yearly data is not fetched by
     * loadChartData, so the YEAR grouping only fires refreshEvent; other groupings reload as a
     * swipe.
     */
    val onNextClick: () -> Unit = {
            shiftPeriod(forward = true)
            if (meterGrouping == UtilityMeterGrouping.YEAR) {
                mutableRefreshEvent.trigger()
            } else {
                loadChartData(isSwipeAction = true, swipePrev = false)
            }
            trackNavigationClick("Next", R.id.buttonHomeChartDateRangeNext)
    }
    /**
     * Registered with observeForever in init and removed in onCleared; both must use this same
     * instance.
     */
    val utilityAccountObserver: Observer<Resource<UtilityAccountInfoModel>> = ViewModelObserver(this)
    val onPrevClick: () -> Unit = {
            shiftPeriod(forward = false)
            if (meterGrouping == UtilityMeterGrouping.YEAR) {
                mutableRefreshEvent.trigger()
            } else {
                loadChartData(isSwipeAction = true, swipePrev = true)
            }
            trackNavigationClick("Prev", R.id.buttonHomeChartDateRangePrev)
    }
    /**
     * Maps the option text the user picked back to a grouping by comparing it with the same
     * resolved strings used to build the labels. Text that matches none leaves the grouping
     * unchanged and logs no event, although the offsets are still zeroed.
     */
    val onRangeSelected: (String) -> Unit = { selectedValue: String ->
        hourlyOffset = 0
        dailyOffset = 0
        yearOffset = 0
        val selectedUtilityMeterGrouping = when (selectedValue) {
            stringProvider.getString(2131891564) -> UtilityMeterGrouping.YEAR
            stringProvider.getString(2131891560) -> UtilityMeterGrouping.DAILY
            stringProvider.getString(2131891641) -> UtilityMeterGrouping.HOURLY
            else -> null
        }
        selectedUtilityMeterGrouping?.let {
            meterGrouping = it
            mutableGroupingEvent.value = ContentEvent(it)
            resetOffsetsAndReload()
            val params = HashMap<String, String>().apply {
                put("event_category", "Chart - ${getUtilityName(utilityType ?: UtilityType.ELECTRIC)}")
                put("event_label", getPeriodLabel())
                put("id", R.id.spinnerHomeChartDateRange.toString())
            }
            EventTracker.track("click", params, "ConsumptionChartVM")
        }
    }

    /**
     * Returns the active maintenance only when the "elec_sap_chart" module is unavailable; null
     * means the chart is usable.
     */
    fun getSapChartMaintenance(): MaintenanceData? {
        return if (!vmInjectionWrapper.maintenance.isModuleAvailable("elec_sap_chart")) {
            vmInjectionWrapper.maintenance.findActiveModuleMaintenance("elec_sap_chart")
        } else {
            null
        }
    }

    /**
     * DAILY reads dailyOffset and every other grouping, YEAR included, reads hourlyOffset. Cooling
     * builds both ends with an explicit pattern that carries a literal "+08:00" suffix; other
     * utilities use formatMeterPeriod. The first element uses flag true and the second uses flag
     * false.
     */
    fun buildDateRange(meterGrouping: UtilityMeterGrouping, isCooling: Boolean): Pair<String, String> {
        val offset = if (UtilityMeterGrouping.DAILY == meterGrouping) dailyOffset else hourlyOffset
        return if (isCooling) {
            Pair(
                ChartFormatter.formatUtilityMeterDate("yyyy-MM-dd'T'HH:mm:ss'+08:00'", offset, meterGrouping, true),
                ChartFormatter.formatUtilityMeterDate("yyyy-MM-dd'T'HH:mm:ss'+08:00'", offset, meterGrouping, false)
            )
        } else {
            Pair(
                ChartFormatter.formatMeterPeriod(offset, meterGrouping, true),
                ChartFormatter.formatMeterPeriod(offset, meterGrouping, false)
            )
        }
    }

    /**
     * Meter types with interval data, only for a premise that has an id.
     */
    fun getMeterTypes(): List<MeterDetails.MeterType> {
        // Builds a new list each call. It is empty when there is no premise, the premise id is
        // null or blank, or the premise has no interval utilities.
        val meterTypes = ArrayList<MeterDetails.MeterType>()
        mutablePremise.value?.takeIf {
            !it.id.isNullOrBlank() && !it.meterDetails?.intervalUtilities.isNullOrEmpty()
        }?.let {
            meterTypes.addAll(it.meterDetails?.intervalUtilities ?: emptyList())
        }
        return meterTypes
    }

    /**
     * Builds the list in a fixed order: electric, gas, water, cooling, each at most once. Cached
     * consumption for a utility always includes it. Otherwise electric also needs no PPMS data on
     * a premise with accounts. For example, a premise with an electric account and
     * ppmsDetails.exists true but no cached electric consumption gets no ELECTRIC entry. Gas and
     * water only need an account carrying that utility.
     */
    fun getAvailableUtilityTypes(): List<UtilityType> {
        return ArrayList<UtilityType>().apply {
            if (chartDataCache?.electric?.consumption.isNullOrEmpty()) {
                val hasPpmsUtilityChartData = mutablePremise.value?.accounts != null &&
                    mutablePremise.value?.ppmsDetails?.exists == true

                if (!hasPpmsUtilityChartData && hasUtility(UtilityType.ELECTRIC.value)) {
                    add(UtilityType.ELECTRIC)
                }
            } else {
                add(UtilityType.ELECTRIC)
            }

            if (!chartDataCache?.gas?.consumption.isNullOrEmpty() || hasUtility(UtilityType.GAS.value)) {
                add(UtilityType.GAS)
            }

            if (!chartDataCache?.water?.consumption.isNullOrEmpty() || hasUtility(UtilityType.WATER.value)) {
                add(UtilityType.WATER)
            }

            if (isCoolingAvailable()) {
                add(UtilityType.COOLING)
            }
        }
    }

    fun getUtilityLabel(): String {
        // A null selection falls to the same label as ELECTRIC and GAS.
        return when (utilityType) {
            UtilityType.WATER -> stringProvider.getString(2131891809)
            UtilityType.COOLING -> stringProvider.getString(2131886552)
            else -> stringProvider.getString(2131886897)
        }
    }

    /**
     * hasUportalScope is called on a possibly null user; the RBAC check runs only for a non-null
     * user.
     */
    fun canViewChart(): Boolean = mutableUser.value.let {
        it.hasUportalScope() || (it != null && it.hasRbacScope())
    }

    /**
     * True if the premise is pledged.
     */
    fun isPledged(): Boolean = mutablePremise.value?.pledgeDetails?.pledged == true

    /**
     * True if the cooling chart is enabled and available for the current premise.
     */
    fun isCoolingAvailable() = featureToggleManager.isCoolingEnabled() && hasCoolingAndSharedOwner(mutablePremise.value)

    /**
     * @return True if the current premise has the provided utility.
     */
    fun hasUtility(utility: String): Boolean = mutablePremise.value?.accounts?.any {
        it.utilities?.any { it == utility } == true
    } == true

    /**
     * Handles the chart data fetched for the default utility types.
     */
    fun handleChartResult(result: UsageChartData?) {
        if (result == null) {
            setChartStatus(NonChartDisplayType.DATA_UNAVAILABLE)
        } else if (meterGrouping != null) {
            mutableChartResult.value = ContentEvent(result)
        }

        getOrCreateChartConfig().also { chartConfig ->
            chartConfig.prevEnabled = true
            when (meterGrouping) {
                UtilityMeterGrouping.DAILY -> chartConfig.nextEnabled = dailyOffset != 0
                UtilityMeterGrouping.HOURLY -> chartConfig.nextEnabled = hourlyOffset != 0
                else -> Unit
            }
            mutableChartConfig.value = chartConfig
        }
    }

    /**
     * Handles the cooling chart data fetched for a date range.
     */
    fun handleChartResultWithRange(result: UsageChartData?) {
        // On failure the status changes but the chart config is left as it was; on success the
        // navigation flags come from the result's own showLegend and showAxis values.
        if (result == null || meterGrouping == null) {
            setChartStatus(NonChartDisplayType.DATA_UNAVAILABLE)
        } else {
            mutableChartResult.value = ContentEvent(result)
            getOrCreateChartConfig().also {
                it.prevEnabled = result.showLegend
                it.nextEnabled = result.showAxis
                mutableChartConfig.value = it
            }
        }
    }

    /**
     * Marks a premise without an id as having no data, else starts loading its chart data.
     */
    fun refreshChart(shouldReload: Boolean) {
        // The repository reset runs before the permission check, so it happens even for a user who
        // cannot view the chart.
        if (shouldReload) chartRepository.reset()

        if (!canViewChart()) return

        // With no premise loaded nothing more happens. A blank id posts emptyState false and
        // DATA_UNAVAILABLE, and no fetch is started.
        mutablePremise.value?.let { premise ->
            if (premise.id.isNullOrBlank()) {
                mutableEmptyState.value = ContentEvent(false)
                setChartStatus(NonChartDisplayType.DATA_UNAVAILABLE)
                return
            }
            // Shows the loading placeholder and clears any old message before the pledge-status
            // and consumption fetches start on the main dispatcher.
            setChartStatus(NonChartDisplayType.CHART_LOADING)
            val premiseId = premise.id
            mutableChartMessage.value = null
            mutableChartLoading.value = false

            mutablePremise.value?.id?.let {
                onMain(false) { fetchPledgeCycleStatus(it) }
            }

            onMain(false) { fetchConsumptionDetails(premiseId) }
        }
    }

    /**
     * Loads the chart data.
     */
    fun loadChartData(isSwipeAction: Boolean = false, swipePrev: Boolean = false) {
        // Local copies let the null checks smart-cast and fix the values used by this fetch even
        // if the fields change later.
        val meterGrouping = meterGrouping
        val utilityType = utilityType
        if (meterGrouping != null && utilityType != null) {
            // Only cooling fetches a yearly chart through this path; other utilities get
            // DATA_UNAVAILABLE here and reach their yearly view through refreshEvent.
            if (UtilityMeterGrouping.YEAR == meterGrouping &&
                utilityType != UtilityType.COOLING) {
                setChartStatus(NonChartDisplayType.DATA_UNAVAILABLE)
                return
            }
        } else {
            setChartStatus(NonChartDisplayType.DATA_UNAVAILABLE)
            return
        }

        val dateRange = buildDateRange(meterGrouping, utilityType == UtilityType.COOLING)
        // Passes 300 for a swipe and 0 for any other load to the fetch job.
        val delayTime = if (isSwipeAction) 300L else 0L
        // Cancelling the previous job stops a slower earlier request from posting over newer
        // results after rapid taps.
        chartJob?.let { it.cancel(null) }
        chartJob = viewModelScope.launch { smartMeterFetchJob(
            delayTime,
            swipePrev,
            utilityType,
            meterGrouping,
            dateRange
        ) }

        // Update the date range label.
        updateChartLabel(meterGrouping, buildDateRange(meterGrouping, false).first, isSwipeAction, swipePrev)
    }

    /**
     * Gets or creates the chart's config.
     */
    fun getOrCreateChartConfig(): ChartControllerData = mutableChartConfig.value
        ?: ChartControllerData(
            onNextClick = onNextClick, onPrevClick = onPrevClick, onOptionSelected = onRangeSelected
        )

    /**
     * Each grouping checks its own offset. At offset 0 the label is that grouping's option text
     * and Next is disabled. Otherwise the timestamp is parsed in the Asia/Singapore zone and
     * reformatted. A parse failure is logged and leaves an empty label.
     */
    fun updateChartLabel(meterGrouping: UtilityMeterGrouping,
                         firstTimestamp: String,
                         isSwipeAction: Boolean,
                         swipePrev: Boolean) {
        val chartConfig = getOrCreateChartConfig()

        // Enable navigation based on user action.
        if (isSwipeAction) {
            if (swipePrev) {
                chartConfig.prevEnabled = true
            } else {
                chartConfig.nextEnabled = true
            }
        }

        when (meterGrouping) {
            UtilityMeterGrouping.DAILY -> {
                chartConfig.label = if (dailyOffset != 0) {
                    Calendar.getInstance().run {
                        toSingaporeZone(this)
                        try {
                            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
                            dateFormat.timeZone = TimeZone.getTimeZone("Asia/Singapore")
                            this.time = dateFormat.parse(firstTimestamp)!!
                            // Inside the DAILY branch only the DAILY case can match, so the label
                            // has a "MMM yyyy" shape.
                            val onlyDateFormat = when (meterGrouping) {
                                UtilityMeterGrouping.DAILY -> SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
                                UtilityMeterGrouping.HOURLY -> SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                                else -> dateFormat
                            }
                            onlyDateFormat.timeZone = TimeZone.getTimeZone("Asia/Singapore")
                            onlyDateFormat.format(this.time)
                        } catch (e: ParseException) {
                            LogDispatcher.logErrorWithMessage("ChartUtils", "Could not parse date string.", e)
                            ""
                        }
                    }
                } else {
                    chartConfig.nextEnabled = false
                    stringProvider.getString(2131891560)
                }
            }

            UtilityMeterGrouping.HOURLY -> {
                chartConfig.label = if (hourlyOffset != 0) {
                    Calendar.getInstance().run {
                        toSingaporeZone(this)
                        try {
                            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
                            dateFormat.timeZone = TimeZone.getTimeZone("Asia/Singapore")
                            this.time = dateFormat.parse(firstTimestamp)!!
                            // Inside the HOURLY branch only the HOURLY case applies, giving a "dd
                            // MMM yyyy" label.
                            val onlyDateFormat = when (meterGrouping) {
                                UtilityMeterGrouping.DAILY -> SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
                                UtilityMeterGrouping.HOURLY -> SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                                else -> dateFormat
                            }
                            onlyDateFormat.timeZone = TimeZone.getTimeZone("Asia/Singapore")
                            onlyDateFormat.format(this.time)
                        } catch (e: ParseException) {
                            LogDispatcher.logErrorWithMessage("ChartUtils", "Could not parse date string.", e)
                            ""
                        }
                    }
                } else {
                    chartConfig.nextEnabled = false
                    stringProvider.getString(2131891641)
                }
            }

            UtilityMeterGrouping.YEAR -> {
                chartConfig.label = if (yearOffset != 0) {
                    Calendar.getInstance().run {
                        toSingaporeZone(this)
                        try {
                            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
                            dateFormat.timeZone = TimeZone.getTimeZone("Asia/Singapore")
                            this.time = dateFormat.parse(firstTimestamp)!!
                            // Neither named case matches inside the YEAR branch, so the timestamp
                            // is formatted back with the same "yyyyMMddHHmmss" pattern it was
                            // parsed with.
                            val onlyDateFormat = when (meterGrouping) {
                                UtilityMeterGrouping.DAILY -> SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
                                UtilityMeterGrouping.HOURLY -> SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                                else -> dateFormat
                            }
                            onlyDateFormat.timeZone = TimeZone.getTimeZone("Asia/Singapore")
                            onlyDateFormat.format(this.time)
                        } catch (e: ParseException) {
                            LogDispatcher.logErrorWithMessage("ChartUtils", "Could not parse date string.", e)
                            ""
                        }
                    }
                } else {
                    chartConfig.nextEnabled = false
                    stringProvider.getString(2131891564)
                }
            }
            else -> { }
        }
        mutableChartConfig.value = chartConfig
    }

    /**
     * Loads the pledge challenge (its id in the remote config) and posts it to open its details.
     */
    fun loadQuest() {
        // The quest id comes from the "community_config_pledge" config key. Each item the flow
        // emits is posted as a one-shot event for the details screen.
        val questId = appConfigManager.getConfig().readString("community_config_pledge")
        onMain {
            handleErrorAndEmptyBody(questDetailUseCase.getQuestDetail(questId, false)).collect {
                mutableGreenUpQuest.value = ContentEvent(it)
            }
        }
    }

    /**
     * Does nothing when no utility type is available. It only narrows the options to the single
     * yearly entry and does not reload data.
     */
    fun selectYearGrouping() {
        if (getAvailableUtilityTypes().isEmpty()) return
        meterGrouping = UtilityMeterGrouping.YEAR
        getOrCreateChartConfig().also {
            it.options = listOf(stringProvider.getString(2131891564))
            it.selectedIndex = 0
            mutableChartConfig.value = it
        }
    }

    /**
     * attachRepositories runs first, then the user and premise sources are added, then the account
     * observer is registered and the phase-3 check is launched.
     */
    init {
        attachRepositories(utilitiesProvider)
        (user as MediatorLiveData<User>).addSource(userProvider.observeUser()) { user ->
            mutableUser.value = user
            // A null user means no session. Offsets, cached history, premise, chart outputs and
            // loading flags are cleared so the next user starts clean.
            if (user == null) {
                dailyOffset = 0
                hourlyOffset = 0
                yearOffset = 0
                chartDataCache = null
                mutablePremise.value = null
                mutableChartResult.value = null
                mutableChartMessage.value = null
                mutableChartConfig.value = null
                mutableChartLoading.value = false
                mutableLoading.value = false
            }
        }
        (premise as MediatorLiveData<PremiseResponseModel>).addSource(utilitiesProvider.observePremise()) { resource ->
            if (resource?.isSuccess() == true && resource.peekData() != null) {
                with(resource.peekData()!!) {
                    mutablePremise.value = this
                    mutableLoading.value = false

                    isAmiElectric = meterDetails?.amiElec ?: false

                    // Reset when loading chart for another premise.
                    utilityType = null
                    meterGrouping = null
                    rangeOffset = 0
                    dailyOffset = 0
                    hourlyOffset = 0
                    yearOffset = 0

                    // Runs after the reset so the fetch starts from zeroed offsets; false keeps
                    // the chart repository's state.
                    refreshChart(shouldReload = false)

                    // The title and subtitle are set only when cooling is available and are not
                    // cleared otherwise.
                    if (isCoolingAvailable()) {
                        mutableTitle.value = stringProvider.getString(2131887384)
                        mutableSubtitle.value = stringProvider.getString(2131887383)
                    }
                }
            } else {
                mutablePremise.value = null
                mutableLoading.value = false
                isAmiElectric = false
            }
        }
        utilitiesProvider.getUtilityAccount().observeForever(utilityAccountObserver)
        onMain(false) { RenteBexPhase3Checker(this@ConsumptionChartViewModelV2).check() }
    }

    override fun onCleared() {
        // observeForever keeps the observer until it is removed, so it is dropped here before the
        // ViewModel is cleared.
        utilitiesProvider.getUtilityAccount().removeObserver(utilityAccountObserver)
        super.onCleared()
    }

    /**
     * HOURLY and DAILY reload directly. YEAR always fires refreshEvent and also reloads when the
     * utility is cooling. With no grouping, only the offsets are reset.
     */
    fun resetOffsetsAndReload() {
        hourlyOffset = 0
        dailyOffset = 0
        yearOffset = 0
        when (meterGrouping) {
            UtilityMeterGrouping.HOURLY, UtilityMeterGrouping.DAILY -> loadChartData()
            UtilityMeterGrouping.YEAR -> {
                if (utilityType == UtilityType.COOLING) loadChartData()
                mutableRefreshEvent.trigger()
            }
            else -> Unit
        }
    }

    /**
     * Sets the chart's status and button handling.
     */
    fun setChartStatus(statusType: NonChartDisplayType? = null, button: (() -> Unit)? = null) {
        // Null clears the placeholder state. Each type chooses its image, description and optional
        // button, and the type is stored on the result. DATA_UNAVAILABLE and CHART_LOADING ignore
        // the button argument.
        if (statusType != null) {
            mutableChartState.value = when (statusType) {
                NonChartDisplayType.DATA_UNAVAILABLE -> NonChartDisplay(
                    imageChartResId = R.drawable.ic_chart_graph_fade,
                    descriptionResId = 2131890196
                )
                NonChartDisplayType.CHART_ERROR -> NonChartDisplay(
                    imageChartResId = R.drawable.ic_electricity_consumption,
                    descriptionResId = 2131891668,
                    ctaButtonTextId = 2131891266,
                    onCta = button
                )
                NonChartDisplayType.AMI_CHART_ERROR -> NonChartDisplay(
                    imageChartResId = R.drawable.ic_electricity_consumption,
                    descriptionResId = 2131890851,
                    ctaButtonTextId = 2131891267,
                    onCta = button
                )
                NonChartDisplayType.NO_LOGIN, NonChartDisplayType.NO_LINK_ACCOUNT -> NonChartDisplay(
                    imageChartResId = R.drawable.ic_chart_graph_fade,
                    descriptionResId = if (statusType == NonChartDisplayType.NO_LOGIN) R.string.chart_no_login else R.string.chart_no_link_account,
                    onCta = button
                )
                NonChartDisplayType.CHART_LOADING -> NonChartDisplay(
                    imageChartResId = R.drawable.empty_chart
                )
            }.also {
                it.type = statusType
            }
        } else {
            mutableChartState.value = null
        }
    }

    /**
     * Fetches and handles the chart data for the provided utility type.
     */
    suspend fun fetchChartData(utilityType: UtilityType,
                               meterGrouping: UtilityMeterGrouping,
                               dateRange: Pair<String, String>) {
        // The groupBy when has no else branch, so UtilityMeterGrouping has exactly HOURLY, DAILY
        // and YEAR.
        when (utilityType) {
            // Cooling chart data comes from the meter endpoint.
            UtilityType.COOLING -> {
                // Cooling fetches only when the network is available and not restricted; otherwise
                // the chart config is cleared.
                if (networkStatus.isAvailable() && networkStatus.isRestricted().not()) {
                    val groupBy = when (meterGrouping) {
                        UtilityMeterGrouping.HOURLY -> "day"
                        UtilityMeterGrouping.DAILY -> "month"
                        UtilityMeterGrouping.YEAR -> "year"
                    }
                    // Uses the first account's number, or an empty string when there are no
                    // accounts.
                    val accountNumber = mutablePremise.value?.accounts?.firstOrNull()?.accountNumber ?: ""
                    chartRepository.getMeterChart(accountNumber, groupBy, dateRange.first, dateRange.second, meterGrouping)
                        .let { flow ->
                            handleErrorAndEmptyBody(flow) { handleChartResultWithRange(null) }
                        }.collect { data ->
                            handleChartResultWithRange(data)
                        }
                } else {
                    mutableChartConfig.value = null
                }
            }

            // Fetch results for default utility types.
            else -> {
                // While AMI maintenance is active no request is made; an empty UsageChartData is
                // posted instead, which goes through the normal result path.
                if (getAmiChartMaintenance() == null) {
                    val premiseId = mutablePremise.value?.id ?: ""

                    chartRepository.getUtilityChart(premiseId, dateRange, meterGrouping, utilityType).let { flow ->
                        handleErrorAndEmptyBody(flow) { handleChartResult(null) }
                    }.collect { data ->
                        handleChartResult(data)
                    }
                } else {
                    handleChartResult(UsageChartData(emptyList(), emptyList(), emptyList()))
                }
            }
        }
    }

    /**
     * Returns the maintenance data of the ami chart
     */
    fun getAmiChartMaintenance() : MaintenanceData? {
        // Mirrors getSapChartMaintenance for the "elec_ami_chart" module; a non-null result also
        // stops HOURLY from being the default grouping.
        return if (!vmInjectionWrapper.maintenance.isModuleAvailable("elec_ami_chart")) {
            vmInjectionWrapper.maintenance.findActiveModuleMaintenance("elec_ami_chart")
        } else null
    }

    /**
     * Forward sets increment to -1. From 0, DAILY and HOURLY then move to 1 while YEAR moves to
     * -1; Prev gives the opposite signs. A null grouping changes nothing.
     */
    fun shiftPeriod(forward: Boolean) {
        val increment = if (forward) -1 else 1
        when (meterGrouping) {
            UtilityMeterGrouping.DAILY -> dailyOffset -= increment
            UtilityMeterGrouping.HOURLY -> hourlyOffset -= increment
            UtilityMeterGrouping.YEAR -> yearOffset += increment
            else -> Unit
        }
    }

    /**
     * The label combines direction and period, for example "Next - This Month" for DAILY. A
     * missing utility is reported as Electricity.
     */
    fun trackNavigationClick(direction: String, id: Int) {
        val params = HashMap<String, String>().apply {
            put("event_category", "Chart - ${getUtilityName(utilityType ?: UtilityType.ELECTRIC)}")
            put("event_label", "$direction - ${getPeriodLabel()}")
            put("id", id.toString())
        }
        Analytics.logEvent("ConsumptionChartVM", TrackingEvent("click", params))
    }

    /**
     * Exhaustive without else, so UtilityType has exactly these four values.
     */
    fun getUtilityName(utility: UtilityType): String = when (utility) {
        UtilityType.ELECTRIC -> "Electricity"
        UtilityType.WATER -> "Water"
        UtilityType.GAS -> "Gas"
        UtilityType.COOLING -> "Cooling"
    }

    /**
     * Returns an empty string when no grouping is selected.
     */
    fun getPeriodLabel(): String = when (meterGrouping) {
        UtilityMeterGrouping.HOURLY -> "Today"
        UtilityMeterGrouping.DAILY -> "This Month"
        UtilityMeterGrouping.YEAR -> "This Year"
        else -> ""
    }

    /**
     * Builds options in the order YEAR, DAILY, HOURLY, where YEAR is present only with electric.
     * The index is looked up before the AMI override below, so it reflects the previous grouping.
     * If no item equals one built from that grouping with an empty label, the grouping falls back
     * to the first option and index 0 is selected. Option texts come from each item's toString.
     */
    fun populateGroupingOptions() {
        val groupingOptions = ArrayList<MeterGroupingItem>()
        if (hasElectricUtility()) {
            groupingOptions.add(MeterGroupingItem(UtilityMeterGrouping.YEAR, stringProvider.getString(2131891564)))
        }
        if (hasElectricUtility()) {
            groupingOptions.add(MeterGroupingItem(UtilityMeterGrouping.DAILY, stringProvider.getString(2131891560)))
        } else {
            groupingOptions.add(MeterGroupingItem(UtilityMeterGrouping.DAILY, stringProvider.getString(2131891560)))
        }
        groupingOptions.add(MeterGroupingItem(UtilityMeterGrouping.HOURLY, stringProvider.getString(2131891641)))
        val selectedIndex = groupingOptions.indexOf(MeterGroupingItem(meterGrouping, ""))
        meterGrouping = if (isAmiElectric && getAmiChartMaintenance() == null) UtilityMeterGrouping.HOURLY else meterGrouping
        if (selectedIndex == -1) {
            meterGrouping = groupingOptions.first().grouping
        }

        getOrCreateChartConfig().let {
            it.options = groupingOptions.map { meterGrouping -> meterGrouping.toString() }
            it.selectedIndex = if (selectedIndex == -1) 0 else selectedIndex
            mutableChartConfig.value = it
        }
    }

    /**
     * Sets a default utility type based on existing selection. If no prior selection exists,
     * the default utility type is the first utility available in the order: electric, gas, and then water.
     */
    fun selectDefaultUtilityType() {
        // An existing selection is kept. Otherwise each utility is matched by availability or by
        // an interval meter, in electric, gas, water order, and the result stays null when none
        // match.
        utilityType = utilityType ?: when {
            hasElectricUtility() -> UtilityType.ELECTRIC
            hasElectricMeter() -> UtilityType.ELECTRIC
            getAvailableUtilityTypes().contains(UtilityType.GAS) -> UtilityType.GAS
            hasGasMeter() -> UtilityType.GAS
            getAvailableUtilityTypes().contains(UtilityType.WATER) -> UtilityType.WATER
            hasWaterMeter() -> UtilityType.WATER
            else -> null
        }

        // An unset grouping becomes HOURLY for AMI electric premises without AMI maintenance, and
        // YEAR in every other case.
        meterGrouping = meterGrouping ?: if (isAmiElectric && getAmiChartMaintenance() == null) {
            UtilityMeterGrouping.HOURLY
        } else {
            UtilityMeterGrouping.YEAR
        }
        // Posts true every time, even when no utility type could be chosen.
        mutableEmptyState.value = ContentEvent(true)
    }

    /**
     * @return true if this premise has an SMMU or AMI electricity meter.
     */
    fun hasElectricMeter() : Boolean {
        // Reads interval meter types only, so a premise with a blank id never counts as having a
        // meter.
        return getMeterTypes().contains(MeterDetails.MeterType.SMMU_ELECTRIC) ||
                getMeterTypes().contains(MeterDetails.MeterType.AMI_ELECTRIC)
    }

    /**
     * @return true if this premise has an Electricity utility.
     */
    fun hasElectricUtility() : Boolean {
        // Uses the same rules as getAvailableUtilityTypes, so cached electric consumption alone is
        // enough.
        return getAvailableUtilityTypes().contains(UtilityType.ELECTRIC)
    }

    /**
     * @return true if this premise has an SMMU or AMI gas meter.
     */
    fun hasGasMeter() : Boolean {
        return getMeterTypes().contains(MeterDetails.MeterType.SMMU_GAS) ||
                getMeterTypes().contains(MeterDetails.MeterType.AMI_GAS)
    }

    /**
     * @return true if the premise has a meter for the selected utility type.
     */
    fun hasMeterForSelectedType()  = when(utilityType) {
        // Cooling counts as metered without checking meter types; a null selection gives false.
        UtilityType.ELECTRIC -> hasElectricMeter()
        UtilityType.GAS -> hasGasMeter()
        UtilityType.WATER -> hasWaterMeter()
        UtilityType.COOLING -> true
        else -> false
    }

    /**
     * @return true if this premise has an SMMU or AMI water meter.
     */
    fun hasWaterMeter() : Boolean {
        return getMeterTypes().contains(MeterDetails.MeterType.SMMU_WATER) ||
                getMeterTypes().contains(MeterDetails.MeterType.AMI_WATER)
    }
}
