package sg.com.brilalor.spservices.viewmodel.tengah

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.event.ContentEvent
import app.form.FormValidator
import app.form.RegexValidator
import app.repository.FcuRepository
import app.viewmodel.coroutines.FieldValidators
import app.viewmodel.coroutines.FormValidationViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.tengah.EligibleProduct
import sg.com.brilalor.spservices.api.response.tengah.RetrievePaymentEligibility
import sg.com.brilalor.spservices.model.resource.ResourceError

class TengahPaymentViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    formValidator: FormValidator?,
    private val stringProvider: StringResolver,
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
        initFormValidation(
            postalCodeField,
            premiseBlockField,
            floorField,
            unitNoField,
            last4NricField
        )
    }
}
