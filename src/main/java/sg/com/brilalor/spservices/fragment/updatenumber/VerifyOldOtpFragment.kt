/*
 * Drives a one-time-code check for the user's existing phone number or, when no number is passed,
 * their existing email, before the number can be changed. Setup in doBindings reads the arguments
 * and picks the channel. onViewModelInitialized wires the shared activity view model's events and
 * then asks it to send the first code. Each send result starts a 30-second countdown driven by
 * server time, after which a resend link appears. Submitting the six-digit code calls the matching
 * verify method, and the view model's errorState event moves on to UpdateMfaNumberFragment.
 */
package sg.com.brilalor.spservices.fragment.updatenumber

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import databinding.VerifyOldOtpBinding
import app.event.EventObserver
import app.analytics.TextContentObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel
import app.util.ServerTime
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
open class VerifyOldOtpFragment : Hilt_VerifyOldOtpFragment<VerifyOldOtpBinding>() {

    companion object {

        const val OTP_CODE_LENGTH = 6
        private const val OTP_COUNT_DOWN_DURATION_IN_SECONDS = 30
        private const val MILLISECONDS_IN_SECOND = 1000L
        private const val OTP_COUNT_DOWN_DURATION_IN_MILLISECONDS =
            OTP_COUNT_DOWN_DURATION_IN_SECONDS * MILLISECONDS_IN_SECOND
        private const val OTP_COUNT_DOWN_INTERVAL_IN_MILLISECONDS = 500L

        private const val ARG_NUMBER = "arg_number"
        private const val ARG_EMAIL = "arg_email"

        /**
         * Both arguments are always written, defaulting to empty strings, so the lateinit fields
         * get set in doBindings; an empty oldNumber selects the email flow.
         */
        fun newInstance(oldNumber: String = "", email: String = "") =
            VerifyOldOtpFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_NUMBER, oldNumber)
                    putString(ARG_EMAIL, email)
                }
            }
    }

    /**
     * Scoped to the activity, so the same view model instance and its OTP state are shared with
     * the other update-number screens.
     */
    override val viewModel: UpdateNumberViewModel by activityViewModels()

    private var timer: CountDownTimer? = null
    private var isPhoneOtp = true
    private lateinit var oldNumber: String
    private lateinit var email: String

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VerifyOldOtpBinding
        get() = VerifyOldOtpBinding::inflate

    override fun doBindings() {
        updateActionBarStyle(titleRes = R.string.modify_mobile_number_verification)

        arguments?.getString(ARG_NUMBER)?.let { oldNumber = it }
        arguments?.getString(ARG_EMAIL)?.let { email = it }

        // Assumes both arguments were present; if the fragment was built without newInstance,
        // reading oldNumber here throws because the lateinit field was never assigned.
        isPhoneOtp = oldNumber.isNotEmpty()

        binding.editTextOtp.setInputLength(OTP_CODE_LENGTH)

        if (isPhoneOtp) {
            binding.textViewVerifyOtpMessage.text =
                getString(R.string.update_number_wrong_otp_text, oldNumber)
            binding.textViewVerifyOtpTitle.text = getString(R.string.update_mfa_number_verify_text)
        } else {
            binding.textViewVerifyOtpMessage.text =
                getString(R.string.verify_old_email_message, email)
            binding.textViewVerifyOtpTitle.text = getString(R.string.verify_old_email_title)
        }

        binding.buttonSubmit.setOnClick {
            viewModel.trackClickEvent(
                "Update Mobile Number - Verify Existing Number",
                "Submit Button",
            )
            verifyAndResetSmsMfa()
        }

        binding.editTextOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //Do Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //Do Nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Submit is enabled only at exactly six characters, so a partial code cannot be
                // sent; any edit also hides the previous error or status message.
                binding.buttonSubmit.isEnabled = s?.length == OTP_CODE_LENGTH
                binding.textViewOtpErrorMessage.isVisible = false
            }

        })
    }

    /**
     * Sends the typed code to the phone or email verify call chosen by isPhoneOtp, which was fixed
     * in doBindings.
     */
    private fun verifyAndResetSmsMfa() {
        if (isPhoneOtp) {
            val inputCode = binding.editTextOtp.text.toString()
            viewModel.verifyPhoneOtp(inputCode)
        } else {
            val inputCode = binding.editTextOtp.text.toString()
            viewModel.verifyEmailOtp(inputCode)
        }
    }

    /**
     * Short-circuits: while the view model reports a code as sent, this returns true without
     * consulting the parent handler.
     */
    override fun onInterceptBackPress(): Boolean =
        viewModel.isOtpSent || super.onInterceptBackPress()

    override fun onDestroyView() {
        // Stops pending ticks, which would otherwise write into the binding after the view is
        // gone.
        timer?.cancel()

        super.onDestroyView()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // A success message is shown in the same text view used for errors, and the resend link is
        // offered straight away.
        viewModel.successEvent.observe(
            viewLifecycleOwner,
            TextContentObserver(context) { successMessage ->
                binding.textViewOtpErrorMessage.isVisible = true
                binding.textViewOtpErrorMessage.text = successMessage

                context?.let(::showResendButton)
            })

        // Each send result clears old messages and restarts the countdown, so the resend link is
        // hidden until 30 seconds pass.
        viewModel.updateResult.observe(viewLifecycleOwner, EventObserver {
            binding.textViewOtpErrorMessage.isVisible = false
            startOtpCountDownTimer()
        })

        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            TextContentObserver(context) { errorMessage ->
                viewModel.trackCustomResultEvent(
                    "Result",
                    "Update Mobile Number - Verify Existing Number",
                    "Failure",
                )

                binding.textViewOtpErrorMessage.isVisible = true
                binding.textViewOtpErrorMessage.text = errorMessage
            })

        // This event is recorded as a successful result and leads to the next step of the number
        // update.
        viewModel.errorState.observe(viewLifecycleOwner, EventObserver {
            viewModel.trackCustomResultEvent(
                "Result",
                "Update Mobile Number - Verify Existing Number",
                "Success",
            )

            navigateTo(UpdateMfaNumberFragment.newInstance())
        })

        // Runs after the observers above are registered, so the response to this first send is
        // handled by them.
        requestSendOtp(fromResend = false)
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * Open so subclasses can change how codes are requested; only user-triggered resends are
     * tracked as clicks.
     */
    open fun requestSendOtp(fromResend: Boolean) {
        if (fromResend) {
            viewModel.trackClickEvent(
                "Update Mobile Number - Verify Existing Number",
                "Resend OTP Button",
            )
        }

        if (isPhoneOtp) {
            viewModel.postSmsChallengeOldNumber()
        } else {
            viewModel.sendEmailOtp()
        }
    }

    override fun screenViewTrackData(): TrackData? =
        TrackScreenViewHelper.buildScreenView(
            "Update Mobile Number Screen - Verify Existing Number",
            "Profile",
        )

    /**
     * Replaces the countdown text with a clickable link that requests a new code of the same kind.
     */
    fun showResendButton(context: Context) {
        SpanUtils.setLinkText(
            context,
            binding.textViewResendOtpMessage,
            R.string.login_resend_otp_letter,
            R.color.turquoise_blue,
            object : SpanUtils.ClickableLinkSpan() {
                override fun onClick(v: View) {
                    requestSendOtp(fromResend = true)
                }
            }
        )
    }

    fun startOtpCountDownTimer() {
        // Cancels any earlier timer so that a restart never leaves two timers writing the same
        // text view.
        timer?.cancel()
        // The countdown is measured against server time captured here, not against
        // millisUntilFinished, so each tick recomputes the remaining time from the clock.
        val lastOtpRequestTime = ServerTime.now()
        val currentContext: Context? = context
        // Runs for 30000 ms, ticking every 500 ms, so the displayed second is refreshed about
        // twice per second.
        timer = object : CountDownTimer(
            OTP_COUNT_DOWN_DURATION_IN_MILLISECONDS,
            OTP_COUNT_DOWN_INTERVAL_IN_MILLISECONDS
        ) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountDownUI(
                    currentContext,
                    ServerTime.now(),
                    lastOtpRequestTime
                )
            }

            // Uses the same computation as a tick; once at least 30 whole seconds have elapsed,
            // the resend link replaces the countdown.
            override fun onFinish() {
                updateCountDownUI(
                    currentContext,
                    ServerTime.now(),
                    lastOtpRequestTime
                )
            }
        }

        timer?.start()
    }

    fun updateCountDownUI(context: Context?, nowMillis: Long, lastOtpRequestTime: Long) {
        val millis = nowMillis
        // Integer division truncates: with 12400 ms elapsed, diffInSeconds is 12 and the text
        // shows 18 seconds, formatted as 00:18.
        val diff = millis - lastOtpRequestTime
        val diffInSeconds = diff / MILLISECONDS_IN_SECOND

        if (diffInSeconds >= OTP_COUNT_DOWN_DURATION_IN_SECONDS) {
            context?.let(::showResendButton)
        } else {
            val currentCountDownText = DateUtils.formatElapsedTime(
                OTP_COUNT_DOWN_DURATION_IN_SECONDS - diffInSeconds
            )
            val textMessage =
                context?.getString(
                    R.string.modify_mailing_address_otp_count_down_text_format,
                    currentCountDownText
                ) ?: return

            SpanUtils.setStyledTextDefaults(
                context,
                binding.textViewResendOtpMessage,
                textColor = android.R.color.black,
                text = textMessage,
                highlightRanges = listOf(Pair(textMessage.length - currentCountDownText.length, textMessage.length)),
            )
        }
    }
}
