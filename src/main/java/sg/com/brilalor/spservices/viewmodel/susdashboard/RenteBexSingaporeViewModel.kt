/*
 * Loads a yearly usage comparison for the selected type from renteBexRepository and exposes the
 * header, chart status, year controls, consumption data and navigation events as LiveData. refresh
 * resets to the current Singapore year, shows the loading state and starts a fetch. The year
 * handlers move selectedYear between 2021 and the current year and fetch again. Each fetch cancels
 * the previous job. The header's call-to-action is chosen from terms acceptance and the user's
 * scopes.
 */
package sg.com.brilalor.spservices.viewmodel.susdashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.analytics.ScreenRoutes
import app.analytics.StringResolver
import app.analytics.AppUtilsKt.toSingaporeZone
import app.billing.model.UsageChartData
import app.dashboard.model.ChartControllerData
import app.event.ContentEvent
import app.goals.ChartStatus
import app.goals.RenteBexChartHeader
import app.goals.RenteBexPublicModel
import app.goals.SusNonChartDisplay
import app.rentebex.RenteBexTargetUseCase
import app.rentebex.RenteBexUseCase
import app.model.Label
import app.util.capitalizeWords
import app.viewmodel.coroutines.ViewModelDependencies

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

import java.util.Calendar

class RenteBexSingaporeViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val userProvider: UserProvider,
    private val stringProvider: StringResolver,
    val renteBexTargetUseCase: RenteBexTargetUseCase,
    val renteBexRepository: RenteBexUseCase,
) : BaseViewModel(viewModelInjectionWrapper) {
    /** Emits user */
    private val userData = MediatorLiveData<User?>()
    val user: LiveData<out User?> = userData

    /** Emits green goals info */
    private val renteBexState = MutableLiveData<RenteBexChartHeader>()
    val renteBexStateLive: LiveData<RenteBexChartHeader> = renteBexState

    /** Emits chart state */
    private val chartState = MutableLiveData<SusNonChartDisplay>()
    val chartStateLive: LiveData<SusNonChartDisplay> = chartState

    /** Emits year control state */
    private val yearControlsState = MutableLiveData<ChartControllerData>()
    val yearControlsStateLive: LiveData<ChartControllerData> = yearControlsState

    /** Emits screen routes to open */
    private val trackingState = MutableLiveData<ContentEvent<Label>>()
    val trackingStateLive: LiveData<ContentEvent<Label>> = trackingState

    /** Emits consumption chart data */
    private val consumptionState = MutableLiveData<ContentEvent<UsageChartData>>()
    val consumptionStateLive: LiveData<ContentEvent<UsageChartData>> = consumptionState

    /** Emits public green goals data */
    val publicGoalsState = MutableLiveData<ContentEvent<RenteBexPublicModel>>()
    val publicGoalsStateLive: LiveData<ContentEvent<RenteBexPublicModel>> = publicGoalsState

    /**
     * Year whose data is shown; the year handlers keep it between 2021 and the current Singapore
     * year, and each refresh resets it to the current year.
     */
    private var selectedYear: Int = currentYear()
    /**
     * Passed to fetchComparisonData and to analytics; refresh(null) keeps the last value.
     */
    var selectedType: String = ""
    /**
     * Kept so a later fetchConsumption can cancel it, leaving only the newest request running.
     */
    private var fetchJob: Job? = null

    init {
        // mirror the provider's user
        userData.addSource(userProvider.observeUser()) { user ->
            userData.value = user
        }
    }

    fun refresh(type: String?) {
        // A null type keeps the previous selection, as when onYearSelected calls refresh(null).
        type?.let { selectedType = it }

        // Set before the fetch starts, so the chart shows loading during the 300 ms delay as well.
        chartState.value = renteBexRepository.getNonChartModel(ChartStatus.CHART_LOADING)

        // init year settings
        selectedYear = currentYear()
        // Controls are rebuilt before fetching so that the label and arrows match the reset year.
        updateYearControls()

        fetchConsumption(selectedYear)
    }

    private fun fetchConsumption(year: Int) {
        // Cancelling before the delay means taps less than 300 ms apart never reach the
        // repository; only the last one fetches.
        fetchJob?.cancel()
        fetchJob = onMain {
            // short delay before fetching
            delay(300L)
            renteBexRepository.fetchComparisonData(year, selectedType)
                .let { handleErrorAndEmptyBody(it) {
                    // This is the block handed to handleErrorAndEmptyBody. It marks the chart
                    // unavailable and posts a header that holds only a call-to-action.
                    chartState.postValue(renteBexRepository.getNonChartModel(ChartStatus.DATA_UNAVAILABLE))

                    // Terms not accepted gives onRetry (login). Terms accepted but neither scope
                    // gives onLoginOrScopeAction. Full access gives null, so there is no action.
                    val callback = if (!userProvider.hasAcceptedTerms()) { onRetry }
                    else if (!canAccessData()) { onLoginOrScopeAction }
                    else { null }

                    // Follows the same order as the callback, so the text and the callback are
                    // both null when the user has full access.
                    val text = if (!userProvider.hasAcceptedTerms()) {
                        stringProvider.getString(R.string.green_goals_unavailable_t_and_c)
                    } else if (!canAccessData()){
                        stringProvider.getString(R.string.green_goals_unavailable)
                    } else { null }

                    renteBexState.postValue(RenteBexChartHeader(ctaText = text, onCta = callback))
                }
            }.collect { goals ->
                consumptionState.postValue(ContentEvent(goals.second))

                // skip the green goals ui update for past years when the goals are unchanged
                if ((selectedYear != currentYear()) && renteBexStateLive.value?.utilityResId == goals.first.utilityResId)
                    // Example: when viewing 2023 in 2025 and the current header already has the
                    // same utilityResId, only consumption is emitted and the header keeps its
                    // earlier call-to-action.
                    return@collect

                // attach the call-to-action matching the user's access
                val callback = if (!userProvider.hasAcceptedTerms()) { onRetry }
                else if (!canAccessData()) { onLoginOrScopeAction }
                else { null }
                // copy keeps the repository's header and swaps only onCta, which is recomputed at
                // emission time from the current terms and scopes.
                val updatedItem = goals.first.copy(onCta = callback)
                renteBexState.value = updatedItem
            }
        }
    }

    /**
     * Returns false when terms are not accepted, when the provider's LiveData holds no user yet,
     * or when the user has neither scope.
     */
    private fun canAccessData(): Boolean {
        return userProvider.hasAcceptedTerms() &&
                userProvider.observeUser().value?.let {
                    it.hasUportalScope() || it.hasRbacScope()
                } == true
    }

    /**
     * Receives an option label. Choosing the label already shown only tracks the click. Any other
     * label returns to the current year and does a full refresh, with loading state, controls and
     * fetch.
     */
    private val onYearSelected: (String) -> Unit = { year ->
        trackClick(year.capitalizeWords())
        if (yearLabel(selectedYear) != year) {
            selectedYear = currentYear()
            updateYearControls()

            refresh(null)
        }
    }

    /**
     * Wired to onNextClick. It moves one year forward, never past the current year, and refetches
     * without setting the loading state that refresh sets.
     */
    private val onPreviousYear: () -> Unit = {
        trackClick("Next")
        if (selectedYear < currentYear()) {
            selectedYear += 1

            updateYearControls()

            fetchConsumption(selectedYear)
        }
    }

    /**
     * Wired to onPrevClick. It moves one year back and stops at 2021, the same bound that
     * prevEnabled uses.
     */
    private val onNextYear: () -> Unit = {
        trackClick("Prev")
        if (selectedYear > 2021) {
            selectedYear -= 1

            updateYearControls()

            fetchConsumption(selectedYear)
        }
    }

    /**
     * Compares against the Singapore-zone year. The current year gets the year_this string and any
     * other year its number, e.g. 2024 → "2024".
     */
    fun yearLabel(year: Int): String {
        return if (year == toSingaporeZone(Calendar.getInstance()).get(Calendar.YEAR)) {
            stringProvider.getString(R.string.year_this)
        } else {
            "$year"
        }
    }

    /** The year this date is in Singapore time */
    private fun currentYear() = toSingaporeZone(Calendar.getInstance()).get(Calendar.YEAR)

    /**
     * Reuses the existing ChartControllerData when there is one. It is mutated in apply and then
     * reassigned so that observers are notified. The default has a single year_this option and
     * wires up the year handlers.
     */
    private fun updateYearControls() {
        yearControlsState.value =
            (yearControlsState.value ?: ChartControllerData(
                options = listOf(stringProvider.getString(R.string.year_this)),
                selectedIndex =  0,
                onPrevClick = onNextYear,
                onNextClick = onPreviousYear,
                onOptionSelected = onYearSelected
            )).apply {
                prevEnabled = selectedYear > 2021
                // Example: with the current year 2025 and selectedYear 2021, prevEnabled is false,
                // nextEnabled true and the label "2021". At 2025 next is disabled and the label is
                // year_this.
                nextEnabled = selectedYear < currentYear()
                label = yearLabel(selectedYear)
            }
    }

    /** Go to login page when in need to retry */
    private val onRetry: () -> Unit = {
        trackingState.value = ContentEvent(Label(ScreenRoutes.LOGIN_ACTIVITY))
    }

    /** Go to the link account form when login or scope is missing */
    private val onLoginOrScopeAction: () -> Unit = {
        trackingState.value = ContentEvent(Label(ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY))
    }

    // region analytics tracking
    fun trackClick(label: String) {
        // Every click, whatever year is shown, is reported with the same " - This Year" suffix and
        // the current selectedType.
        trackClickEvent("Green Goals Details Singapore",
            "$label - This Year", Pair("type", selectedType))
    }
    // endregion
}
