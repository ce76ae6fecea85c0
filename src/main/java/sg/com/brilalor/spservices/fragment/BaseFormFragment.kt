/*
 * Wires form validation onto plain BaseFragment. After the view model is initialized, form-level
 * and per-field events from the FormValidationViewModel go to onFormValidated and
 * onFieldValidated. setFormFieldValid toggles the error view and the field background.
 */
package sg.com.brilalor.spservices.fragment

import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import app.viewmodel.coroutines.FormValidationViewModel

abstract class BaseFormFragment : BaseFragment() {

    /**
     * Empty extras mean ViewModel factories receive none of the Fragment's default creation
     * extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    abstract override val viewModel: FormValidationViewModel

    // The fields to validate are given with setFieldsForValidation (BaseFragment adds them).

    /**
     * Call setFieldsForValidation before this call; later changes are not passed to the validator
     * here.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Register events
        viewModel.validationChangedEvent.observe(viewLifecycleOwner, EventObserver { it: Boolean ->
            onFormValidated(it);
        })

        // EventObserver wraps each callback; a field event carries the field's Int id, which is
        // passed on with true here and false below.
        viewModel.fieldValidEvent.observe(viewLifecycleOwner, EventObserver { it: Int ->
            onFieldValidated(it, true);
        })

        viewModel.fieldInvalidEvent.observe(viewLifecycleOwner, EventObserver { it: Int ->
            onFieldValidated(it, false);
        })
    }

    abstract fun onFormValidated(valid : Boolean)

    abstract fun onFieldValidated(resId : Int, valid : Boolean)

    fun setFormFieldValid(formFieldView: View, errorView: View, isValid: Boolean) {
        errorView.visibility = if (isValid) View.GONE else View.VISIBLE
        formFieldView.setBackgroundResource(if (isValid) R.drawable.sp_lumi_edittext else R.drawable.red_rounded_border_edittext)
    }
}
