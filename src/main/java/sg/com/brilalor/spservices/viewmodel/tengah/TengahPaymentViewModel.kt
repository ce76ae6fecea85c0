package sg.com.brilalor.spservices.viewmodel.tengah

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.event.ContentEvent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.form.FormField
import app.form.FormValidator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.api.request.tengah.CoolingPaymentRequest
import sg.com.brilalor.spservices.api.request.tengah.EWSProductRequest
import sg.com.brilalor.spservices.model.resource.ResourceError.ErrorType
import app.form.RegexValidator
import app.repository.FcuRepository
import app.viewmodel.coroutines.FieldValidators
import app.viewmodel.coroutines.FormValidationViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.tengah.EligibleProduct
import sg.com.brilalor.spservices.api.response.tengah.RetrievePaymentEligibility
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class TengahPaymentViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator,
    val stringProvider: StringResolver,
    private val tengahProvider: FcuRepository
) : FormValidationViewModel(vmInjectionWrapper, formValidator) {

    /**
     * The postal code must match six digits, such as 123456.
     */
    val postalCodeField = FieldValidators.textFieldBuilder(R.id.postalCodeEditText).apply {
        validators.add(RegexValidator("[0-9]{6}"))
    }.build()

    /**
     * Block, floor and unit fields carry no validators beyond those textField itself adds.
     */
    val premiseBlockField = FieldValidators.textField(R.id.premiseBlockEditText)

    val floorField = FieldValidators.textField(R.id.floorEditText)

    val unitNoField = FieldValidators.textField(R.id.unitNoEditText)

    /**
     * The pattern is three digits and then one letter of either case, such as 567a.
     */
    val last4NricField = FieldValidators.textFieldBuilder(R.id.last4NricEditText).apply {
        validators.add(RegexValidator("[0-9]{3}[A-Za-z]"))
    }.build()

    private val _eligibilityResult = MutableLiveData<ContentEvent<RetrievePaymentEligibility>>()
    val eligibilityResultLiveData: LiveData<ContentEvent<RetrievePaymentEligibility>>
        get() {
            return _eligibilityResult
        }

    private val _eligibleProductResult = MutableLiveData<ContentEvent<EligibleProduct>>()
    val eligibleProductResultLiveData: LiveData<ContentEvent<EligibleProduct>>
        get() {
            return _eligibleProductResult
        }

    private val _errorResult = MutableLiveData<ContentEvent<ResourceError>>()
    val errorResultLiveData: LiveData<ContentEvent<ResourceError>>
        get() {
            return _errorResult
        }

    /**
     * All five fields are passed to initFormValidation, so the form's state covers each of them.
     */
    init {
        initFormValidation(arrayOf(
            postalCodeField,
            premiseBlockField,
            floorField,
            unitNoField,
            last4NricField
        ))
    }

    private fun fieldText(field: FormField<*>): String = field.value?.toString().orEmpty().trim()

    /**
     * Asks the cooling service for the indoor cooling units' payment due at the typed address (the
     * owner's NRIC ending in the typed four characters): the payment, or the error, is posted.
     */
    suspend fun eligibilityPayment() {
        askForAddress(::CoolingPaymentRequest, tengahProvider::getPaymentEligibility, _eligibilityResult)
    }

    /**
     * Asks the cooling service for the warranty and servicing products the unit at the typed
     * address may buy: the products, or the error, are posted.
     */
    suspend fun eligibilityProduct() {
        askForAddress(::EWSProductRequest, tengahProvider::getEligibleProducts, _eligibleProductResult)
    }

    /** Sends [call] the [request] of the typed address; its answer goes to [result], its error to the error result. */
    private suspend fun <R, T> askForAddress(
        request: (String, String, String, String, String) -> R,
        call: (R) -> Flow<ResourceV2<T>>,
        result: MutableLiveData<ContentEvent<T>>
    ) {
        call(request(fieldText(premiseBlockField), fieldText(floorField), fieldText(unitNoField),
            fieldText(postalCodeField), fieldText(last4NricField))
        ).handleErrorAndEmptyBody { _errorResult.value = ContentEvent(it) }
            .collect { result.value = ContentEvent(it) }
    }

    /** A payment that is not found or not yet due shows the warning art; other errors the failure art. */
    @DrawableRes
    fun getEligiblePaymentDialogIcon(errorType: ErrorType): Int = when (errorType) {
        ErrorType.PRODUCT_NOT_FOUND, ErrorType.CCS_APPLICATION_NOT_FOUND, ErrorType.NOT_KEY_COLLECTION_DATE -> R.drawable.warning_240_px
        else -> R.drawable.fail_2_240_px
    }

    @StringRes
    fun getEligiblePaymentDialogTitle(errorType: ErrorType): Int = when (errorType) {
        ErrorType.PRODUCT_NOT_FOUND, ErrorType.CCS_APPLICATION_NOT_FOUND -> R.string.mytengah_payment_not_found_title
        ErrorType.NOT_KEY_COLLECTION_DATE -> R.string.mytengah_payment_not_due_title
        else -> R.string.mytengah_payment_error_title
    }

    @StringRes
    fun getEligiblePaymentDialogMessage(errorType: ErrorType): Int = when (errorType) {
        ErrorType.PRODUCT_NOT_FOUND, ErrorType.CCS_APPLICATION_NOT_FOUND -> R.string.mytengah_application_not_found
        ErrorType.INVALID_PILOT_DU -> R.string.warning_duplicate_account
        ErrorType.NOT_KEY_COLLECTION_DATE -> R.string.apply_keypickup_error_message_date
        else -> R.string.generic_error
    }

    @DrawableRes
    fun getEligibleProductDialogIcon(errorType: ErrorType): Int = getEligiblePaymentDialogIcon(errorType)

    @StringRes
    fun getEligibleProductDialogTitle(errorType: ErrorType): Int = when (errorType) {
        ErrorType.PRODUCT_NOT_FOUND, ErrorType.CCS_APPLICATION_NOT_FOUND -> R.string.mytengah_product_not_found_title
        else -> R.string.mytengah_payment_error_title
    }

    /** Errors that a new attempt may clear (the dialog's button asks again) get "Try again". */
    @StringRes
    fun getEligibleProductDialogCta(errorType: ErrorType): Int = when (errorType) {
        ErrorType.PRODUCT_NOT_FOUND, ErrorType.SERVICENOW_ERROR -> R.string.try_again
        else -> R.string.ok
    }

    /** Click event of the payment screens, named by screen and button. */
    fun trackClickEvent(screenName: String, value: String, extra: Pair<String, String>? = null) {
        super.trackClickEvent(screenName, value, *listOfNotNull(extra).toTypedArray())
    }
}
