/*
 * Drives a "your district" consumption screen: it loads the district list for the current premise,
 * keeps one district selected, and fetches that district's consumption for a chosen year. Results
 * are published as LiveData for the chart header, the chart state, the year selector, navigation
 * and one-shot messages. Year navigation callbacks live inside the year-selector state and call
 * back into this view model, which moves the year between 2021 and the current year and refetches.
 * Both fetches run as cancellable jobs with a short delay, so a newer request replaces an older
 * one. The premise observer is registered for the whole life of the view model and removed in
 * onCleared.
 */
package sg.com.brilalor.spservices.viewmodel.susdashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.dashboard.model.ChartControllerData
import app.analytics.ScreenRoutes
import app.analytics.StringResolver
import app.analytics.toSingaporeZone
import app.event.ContentEvent
import app.goals.ChartStatus
import app.goals.RenteBexChartHeader
import app.goals.SusGoalDistrictItem
import app.goals.SusNonChartDisplay
import app.viewmodel.coroutines.ViewModelDependencies
import app.model.Label
import app.util.capitalizeWords
import app.billing.model.UsageChartData
import app.rentebex.DistrictConsumptionUseCase
import app.rentebex.SusDistrictUseCase

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.greengoal.SusDistrictModel
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

import java.util.Calendar

class RenteBexYourDistrictViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val userProvider: UserProvider,
    private val utilitiesProvider: UtilitiesProvider,
    val stringProvider: StringResolver,
    val districtRepository: SusDistrictUseCase,
    private val consumptionRepository: DistrictConsumptionUseCase
) : BaseViewModel(viewModelInjectionWrapper) {

    private var districtListJob: Job? = null
    private var consumptionJob: Job? = null

    /**
     * Starts at 2021, the lowest year the previous-year checks allow; loadDistricts moves it to
     * the current year before any fetch.
     */
    private var selectedYear = 2021
    val districts = mutableListOf<SusGoalDistrictItem>()
    val districtModels = mutableListOf<SusDistrictModel>()

    private val userData = MediatorLiveData<User?>()
    val user: LiveData<User?> = userData
    private val premiseData = MediatorLiveData<PremiseResponseModel?>()
    private val selectedDistrictData = MutableLiveData<SusGoalDistrictItem?>()
    val selectedDistrict: LiveData<SusGoalDistrictItem?> = selectedDistrictData
    private val summaryData = MutableLiveData<RenteBexChartHeader?>()
    val summary: LiveData<RenteBexChartHeader?> = summaryData
    private val chartData = MutableLiveData<SusNonChartDisplay?>()
    val chart: LiveData<SusNonChartDisplay?> = chartData
    private val yearSelectorData = MutableLiveData<ChartControllerData?>()
    val yearSelector: LiveData<ChartControllerData?> = yearSelectorData
    private val messageData = MutableLiveData<ContentEvent<Label>?>()
    val message: LiveData<ContentEvent<Label>?> = messageData
    private val navigateData = MutableLiveData<ContentEvent<UsageChartData>?>()
    val navigate: LiveData<ContentEvent<UsageChartData>?> = navigateData
    val districtListData = MutableLiveData<List<SusGoalDistrictItem>?>()
    val districtList: LiveData<List<SusGoalDistrictItem>?> = districtListData

    /**
     * Sent as the "type" tracking parameter and passed to the consumption fetch; it keeps its old
     * value when loadDistricts gets null.
     */
    var selectedType = ""

    private val onYearSelected: (String) -> Unit = { year ->
        trackCategoryClick(year.capitalizeWords())
        if (year != yearLabel(selectedYear)) {
            selectedYear = currentYear()
            updateYearSelector()
            fetchSelectedDistrictConsumption(false)
        }
    }

    /**
     * Both CTA callbacks emit a one-shot ContentEvent whose label is a screen route, so an
     * observer handles each tap once.
     */
    private val onSignInClick: () -> Unit = { messageData.setValue(ContentEvent(Label(ScreenRoutes.LOGIN_ACTIVITY))) }
    private val onLinkAccountClick: () -> Unit = {
        messageData.setValue(ContentEvent(Label(ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY)))
    }

    /**
     * Call this to start or refresh the screen; it resets the year selector to the current year
     * and then chooses what to refetch.
     */
    fun loadDistricts(selectedType: String?) {
        if (selectedType != null) {
            this.selectedType = selectedType
        }
        selectedYear = currentYear()
        updateYearSelector()
        val premise = premiseData.getValue()?.id
        // The list is refetched only when no selected district lists the current premise id
        // (including when there is no selection or no premise); otherwise only the consumption for
        // the kept district is reloaded.
        if (districts.firstOrNull { it.isSelected }?.premises?.contains(premise) != true) {
            // Clears the selection first so that selectDistrict, which only acts on a changed
            // code, will accept the district picked from the new list.
            selectedDistrictData.setValue(SusGoalDistrictItem())
            fetchDistrictList()
        } else {
            fetchSelectedDistrictConsumption(true)
        }
    }

    fun trackCategoryClick(category: String) {
        trackClickEvent("Green Goals Details Your Home", "$category - This Year", Pair("type", selectedType))
    }

    fun fetchDistrictList() {
        // Cancelling the earlier job during its 300 ms delay means rapid repeated calls end up
        // with only the last request reaching the repository.
        districtListJob?.cancel()
        districtListJob = onMain {
            delay(300)
            districtRepository.fetchDistrictAndSusModels(premiseData.getValue()?.id).handleErrorAndEmptyBody {
                showError()
            }.collect { pair ->
                districts.clear()
                districtModels.clear()
                districts.addAll(pair.first)
                districtModels.addAll(pair.second)
                // The first district flagged as selected by the repository becomes the selection;
                // if none is flagged, the header and chart fall back to the error state below.
                districts.firstOrNull { it.isSelected }?.let {
                    selectDistrict(it)
                    return@collect
                }
                showError()
            }
        }
    }

    private fun fetchSelectedDistrictConsumption(resetChart: Boolean) {
        // Does nothing when there is no selected district or its code is blank.
        selectedDistrictData.getValue()?.code?.takeIf { it.isNotBlank() }?.let { districtCode ->
            if (resetChart) {
                selectedYear = currentYear()

                val chartController = yearSelectorState()

                with(chartController) {
                    // For example, with the current year 2024 and selectedYear reset to 2024,
                    // previous is enabled and next is disabled.
                    prevEnabled = selectedYear > 2021
                    nextEnabled = selectedYear < currentYear()
                    selectedIndex = 0
                    label = yearLabel(selectedYear)
                }
                yearSelectorData.setValue(chartController)
            }
            // If there is already a job in progress, then cancel it
            consumptionJob?.cancel()
            // Short delay so that a newer request can cancel this one first
            consumptionJob = onMain {
                delay(300)
                consumptionRepository.fetchDistrictConsumption(districtCode, selectedYear, selectedType).handleErrorAndEmptyBody {
                    showError(true)
                }.collect { response ->
                    navigateData.postValue(ContentEvent(response.second))

                    val cta = response.first
                    // For a past year whose header has the same utility as the one shown, the
                    // collect block returns early and the header is not replaced; otherwise the
                    // new header is set with a CTA chosen by login and scope state.
                    summaryData.setValue(
                        if (selectedYear != currentYear() &&
                            summary.getValue()?.utilityResId == cta.utilityResId
                        ) {
                            return@collect
                        } else {
                            cta.copy(
                                onCta = when {
                                    // Terms not accepted leads to sign-in, accepted but without a
                                    // required scope leads to account linking, and in every other
                                    // case there is no CTA.
                                    !userProvider.hasAcceptedTerms() -> onSignInClick
                                    !hasRequiredScope() -> onLinkAccountClick
                                    else -> null
                                }
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Uses postValue because it runs from the flow's error handler; a list error also clears the
     * selected district, while a consumption error keeps it.
     */
    private fun showError(isConsumptionError: Boolean = false) {
        if (!isConsumptionError) selectedDistrictData.postValue(SusGoalDistrictItem())
        summaryData.postValue(
            RenteBexChartHeader(
                ctaText = when {
                    // Header text follows the same order as the CTA: sign-in message first, then
                    // the link-account message, otherwise no text.
                    !userProvider.hasAcceptedTerms() -> stringProvider.getString(R.string.rentebex_modal_log_in_message)
                    !hasRequiredScope() -> stringProvider.getString(R.string.rentebex_modal_link_account_success_message)
                    else -> null
                },
                onCta = when {
                    !userProvider.hasAcceptedTerms() -> onSignInClick
                    !hasRequiredScope() -> onLinkAccountClick
                    else -> null
                }
            )
        )
        chartData.postValue(
            consumptionRepository.getChartData(ChartStatus.DATA_UNAVAILABLE)
        )
    }

    /**
     * Re-selecting the district that is already selected does nothing, so no duplicate fetch
     * starts.
     */
    fun selectDistrict(districtItem: SusGoalDistrictItem) {
        if (districtItem.code != selectedDistrict.getValue()?.code) {
            selectedDistrictData.setValue(districtItem)
            fetchSelectedDistrictConsumption(true)
            // Rebuilds the list so that only items with the chosen code carry isSelected, which
            // loadDistricts later checks against the premise.
            val updatedDistricts = districts.map {
                it.copy(
                    isSelected = districtItem.code == it.code
                )
            }
            districts.clear()
            districts.addAll(updatedDistricts)
        }
    }

    /**
     * False when terms are not accepted or the current user value is null; otherwise true if the
     * user has either scope.
     */
    private fun hasRequiredScope(): Boolean {
        return userProvider.hasAcceptedTerms() && userProvider.observeUser().getValue()?.let {
            it.hasUportalScope() || it.hasRbacScope()
        } == true
    }

    /**
     * Moves forward by one year only while below the current year, so next taps in the current
     * year only record the click.
     */
    private val onNextYear = {
        trackCategoryClick("Next")

        val currentYear = currentYear()
        if (selectedYear < currentYear) {
            ++selectedYear
            updateYearSelector()
            fetchSelectedDistrictConsumption(false)
        }
    }

    /**
     * Moves back by one year only while above 2021; for example, going from 2022 to 2021 also
     * turns prevEnabled off.
     */
    private val onPreviousYear = {
        trackCategoryClick("Prev")

        if (selectedYear > 2021) {
            --selectedYear
            updateYearSelector()
            fetchSelectedDistrictConsumption(false)
        }
    }

    /**
     * Copies the premise data, which may be null, so loadDistricts and fetchDistrictList read the
     * premise id synchronously.
     */
    private val premiseObserver = Observer<Resource<PremiseResponseModel>> { resource ->
        premiseData.setValue(resource.data)
    }

    private fun updateYearSelector() {
        // Changes the existing selector state in place and sets it again so that observers are
        // told of the new flags and label.
        yearSelectorState().apply {
            prevEnabled = selectedYear > 2021
            nextEnabled = selectedYear < currentYear()
            label = yearLabel(selectedYear)
        }.let {
            yearSelectorData.setValue(it)
        }
    }

    /**
     * Reuses the current selector state when there is one; otherwise it builds one with a single
     * current-year option and the three year callbacks, so those callbacks are attached only once.
     */
    private fun yearSelectorState(): ChartControllerData {
        return yearSelectorData.getValue() ?: ChartControllerData(
            options = listOf(
                stringProvider.getString(R.string.usage_chart_current_year_label)
            ),
            selectedIndex = 0,
            onNextClick = onNextYear,
            onPrevClick = onPreviousYear,
            onOptionSelected = onYearSelected
        )
    }

    /**
     * For example, 2024 in the current year gives the current-year string, while 2022 gives
     * "2022".
     */
    private fun yearLabel(year: Int) = Calendar.getInstance().run {
        toSingaporeZone()
        when (year) {
            get(Calendar.YEAR) -> stringProvider.getString(R.string.usage_chart_current_year_label)
            else -> {
                year.toString()
            }
        }
    }

    /**
     * The year is read after toSingaporeZone is applied to the calendar, so all year comparisons
     * here use that same calendar.
     */
    private fun currentYear() = Calendar.getInstance().run {
        toSingaporeZone()
        get(Calendar.YEAR)
    }

    init {
        // Mirrors the provider's user stream into userData; a MediatorLiveData only forwards its
        // sources while it has active observers.
        userProvider.observeUser().run {
            userData.addSource(this) {
                userData.setValue(it)
            }
        }
        // observeForever has no lifecycle owner, which is why onCleared has to remove the same
        // observer instance.
        premiseObserver.let { observer ->
            utilitiesProvider.observePremise().observeForever(observer)
        }
    }

    override fun onCleared() {
        premiseObserver.let { observer ->
            utilitiesProvider.observePremise().removeObserver(observer)
        }
        super.onCleared()
    }
}
