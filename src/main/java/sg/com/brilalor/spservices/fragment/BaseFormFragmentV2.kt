/*
 * Form validation base built on BaseViewBindingFragment. It forwards the FormValidationViewModel's
 * whole-form result to onFormValidated, and each field's id with a valid flag to onFieldValidated.
 * It also offers setFormFieldValid to toggle an error view and field background. Unlike the other
 * two form bases, it keeps the parent's default creation extras.
 */
package sg.com.brilalor.spservices.fragment

import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import app.viewmodel.coroutines.FormValidationViewModel

abstract class BaseFormFragmentV2<VB : ViewBinding> : BaseViewBindingFragment<VB>() {

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    abstract override val viewModel: FormValidationViewModel

    // The fields to validate are given with setFieldsForValidation (BaseFragment adds them).

    /**
     * setFieldsForValidation must be called before this runs; a later call is not added here.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Register events
        viewModel.validationChangedEvent.observe(viewLifecycleOwner, EventObserver { it: Boolean ->
            onFormValidated(it);
        })

        viewModel.fieldValidEvent.observe(viewLifecycleOwner, EventObserver { it: Int ->
            onFieldValidated(it, true);
        })

        viewModel.fieldInvalidEvent.observe(viewLifecycleOwner, EventObserver { it: Int ->
            onFieldValidated(it, false);
        })
    }

    abstract fun onFormValidated(valid : Boolean)

    abstract fun onFieldValidated(resId : Int, valid : Boolean)

    /**
     * Pass the field and its error view; true hides the error and restores the normal background,
     * false shows the error with a red border.
     */
    fun setFormFieldValid(formFieldView: View, errorView: View, isValid: Boolean) {
        errorView.visibility = if (isValid) View.GONE else View.VISIBLE
        formFieldView.setBackgroundResource(if (isValid) R.drawable.sp_lumi_edittext else R.drawable.red_rounded_border_edittext)
    }
}
