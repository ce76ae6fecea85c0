/*
 * Second step of a mobile number update: the user types the six-digit code sent to the new number
 * and submits it. The new number arrives through the arguments, fills the prompt text, and is
 * passed to enrolNewNumberCoroutine each time the parent class calls requestSendOtp. Submitting
 * runs VerifyMfaCoroutine on the activity-scoped view model. Results come back through the
 * LiveData streams observed in onViewModelInitialized, which restart the countdown, show error
 * text, or move on to UpdateNumberSuccessFragment. Back press asks for confirmation before
 * finishing the activity.
 */
package sg.com.brilalor.spservices.fragment.updatenumber

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import app.analytics.TextContentObserver
import app.event.EventObserver
import app.util.ViewUtils.setOnClick
import app.viewmodel.coroutines.enrolNewNumberCoroutine
import app.viewmodel.coroutines.VerifyMfaCoroutine
import dialog.DialogConfig
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel

class VerifyNewOtpFragment : Hilt_VerifyNewOtpFragment() {

    override val viewModel: UpdateNumberViewModel by activityViewModels()

    /**
     * Set only when the arguments hold the key; newInstance always stores it, but without it the
     * reads below would throw UninitializedPropertyAccessException.
     */
    private lateinit var newNumber: String

    override fun doBindings() {
        setTitle(R.string.update_mobile_number)
        arguments?.let {
            // return@let leaves only the let block, so a null value leaves newNumber unassigned.
            newNumber = it.getString(ARG_NEW_NUMBER) ?: return@let
        }
        binding.textViewTitle.text = getString(R.string.please_check_sms)
        binding.textViewNewNumber.text = getString(R.string.otp_send_to, newNumber)
        binding.editTextOtp.setInputLength(6)
        binding.buttonSubmit.setOnClick {
            viewModel.trackClickEvent("Update Mobile Number - Verify New Number", "Submit Button")
            val otp = binding.editTextOtp.text.toString()
            // The code is read when the button is tapped. Its outcome does not come back from this
            // call; it arrives through the observers set in onViewModelInitialized.
            viewModel.onIO { VerifyMfaCoroutine(viewModel, otp).run() }
        }

        binding.editTextOtp.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Enabled only at exactly six characters, matching the input length set above;
                // e.g. five digits keep it disabled. Any edit also hides the last error.
                binding.buttonSubmit.isEnabled = editable?.length == 6
                binding.textViewOtpErrorMessage.visibility = View.GONE
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // A finished resend clears the old error and restarts the parent's countdown timer.
        viewModel.resendResult.observe(viewLifecycleOwner, EventObserver {
            binding.textViewOtpErrorMessage.visibility = View.GONE
            startOtpCountDownTimer()
        })
        // This stream's text is shown as an error and the resend button appears; both steps need a
        // non-null context.
        viewModel.successEvent.observe(viewLifecycleOwner, TextContentObserver(context) {
            binding.textViewOtpErrorMessage.visibility = View.VISIBLE
            binding.textViewOtpErrorMessage.text = it
            context?.let {
                showResendButton(it)
            }
        })
        viewModel.countdown.observe(viewLifecycleOwner, EventObserver {
            viewModel.trackCustomResultEvent("Result", "Update Mobile Number - Verify New Number", "Success")
            // Passing true makes the success screen log its result as "MFA Success".
            navigateTo(UpdateNumberSuccessFragment.newInstance(viewModel.trimMobile().toString(), true))
        })

        // Unlike the observer above, this one logs a failure and shows the text but does not bring
        // back the resend button.
        viewModel.messageEvent.observe(viewLifecycleOwner, TextContentObserver(context) {
            viewModel.trackCustomResultEvent("Result", "Update Mobile Number - Verify New Number", "Failure")
            binding.textViewOtpErrorMessage.visibility = View.VISIBLE
            binding.textViewOtpErrorMessage.text = it
        })
        // The first OTP goes out from VerifyOldOtpFragment.onViewModelInitialized (super), through
        // this class's requestSendOtp.
    }

    override fun onInterceptBackPress(): Boolean {
        baseActivity?.let {
            val title = getString(R.string.discard_changes)
            val subTitle = getString(R.string.discard_update_number_confirm_message)
            val okCta = getString(R.string.proceed)
            val cancelCta = getString(R.string.cancel)
            // Only the positive button has an action: it finishes the activity and drops the
            // change. The method returns true whether or not baseActivity exists.
            it.showListDialog(
                DialogConfig(
                    0,
                    title = title,
                    message = subTitle,
                    positiveButtonText = okCta,
                    negativeButtonText = cancelCta,
                    positiveAction = { baseActivity?.finish() }
                )
            )
        }
        return true
    }

    override fun screenViewTrackData(): TrackData = TrackScreenViewHelper.buildScreenView(
        "Update Mobile Number Screen - Verify New Number",
        "Profile"
    )

    companion object {
        private const val ARG_NEW_NUMBER = "arg_new_number"
        fun newInstance(newNumber: String = ""): VerifyNewOtpFragment {
            val fragment = VerifyNewOtpFragment()
            val args = Bundle()
            args.putString(ARG_NEW_NUMBER, newNumber)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The resent flag only adds a click event; every call, first or repeated, enrols the same
     * newNumber again.
     */
    override fun requestSendOtp(resent: Boolean) {
        if (resent) {
            viewModel.trackClickEvent("Update Mobile Number - Verify New Number", "Resend OTP Button")
        }
        viewModel.onIO { viewModel.enrolNewNumberCoroutine(newNumber) }
    }
}
