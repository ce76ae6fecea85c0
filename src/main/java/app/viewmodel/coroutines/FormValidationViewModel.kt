package app.viewmodel.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ContentEvent
import app.form.FormField
import app.form.FormValidationListener
import app.form.FormValidator
import app.form.FormValidatorHolder
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * Base view model for screens with validated forms. Extends [BaseViewModel]
 * and implements [FormValidationListener] and [FormValidatorHolder].
 *
 * Validation callbacks are republished as one-shot [ContentEvent]s:
 *  - `fieldValidEvent`: field id, posted from `fieldValidated` when `isValid == true`
 *  - `fieldInvalidEvent`: field id, posted from `fieldValidated` when `isValid == false`
 *  - `validationChangedEvent`: form validity, posted from `formValidated`
 */
abstract class FormValidationViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val formValidator: FormValidator,
) : BaseViewModel(vmInjectionWrapper), FormValidationListener, FormValidatorHolder {

    /**
     * Each result is wrapped in a ContentEvent so that observers handle it once.
     */
    private val _validationChangedEvent = MutableLiveData<ContentEvent<Boolean>>()
    val validationChangedEvent: LiveData<ContentEvent<Boolean>> = _validationChangedEvent

    private val _fieldValidEvent = MutableLiveData<ContentEvent<Int>>()
    val fieldValidEvent: LiveData<ContentEvent<Int>> = _fieldValidEvent

    private val _fieldInvalidEvent = MutableLiveData<ContentEvent<Int>>()
    val fieldInvalidEvent: LiveData<ContentEvent<Int>> = _fieldInvalidEvent

    /**
     * A field's result goes to exactly one of the two events, chosen by isValid.
     */
    override fun fieldValidated(fieldId: Int, isValid: Boolean) {
        if (isValid) {
            // Assigning value on MutableLiveData must happen on the main thread.
            _fieldValidEvent.value = ContentEvent(fieldId)
        } else {
            _fieldInvalidEvent.value = ContentEvent(fieldId)
        }
    }

    override fun formValidated(isValid: Boolean) {
        _validationChangedEvent.value = ContentEvent(isValid)
    }

    override fun formValidator(): FormValidator = formValidator

    /**
     * Subclasses pass the array of form fields they want validated by the form
     * validator. The validator then routes the validation callbacks into
     * [fieldValidated] / [formValidated].
     */
    fun initFormValidation(fields: Array<FormField<*>>) {
        // The listener is set after the fields are added, and it routes callbacks into
        // fieldValidated and formValidated.
        formValidator.addFields(fields)
        formValidator.setListener(this)
    }
}
