package sg.com.brilalor.spservices.viewmodel.meterreading

import app.form.FormField
import sg.com.brilalor.spservices.R
import app.form.RequiredRule
import validation.Validator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenRoutes
import app.analytics.TextContent
import app.event.ContentEvent
import app.form.FormValidator
import app.meter.MeterSubmissionToken
import app.model.Label
import app.repository.MeterReadingRepository
import app.viewmodel.coroutines.ViewModelDependencies
import brarodor.BaseMeterReadingViewModel
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.meterreading.MeterModel
import sg.com.brilalor.spservices.model.meterreading.MeterSubmissionPeriodModel
import sg.com.brilalor.spservices.model.meterreading.UtilityType
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.widget.MeterReadingHeaderView

/**
 * Meter reading of the signed-in user's own premises (MeterReadingActivity and
 * MeterReadingMyPremisesActivity): the owned premises and the chosen one, its meters with the
 * submission period and token, the choice of a meter to submit for, and the submission.
 */
class MeterReadingViewModel(
    dependencies: ViewModelDependencies,
    formValidator: FormValidator,
    val repository: MeterReadingRepository,
    private val utilitiesProvider: UtilitiesProvider
) : BaseMeterReadingViewModel(dependencies, formValidator) {

    /** Why there is nothing to submit for, or null when there is. */
    enum class EmptyState {
        NO_PREMISES,
        ERROR,
        NO_METER_SUBMISSION_PERIOD,
        METER_READING_NOT_LOGGED_IN,
        METER_READING_NO_LINKED,
        METER_READING_NO_ACTIVE_CONTRACT
    }

    val featureToggleManager: FeatureToggleManager = dependencies.featureToggleManager

    val meterRepository: MeterReadingRepository get() = repository

    private val mutableEmptyState = MutableLiveData<EmptyState?>()
    val emptyState: LiveData<EmptyState?> = mutableEmptyState

    private val mutablePremises = MutableLiveData<List<PremiseResponseModel>?>()
    val premises: LiveData<List<PremiseResponseModel>?> = mutablePremises

    private val mutableSelectedPremise = MutableLiveData<PremiseResponseModel?>()
    val selectedPremise: LiveData<PremiseResponseModel?> = mutableSelectedPremise

    private val mutableMeters = MutableLiveData<List<MeterModel>?>()
    val meters: LiveData<List<MeterModel>?> = mutableMeters

    /**
     * The meters of every owned premise with their premise's submission token, for the scan to
     * match a meter number against.
     */
    private val mutableMeterReadings = MutableLiveData<ArrayList<MeterSubmissionToken>>()
    val meterReadings: LiveData<ArrayList<MeterSubmissionToken>> = mutableMeterReadings

    private val mutableSubmissionPeriod = MutableLiveData<MeterSubmissionPeriodModel?>()
    val submissionPeriod: LiveData<MeterSubmissionPeriodModel?> = mutableSubmissionPeriod

    private val mutableHeader = MutableLiveData<MeterReadingHeaderView.ViewData?>()
    val header: LiveData<MeterReadingHeaderView.ViewData?> = mutableHeader

    /** Whether the submission period is open (the electricity readings button shows with it). */
    private val mutableSubmitting = MutableLiveData<Boolean>()
    val submitting: LiveData<Boolean> = mutableSubmitting

    val navigationError = MutableLiveData<TextContent>()
    val readingsError = MutableLiveData<TextContent>()
    val errorEvent = MutableLiveData<TextContent>()

    val submissionNavigation = MutableLiveData<ContentEvent<MeterModel>>()
    val calendarReminder = MutableLiveData<ContentEvent<Unit>>()
    val viewReadings = MutableLiveData<ContentEvent<Unit>>()

    /** Whether an owned premise has a submission period open now. */
    val submitSuccess = MutableLiveData<ContentEvent<Boolean>>()

    /** The server's answer to a submitted reading (its html message). */
    val submitResult = MutableLiveData<ContentEvent<String>>()

    /** True once the meters of the chosen premise have come from the server. */
    var hasLoadedMeters: Boolean = false
        private set

    /** The submission token of the chosen premise's meters. */
    var lastPremiseId: String? = null
        private set

    /** Whether a premise may submit its reading to switch retailer (Open Electricity Market). */
    @get:JvmName("oemSubmitEnabled")
    val isOemSubmitEnabled: Boolean
        get() = isOemSubmitEnabled()

    fun isOemSubmitEnabled(): Boolean = getOwnedPremises().any { it.isEligibleForSignUp() }

    init {
        // The reading field of the submission screen (R.id.editTextReading): required and valid
        // for the chosen meter's rules (isValidReading).
        readingField = FormField.Builder<CharSequence>(R.id.editTextReading).apply {
            defaultValue = ""
            validators.add(RequiredRule)
            validators.add(Validator { isValidReading(it as? CharSequence ?: "") })
        }.build()
        initFormValidation(arrayOf<FormField<*>>(readingField))
        if (isLoggedIn()) fetchUtilityAccounts() else mutableEmptyState.value = EmptyState.METER_READING_NOT_LOGGED_IN
    }

    /** Loads the user's premises; the previously chosen one stays chosen while it is listed. */
    fun fetchUtilityAccounts() {
        onMain {
            utilitiesProvider.fetchUtilityAccounts()
                .handleError { mutableEmptyState.value = EmptyState.ERROR }
                .collect { account ->
                    val list = account?.premises.orEmpty().toList()
                    mutablePremises.value = list
                    val owned = getOwnedPremises()
                    mutableEmptyState.value = when {
                        list.isEmpty() -> EmptyState.METER_READING_NO_LINKED
                        owned.isEmpty() -> EmptyState.NO_PREMISES
                        owned.none { it.active == true } -> EmptyState.METER_READING_NO_ACTIVE_CONTRACT
                        else -> null
                    }
                    if (owned.isNotEmpty()) selectPremise(selectDefaultPremise(owned))
                }
        }
    }

    /** The premises that the user owns (not those shared with the user). */
    fun getOwnedPremises(): List<PremiseResponseModel> = premises.value.orEmpty().filter { isSharedOwner(it) }

    fun isSharedOwner(premise: PremiseResponseModel): Boolean = premise.sharedResourceDetails?.owner != false

    /** The chosen premise when it is among [premises], else the first active one, else the first. */
    fun selectDefaultPremise(premises: List<PremiseResponseModel>): PremiseResponseModel? {
        val current = selectedPremise.value
        return premises.firstOrNull { current != null && it.id == current.id }
            ?: premises.firstOrNull { it.active == true }
            ?: premises.firstOrNull()
    }

    fun selectPremise(premise: PremiseResponseModel?) {
        if (premise?.id != selectedPremise.value?.id || selectedPremise.value == null) {
            mutableSelectedPremise.value = premise
        }
    }

    /** Loads the meters, submission period and token of the chosen premise. */
    fun loadMeterReadings() {
        val premiseId = selectedPremise.value?.id ?: return
        hasLoadedMeters = false
        onMain {
            repository.fetchMeterReading(premiseId)
                .handleError {
                    mutableEmptyState.value = EmptyState.ERROR
                    navigationError.value = TextContent(it.message)
                }
                .collect { model ->
                    hasLoadedMeters = model != null
                    lastPremiseId = model?.submissionToken
                    val period = model?.latestSubmissionPeriod
                    mutableSubmissionPeriod.value = period
                    val open = period?.withinPeriod == true
                    mutableSubmitting.value = open
                    mutableEmptyState.value = if (period == null) EmptyState.NO_METER_SUBMISSION_PERIOD else null
                    mutableHeader.value = period?.let {
                        MeterReadingHeaderView.ViewData(
                            submissionPeriodTitle = it.title,
                            submissionPeriodStartDate = it.startDate,
                            submissionPeriodEndDate = it.endDate,
                            isWithinOpenWindow = open,
                            onLearnMore = { openHelp() },
                            onElecMeterReading = { viewReadings.value = ContentEvent(Unit) },
                            onSetCalendar = { calendarReminder.value = ContentEvent(Unit) }
                        )
                    }
                    mutableMeters.value = model?.meters?.toList().orEmpty()
                }
        }
    }

    /**
     * Looks at the meters of the given premises: [meterReadings] gets them all and [submitSuccess]
     * tells whether any premise's submission period is open now.
     */
    suspend fun checkWindowsForChiller(premiseIds: List<String>) {
        val all = ArrayList<MeterSubmissionToken>()
        var open = false
        for (premiseId in premiseIds) {
            repository.fetchMeterReading(premiseId)
                .handleError { readingsError.value = TextContent(it.message) }
                .collect { model ->
                    model?.meters?.forEach { meter ->
                        meter.meterId?.let { all.add(MeterSubmissionToken(it, model.submissionToken.orEmpty())) }
                    }
                    if (model?.latestSubmissionPeriod?.withinPeriod == true) open = true
                }
        }
        mutableMeterReadings.value = all
        submitSuccess.value = ContentEvent(open)
    }

    /** Picks the meter of this utility (the position of [UtilityType]) and opens its submission. */
    fun selectMeterType(meterType: Int) {
        val type = UtilityType.values().getOrNull(meterType)
        val meter = meters.value.orEmpty().firstOrNull { it.utilityType == type } ?: return
        if (submitting.value != true) {
            calendarReminder.value = ContentEvent(Unit)
            return
        }
        mutableMeter.value = ContentEvent(meter)
        submissionNavigation.value = ContentEvent(meter)
    }

    /** The placeholder's button: add a premise, link an account, view readings or try again. */
    fun onEmptyStateAction() {
        when (emptyState.value) {
            EmptyState.NO_PREMISES, EmptyState.METER_READING_NO_LINKED -> navigate(Label(ScreenRoutes.ADD_PREMISE_ACTIVITY))
            EmptyState.NO_METER_SUBMISSION_PERIOD -> viewReadings.value = ContentEvent(Unit)
            EmptyState.ERROR -> if (premises.value == null) fetchUtilityAccounts() else loadMeterReadings()
            else -> Unit
        }
    }

    /** Opens the Open Electricity Market page, where a reading is given to switch retailer. */
    fun navigateToOemSubmit() {
        navigateToWebView(vmInjectionWrapper.appConfigManager.preferences.readString("urls_oem_landing_url"))
    }

    /** Opens the meter reading help page. */
    fun openHelp() {
        navigateToWebView(vmInjectionWrapper.appConfigManager.preferences.readString("urls_faq_help"))
    }
}
