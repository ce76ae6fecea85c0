package sg.com.brilalor.spservices.viewmodel.meterreading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.analytics.TextContent
import dialog.DialogConfig
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.form.FormField
import app.form.FormValidator
import app.form.RegexValidator
import app.form.RequiredRule
import app.repository.MeterReadingRepository
import app.viewmodel.coroutines.ViewModelDependencies
import brarodor.BaseMeterReadingViewModel
import brarodor.getMeterDetails as loadMeterDetails
import brarodor.submitMeterInternal
import brarodor.submitMeterPublic
import validation.Validator
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.meterreading.MeterModel
import sg.com.brilalor.spservices.model.meterreading.StartDateEndDateMeterDialogModel
import sg.com.brilalor.spservices.model.meterreading.SubmitMeterReadingRequestModel
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * The results of a meter scan (MeterIdResultFragment, MeterReadingResultFragment): the meter that
 * the scanned or typed meter number names, then the reading's submission, with the submission
 * token of the signed-in user's premise or, without one, as a public reading.
 */
class BraroDorResultViewModel(
    dependencies: ViewModelDependencies,
    formValidator: FormValidator,
    val meterReadingRepository: MeterReadingRepository,
    val stringProvider: StringResolver,
    private val userProvider: UserProvider
) : BaseMeterReadingViewModel(dependencies, formValidator) {

    val featureToggleManager: FeatureToggleManager = dependencies.featureToggleManager

    val mutableAlertDialog = MutableLiveData<ContentEvent<DialogConfig>>()
    val alertDialog: LiveData<ContentEvent<DialogConfig>> = mutableAlertDialog

    val mutableDateDialog = MutableLiveData<ContentEvent<StartDateEndDateMeterDialogModel>>()
    val dateDialog: LiveData<ContentEvent<StartDateEndDateMeterDialogModel>> = mutableDateDialog

    /** Raised to go back to the scan and try again. */
    val mutableLoading = MutableLiveData<ConsumableEvent>()
    val loading: LiveData<ConsumableEvent> = mutableLoading

    private val mutableSuccess = MutableLiveData<ContentEvent<Boolean>>()
    val success: LiveData<ContentEvent<Boolean>> = mutableSuccess

    val mutableErrorDialog = MutableLiveData<TextContent>()
    val mutableSubmissionToken = MutableLiveData<ContentEvent<String>>()

    val mutableMessage = MutableLiveData<ContentEvent<String?>>()
    val message: LiveData<ContentEvent<String?>> = mutableMessage

    val user: LiveData<User> get() = userProvider.user

    /**
     * The mobile number to be answered on (asked without a submission token), prefilled with the
     * user's: a Singapore mobile, 8 digits from 8 or 9, with or without +65.
     */
    val mobileField: FormField<CharSequence> = FormField.Builder<CharSequence>(R.id.editTextMobile).apply {
        defaultValue = ""
        validators.add(RequiredRule)
        validators.add(RegexValidator("^(\\+65)?([89])([0-9]){7}$"))
    }.build()

    init {
        // The reading field of MeterReadingResultFragment: required and valid for the meter's
        // rules (isValidReading).
        readingField = FormField.Builder<CharSequence>(R.id.editTextMeterReading).apply {
            defaultValue = ""
            validators.add(RequiredRule)
            validators.add(Validator { isValidReading(it as? CharSequence ?: "") })
        }.build()
        initFormValidation(arrayOf<FormField<*>>(mobileField, readingField))
    }

    /** The meter number as given, without surrounding blanks; set by [getMeterDetails]. */
    var trimmedMeterId: String = ""

    private val mutableMeterReading = MutableLiveData<String>()

    /** The reading as it stands in the reading field. */
    fun meterReading(): LiveData<String> {
        mutableMeterReading.value = readingField.value?.toString()
        return mutableMeterReading
    }

    /** Looks up the meter with this number and its submission period. */
    fun getMeterDetails(meterNo: String) {
        trimmedMeterId = meterNo.trim()
        onMain { loadMeterDetails(trimmedMeterId) }
    }

    /**
     * Submits the reading field's value for the meter: with the premise's submission token when
     * there is one, otherwise as a public reading.
     */
    fun submitReading(meterId: String, submissionToken: String?, imageRefId: String?, isManual: Boolean) {
        val reading = readingField.value?.toString().orEmpty()
        val mode = if (isManual) SUBMIT_MODE_MANUAL else SUBMIT_MODE_SCAN
        if (isLoggedIn() && !submissionToken.isNullOrEmpty()) {
            val request = SubmitMeterReadingRequestModel()
            request.submissionToken = submissionToken
            request.readings = arrayOf(
                SubmitMeterReadingRequestModel.MeterReadingRequestModel(meterId, reading, imageRefId, mode)
            )
            onMain { submitMeterInternal(request) }
        } else {
            onMain { submitMeterPublic(meterId, null, !isManual) }
        }
    }

    /** The number without what trails its last digit (e.g. "1234567A" gives "1234567"). */
    fun stripTrailingNonDigits(meterNo: String): String = meterNo.trim().trimEnd { !it.isDigit() }

    fun postSuccess(success: Boolean) {
        mutableSuccess.value = ContentEvent(success)
    }

    /** The app's generic error, with a retry that goes back to the scan. */
    fun createAlertDialog(): ContentEvent<DialogConfig> = ContentEvent(
        DialogConfig(
            title = stringProvider.getString(R.string.material_alert_dialog_generic_error_title),
            message = stringProvider.getString(R.string.material_alert_dialog_generic_error_message),
            negativeButtonText = stringProvider.getString(R.string.material_alert_dialog_generic_error_negative_label),
            positiveButtonText = stringProvider.getString(R.string.material_alert_dialog_generic_error_positive_label),
            positiveAction = { mutableLoading.value = ConsumableEvent() },
            negativeAction = { postSuccess(true) }
        )
    )

    companion object {
        const val SUBMIT_MODE_MANUAL = "manual"
        const val SUBMIT_MODE_SCAN = "scan"
    }
}
