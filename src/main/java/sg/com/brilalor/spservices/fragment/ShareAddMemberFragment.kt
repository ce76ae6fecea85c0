/*
 * Shows a form that takes an email address and sends an invite to add a member to a premises. The
 * premises id and address travel as fragment arguments built by newInstance and are read back in
 * onCreate, before any view exists. The base form machinery validates the email field; its
 * callbacks style that field and enable or disable the send button. Sending posts a ShareAddMember
 * through the view model's repository, and the successEvent observed once the view model is ready
 * opens the success screen with the entered email.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.form.EmailTextWatcher
import app.util.ViewUtils.setOnClick
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ShareAddMember
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberViewModel
import databinding.FragmentShareAddMemberBinding

@AndroidEntryPoint
class ShareAddMemberFragment : Hilt_ShareAddMemberFragment<FragmentShareAddMemberBinding>() {

    override val viewModel: ShareAddMemberViewModel by viewModels()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentShareAddMemberBinding =
        FragmentShareAddMemberBinding::inflate

    override val scrollingView: ViewGroup get() = binding.scrollView

    /**
     * Stays null when the fragment is created without arguments, and then tapping send posts
     * nothing.
     */
    private var mId: String? = null
    private var mAddress: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mId = arguments?.getString(ARG_PREMISES_ID)
        mAddress = arguments?.getString(ARG_PREMISES_ADDRESS)
    }

    override fun onFieldValidated(@IdRes fieldId: Int, valid: Boolean) {
        if (fieldId == R.id.editTextEmail) {
            // Styles both the email field and its example hint from the same validity flag.
            setFormFieldValid(binding.editTextEmail, binding.emailExample, valid)
        }
    }

    override fun onFormValidated(valid: Boolean) {
        // The send button stays enabled only while the whole form passes validation.
        binding.buttonSendInvite.isEnabled = valid
    }

    override fun onResume() {
        super.onResume()
        binding.editTextEmail.requestFocus()
        createFakeToolbarOverlayEffect(2131891499)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFieldsForValidation(R.id.editTextEmail)
        super.onViewCreated(view, savedInstanceState)

        binding.editTextAddress.setText(mAddress)

        binding.buttonSendInvite.setOnClick {
            viewModel.trackCommonGaClick("Add Member - Send Invite", "Send Invite Button")
            baseActivity?.hideKeyboardFromFocus()
            mId?.let {
                // The email comes from the view model's value rather than the EditText, and the
                // third field is always an empty string.
                viewModel.repository.postAddMember(ShareAddMember(it, viewModel.email.value.toString(), ""))
            }
        }

        binding.editTextEmail.addTextChangedListener(EmailTextWatcher(binding.editTextEmail, viewModel))
        // Revalidates the email field on every focus change, passing the fragment's current
        // visibility along with the focus state.
        binding.editTextEmail.setOnFocusChangeListener { _, hasFocus ->
            viewModel.formValidator().validateField(R.id.editTextEmail, hasFocus, isVisible)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.successEvent.observe(viewLifecycleOwner, EventObserver {
            // The success screen gets the EditText's text at the moment the event fires, not the
            // value that was posted.
            navigateTo(ShareAddMemberSuccessFragment.newInstance(binding.editTextEmail.text.toString()))
        })
    }

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView("Add Member Screen", "Accounts")

    companion object {

        private const val ARG_PREMISES_ID = "arg_premises_id"
        private const val ARG_PREMISES_ADDRESS = "arg_premises_address"

        // Keeping both values in the arguments bundle lets them survive recreation, since onCreate
        // reads them from there.
        fun newInstance(id: String, address: String): ShareAddMemberFragment {
            return ShareAddMemberFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PREMISES_ID, id)
                    putString(ARG_PREMISES_ADDRESS, address)
                }
            }
        }
    }
}
