/*
 * Adds form validation to the data binding base. Once the view model is initialized, it subscribes
 * to the FormValidationViewModel's events. The whole-form result goes to onFormValidated, and each
 * field's Int id with a valid flag goes to onFieldValidated. setFormFieldValid gives subclasses
 * one way to show a field as valid or invalid.
 */
package sg.com.brilalor.spservices.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewmodel.CreationExtras
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import app.viewmodel.coroutines.FormValidationViewModel

abstract class BaseFormDataBindingFragment<DB : ViewDataBinding> : BaseDataBindingFragment<DB>() {

    /**
     * Returns no extras, so ViewModel factories get none of the default extras the Fragment would
     * otherwise supply.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    abstract override val viewModel: FormValidationViewModel

    // The fields to validate are given with setFieldsForValidation (BaseFragment adds them).

    /**
     * setFieldsForValidation must be called before this runs; a value assigned afterwards is not added
     * to the validator here.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Register events
        viewModel.validationChangedEvent.observe(viewLifecycleOwner, EventObserver { it: Boolean ->
            onFormValidated(it)
        })

        // These observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        viewModel.fieldValidEvent.observe(viewLifecycleOwner, EventObserver { it: Int ->
            onFieldValidated(it, true)
        })

        viewModel.fieldInvalidEvent.observe(viewLifecycleOwner, EventObserver { it: Int ->
            onFieldValidated(it, false)
        })
    }

    abstract fun onFormValidated(valid : Boolean)

    abstract fun onFieldValidated(resId : Int, valid : Boolean)

    /**
     * A valid field hides the error view and uses the normal edit text background; an invalid one
     * shows the error view and a red border.
     */
    fun setFormFieldValid(formFieldView: View, errorView: View, isValid: Boolean) {
        errorView.visibility = if (isValid) View.GONE else View.VISIBLE
        formFieldView.setBackgroundResource(if (isValid) R.drawable.sp_lumi_edittext else R.drawable.red_rounded_border_edittext)
    }
}
