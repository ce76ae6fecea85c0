/*
 * Collects a new mobile number for multi-factor sign-in and sends it on to OTP verification once
 * the user confirms. The view model comes from the activity, so the entered number and its
 * validation state are shared with anything else scoped to that activity. Focus and text changes
 * on the mobile field feed the view model's form validator. Its results come back through
 * onFieldValidated and onFormValidated, which show the error text and enable the submit button.
 * Submitting opens a confirmation dialog, and only its positive action tracks the click and
 * navigates onward.
 */
package sg.com.brilalor.spservices.fragment.updatenumber

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MobileNumberBinding
import dialog.DialogConfig
import app.form.EmailTextWatcher
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

@AndroidEntryPoint
class UpdateMfaNumberFragment : Hilt_UpdateMfaNumberFragment<MobileNumberBinding>() {

    override val viewModel: UpdateNumberViewModel by activityViewModels()

    override val bindingInflater
        get() = UpdateMfaNumberBindingInflater

    override val defaultViewModelCreationExtras get() = CreationExtras.Empty

    private fun proceedToUpdateNewMfaNumber() {
        viewModel.trackClickEvent("Update Mobile Number - MFA", "Update Button")
        // The number handed to the verification screen comes from trimMobile, not from the raw
        // field text.
        navigateTo(VerifyNewOtpFragment.newInstance(viewModel.trimMobile().toString()))
    }

    override fun doBindings() {
        binding.textViewUpdateMobileNote.visibility = View.VISIBLE
        // Each focus change reports three things to the validator: the field id, whether focus was
        // gained, and whether this fragment is currently visible.
        binding.editTextMobile.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            viewModel.formValidator().onFieldFocusChanged(view.id, hasFocus, isVisible)
        }
        binding.editTextMobile.addTextChangedListener(EmailTextWatcher(binding.editTextMobile, viewModel))

        binding.buttonSubmit.setOnClick {
            // The wording depends on hasMobileChanged. A changed number gets the
            // change-confirmation text and an unchanged one gets the plain submit text, but both
            // lead to the same proceed action.
            val message = if (viewModel.hasMobileChanged()) {
                getString(R.string.alert_change_mobile_mfa_description)
            } else {
                getString(R.string.alert_submit_mobile_mfa_description)
            }
            baseActivity?.showListDialog(DialogConfig(0, title = getString(R.string.confirmation), message = message,
                positiveButtonText = getString(R.string.proceed), negativeButtonText = getString(R.string.delete_modal_btn_cancel),
                positiveAction = { proceedToUpdateNewMfaNumber() }))
        }
    }

    /**
     * Only the mobile field id is handled and any other id is ignored. An invalid result shows the
     * error text, and a valid one hides it.
     */
    override fun onFieldValidated(id: Int, valid: Boolean) {
        when (id) {
            R.id.editTextMobile -> {
                binding.textNumberError.setVisible(!valid)
            }
        }
    }

    override fun onFormValidated(valid: Boolean) {
        binding.buttonSubmit.isEnabled = valid
    }

    override fun screenViewTrackData() = TrackScreenViewHelper.buildScreenView(
        "Update Mobile Number Screen - Enter New MFA Number", "Profile")

    /**
     * Returning true consumes the back press. Leaving happens only through the dialog's proceed
     * action, which finishes the whole activity rather than popping this fragment; without proceed
     * the user stays on this screen.
     */
    override fun onInterceptBackPress(): Boolean {
        baseActivity?.showListDialog(DialogConfig(0, title = getString(R.string.discard_changes),
            message = getString(R.string.exit_modal_desc), positiveButtonText = getString(R.string.proceed),
            negativeButtonText = getString(R.string.delete_modal_btn_cancel),
            positiveAction = { baseActivity?.finish() }))
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The mobile field is registered for validation before the base setup in
        // super.onViewCreated runs.
        setFieldsForValidation(binding.editTextMobile.id)
        super.onViewCreated(view, savedInstanceState)
        updateActionBarStyle(titleRes = R.string.btn_edit_mobile)
    }

    companion object {
        fun newInstance() = UpdateMfaNumberFragment()
    }

}
