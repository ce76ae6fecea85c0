/*
 * A one-field form whose validation callbacks switch Save on and off. Save hides the keyboard and
 * shows a confirmation dialog on childFragmentManager. The dialog's fragment result, when it
 * carries selection 2, starts the update in the view model. The view model's updateResult or error
 * event then navigates to the succeed or failed screen, and each event is consumed so that it
 * navigates only once.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import app.form.EmailTextWatcher
import app.ui.ConfirmUpdateDisplayNameDialog
import app.util.ViewUtils.setOnClick
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentUpdateDisplayNameBinding
import sg.com.brilalor.spservices.viewmodel.UpdateDisplayNameViewModel

/**
 * Update display name (from the update-profile screen's display-name card): the new name is
 * checked as typed, Save asks for confirmation (ConfirmUpdateDisplayNameDialog) and then sends it;
 * the result opens the succeed or failed screen.
 */
@AndroidEntryPoint
class UpdateDisplayNameFragment : Hilt_UpdateDisplayNameFragment<FragmentUpdateDisplayNameBinding>() {

    override val viewModel: UpdateDisplayNameViewModel by viewModels()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUpdateDisplayNameBinding =
        FragmentUpdateDisplayNameBinding::inflate

    override val scrollingView: ViewGroup get() = binding.scrollView

    /**
     * Only the display-name field is handled, and its valid flag drives the error text that
     * setFormFieldValid shows.
     */
    override fun onFieldValidated(@IdRes fieldId: Int, valid: Boolean) {
        if (fieldId == R.id.editTextDisplayName) {
            setFormFieldValid(binding.editTextDisplayName, binding.textDisplayNameError, valid)
        }
    }

    override fun onFormValidated(valid: Boolean) {
        // Save can be pressed only while the whole form is valid.
        binding.buttonSave.isEnabled = valid
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on each resume, so it is back after returning from the result
        // screens.
        setTitle(R.string.update_display_name_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The field list is set before super.onViewCreated runs, so it is already in place when
        // the base class's onViewCreated starts.
        setFieldsForValidation(R.id.editTextDisplayName)
        super.onViewCreated(view, savedInstanceState)

        binding.editTextDisplayName.addTextChangedListener(EmailTextWatcher(binding.editTextDisplayName, viewModel))
        // The dialog answers 2 for confirm; cancel closes it without an answer.
        childFragmentManager.setFragmentResultListener(CONFIRM_KEY, viewLifecycleOwner) { _, result ->
            if (result.getInt(SELECTION) == 2) {
                // getInt gives 0 for a missing key, so a result without a selection never starts
                // the update.
                viewModel.updateDisplayName()
            }
        }
        binding.buttonSave.setOnClick {
            viewModel.trackClickEvent("Profile - Manage Profile", "Save Display Name Button")
            baseActivity?.hideKeyboardFromFocus()
            // The dialog is shown on the same childFragmentManager that holds the CONFIRM_KEY
            // listener, which is tied to viewLifecycleOwner.
            ConfirmUpdateDisplayNameDialog().show(childFragmentManager, CONFIRM_KEY)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // isPending together with consume means a redelivered event, for example after coming back
        // to this screen, does not navigate twice.
        viewModel.updateResult.observe(viewLifecycleOwner) { event ->
            if (event.isPending) {
                event.consume()
                // The name shown on success is read from the field at this moment and trimmed, so
                // "  abc " becomes "abc".
                navigateTo(UpdateDisplayNameSucceedFragment.newInstance(binding.editTextDisplayName.text.toString().trim()))
            }
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error.isPending) {
                error.consume()
                // Every error event leads to the same failed screen, whatever the error holds.
                navigateTo(UpdateDisplayNameFailedFragment.newInstance())
            }
        }
    }

    companion object {
        private const val CONFIRM_KEY = "confirm_updated_display_name"
        private const val SELECTION = "sg.com.brilalor.spservices.selection"

        fun newInstance() = UpdateDisplayNameFragment()
    }
}
