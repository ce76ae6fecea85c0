package sg.com.brilalor.spservices.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.OpenAccountFormBinding
import app.event.EventObserver
import app.form.EmailTextWatcher
import app.ui.LinkAccountFeedbackDialog
import app.util.ViewUtils.setOnClick
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.request.LinkUtilityRequestV2
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.UtilitiesViewModel

/**
 * The link-account form (LinkAccountFormActivity): the utilities account number, the premise's
 * postal code and the account holder's NRIC (last four); Next is enabled once all three are valid
 * and links the account. A linked account closes the screen with RESULT_OK; a refusal shows the
 * view model's message or its feedback dialog.
 */
@AndroidEntryPoint
class UtilitiesFormFragment : Hilt_UtilitiesFormFragment<OpenAccountFormBinding>() {

    override val viewModel: UtilitiesViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OpenAccountFormBinding = { inflater, group, _ ->
        OpenAccountFormBinding.bind(inflater.inflate(R.layout.fragment_utilities_form, group, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFieldsForValidation(R.id.editTextAccountNumber, R.id.editTextPostal, R.id.editTextNric)
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            listOf(accountNumberField, postalField, nricField).forEach { field ->
                field.addTextChangedListener(EmailTextWatcher(field, viewModel))
            }
            nextButton.isEnabled = false
            nextButton.setOnClick { doLinkAccount() }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        viewModel.accountStateLiveData.observe(viewLifecycleOwner, EventObserver {
            baseActivity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        viewModel.messageStateLiveData.observe(viewLifecycleOwner, defaultErrorHandler)
        viewModel.dialogStateLiveData.observe(viewLifecycleOwner, EventObserver { feedback ->
            var dialog: LinkAccountFeedbackDialog? = null
            dialog = LinkAccountFeedbackDialog(requireContext(), feedback,
                onContactUs = { dialog?.dismiss(); viewModel.openContactUs() },
                onForgotPassword = { dialog?.dismiss(); viewModel.openContactUs() },
                onTryAgain = { dialog?.dismiss() },
                onVisitWebpage = { dialog?.dismiss(); viewModel.openBusinessPortal() })
            dialog.show()
        })
    }

    override fun onFieldValidated(resId: Int, valid: Boolean) {
        when (resId) {
            R.id.editTextAccountNumber -> setFormFieldValid(binding.accountNumberField, binding.accountNumberExample, valid)
            R.id.editTextPostal -> setFormFieldValid(binding.postalField, binding.postalExample, valid)
            R.id.editTextNric -> setFormFieldValid(binding.nricField, binding.nricExample, valid)
        }
    }

    override fun onFormValidated(valid: Boolean) {
        binding.nextButton.isEnabled = valid
    }

    /** Links the account that the three fields name. */
    fun doLinkAccount() {
        baseActivity?.hideKeyboardFromFocus()
        viewModel.linkRequest = LinkUtilityRequestV2(
            viewModel.accountNumberField.value.toString(),
            viewModel.postalField.value.toString(),
            viewModel.nricField.value.toString(),
            SOURCE
        )
        viewModel.linkAccount()
    }

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView("Link Utilities Account Form Screen", "Accounts")

    companion object {
        /** Where the link request comes from: this app. */
        private const val SOURCE = "app"

        fun newInstance() = UtilitiesFormFragment()
    }
}
