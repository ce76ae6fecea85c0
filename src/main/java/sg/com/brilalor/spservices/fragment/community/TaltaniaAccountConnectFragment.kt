/*
 * Collects a mobile number and acceptance of the terms, and enables the send button only when the
 * validator reports a valid number and the terms box is checked. The view model is scoped to the
 * activity, so the merchant id stored in otpReference here is still there on the verify page.
 * Pressing send records a click, hides the keyboard and calls showLoading(true). A true event on
 * loading then opens the verify page.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentTaltaniaAccountConnectBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.viewmodel.greenup.LinkTaltaniaViewModel
import viewbinding.viewBinding

/**
 * Connect your Taltania account: the user's mobile number and the terms; "Send OTP" sends the
 * code to the number, and [TaltaniaVerifyOtpFragment] (sharing [LinkTaltaniaViewModel] in the
 * activity) checks it.
 */
@AndroidEntryPoint
class TaltaniaAccountConnectFragment : Hilt_TaltaniaAccountConnectFragment() {

    private val binding by viewBinding(FragmentTaltaniaAccountConnectBinding::bind)
    override val viewModel: LinkTaltaniaViewModel by activityViewModels()
    override val containerLayoutId = R.layout.fragment_taltania_account_connect

    /**
     * Both flags start false, so the button stays disabled until the box is checked and the
     * validator posts a valid result.
     */
    private var termsAccepted = false
    private var numberValid = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.greenup_connect_your_account_title)
        // The reward's merchant goes with the code when it is verified.
        viewModel.otpReference = arguments?.getString(ARG_MERCHANT_ID).orEmpty()

        binding.editTextMobileNumber.doAfterTextChanged {
            // Every edit is passed to the validator under the field's id; a null text is sent as
            // an empty string.
            viewModel.formValidator.onFieldChanged(R.id.editTextMobileNumber, it?.toString().orEmpty())
        }
        binding.checkBoxTerms.setOnCheckedChangeListener { button, isChecked ->
            onTermsCheckedChanged(this, button, isChecked)
        }
        binding.buttonSendOtp.setOnClick {
            viewModel.trackClickEvent("GreenUP Connect Your Taltania Account", "Send OTP Button")
            baseActivity?.hideKeyboardFromFocus()
            viewModel.showLoading(true)
        }
        // Sets the starting state, which is disabled, before any change arrives.
        updateSendButton()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.validationChangedEvent.observe(viewLifecycleOwner, EventObserver { valid ->
            numberValid = valid
            updateSendButton()
        })
        // The code was sent: verify it on the next page.
        viewModel.loading.observe(viewLifecycleOwner, EventObserver { sent ->
            if (sent) {
                navigateTo(TaltaniaVerifyOtpFragment.newInstance())
            }
        })
    }

    override fun screenViewTrackData() = TrackScreenViewHelper.buildScreenView(
        "GreenUP Connect Your Taltania Account Screen",
        "GreenUP"
    )

    private fun updateSendButton() {
        binding.buttonSendOtp.isEnabled = termsAccepted && numberValid
    }

    companion object {
        private const val ARG_MERCHANT_ID = "arg_merchant_id"

        /**
         * A null merchant id is stored as is and later read back as an empty reference.
         */
        fun newInstance(merchantId: String?) = TaltaniaAccountConnectFragment().apply {
            arguments = Bundle().apply { putString(ARG_MERCHANT_ID, merchantId) }
        }

        /** The terms check box: sending the code needs the terms accepted. */
        @JvmStatic
        fun onTermsCheckedChanged(fragment: TaltaniaAccountConnectFragment, button: CompoundButton, isChecked: Boolean) {
            // Each change rechecks both conditions, so unchecking the box disables the button even
            // when the number is valid.
            fragment.termsAccepted = isChecked
            fragment.updateSendButton()
        }
    }
}
