/*
 * Runs the screen where the user types a six-digit code to verify an account, passing the code and
 * resend requests to an activity-scoped LinkTaltaniaViewModel. The verify button and the keyboard
 * Done action send the typed text to the view model, and a resend click calls showLoading(false).
 * A false loading event restarts a one-minute local timer, and each tick asks the view model to
 * recompute the countdown. The timer LiveData it publishes controls the error text, the box border
 * and whether the resend link or the remaining time is shown. An error event closes the hosting
 * activity.
 */
package sg.com.brilalor.spservices.fragment.community

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentTaltaniaVerifyOtpBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.viewmodel.greenup.LinkTaltaniaViewModel
import app.util.ServerTime
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import app.util.toSpannedHtml
import viewbinding.viewBinding

@AndroidEntryPoint
class TaltaniaVerifyOtpFragment : Hilt_TaltaniaVerifyOtpFragment() {

    private val binding by viewBinding(FragmentTaltaniaVerifyOtpBinding::bind)
    /**
     * Scoped to the activity, so every fragment of the hosting activity that asks for it gets this
     * same instance.
     */
    override val viewModel: LinkTaltaniaViewModel by activityViewModels()
    override val containerLayoutId = R.layout.fragment_taltania_verify_otp

    /**
     * Holds the running resend timer; startCountDownTimer replaces it each time it runs.
     */
    private var resendOtpTimer: CountDownTimer? = null

    /**
     * Cancels the timer first so its ticks stop calling into the view model once the view is gone,
     * then resets the countdown the view model holds.
     */
    override fun onDestroyView() {
        stopCountDownTimer()
        viewModel.clearCountdown()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.greenup_verify_your_account_title)
        baseActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)

        binding.buttonVerifyOtp.setOnClick {
            viewModel.trackClickEvent(
                "GreenUP Verify Your Taltania Account",
                "Verify Button"
            )

            baseActivity?.hideKeyboardFromFocus()

            viewModel.showMessage(binding.editTextOtp.text.toString())
        }

        binding.textViewResendOtp.setOnClick {
            viewModel.trackClickEvent(
                "GreenUP Verify Your Taltania Account",
                "Resend OTP Button"
            )

            baseActivity?.hideKeyboardFromFocus()
            binding.editTextOtp.clearFocus()
            viewModel.showLoading(false)
        }

        binding.textViewVerifyOtpMessage.text = viewModel.getFormattedMobileNumber()

        binding.editTextOtp.setInputLength(6)
        binding.editTextOtp.doAfterTextChanged {
            // Enabled only at exactly six characters, matching setInputLength(6); for example,
            // five digits keep it disabled. Any edit also hides the last error.
            binding.buttonVerifyOtp.isEnabled = it != null && it.length == 6
            setVisible(binding.textViewOtpErrorMessage, false)
        }
        // Done submits like the verify button, but without tracking a click or hiding the
        // keyboard; returning false leaves other actions to default handling.
        binding.editTextOtp.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    viewModel.showMessage(v.text.toString())
                    true
                }
                else -> false
            }
        }

        binding.editTextOtp.setBoxDrawable(R.drawable.silver_rounded_border_edittext)
        binding.editTextOtp.clearFocus()
        // The border turns blue on focus; it returns to silver only when the timer observer sees a
        // blank message, not when focus is lost.
        binding.editTextOtp.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.editTextOtp.setBoxDrawable(R.drawable.blue_rounded_border_edittext)
            }
        }

        startCountDownTimer()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        viewModel.timer.observe(viewLifecycleOwner) {
            // A blank message hides the error and restores the silver border; a non-blank one is
            // rendered as HTML under a red border.
            if (it.message.isBlank()) {
                setVisible(binding.textViewOtpErrorMessage, false)
                binding.editTextOtp.setBoxDrawable(R.drawable.silver_rounded_border_edittext)
            } else {
                setVisible(binding.textViewOtpErrorMessage, true)
                binding.textViewOtpErrorMessage.text = it.message.toSpannedHtml()
                binding.editTextOtp.setBoxDrawable(R.drawable.red_rounded_border_edittext)
            }
            showCountDownState(it.countdown)
        }
        // A false loading event restarts the one-minute timer with a fresh start time; true is
        // ignored.
        viewModel.loading.observe(viewLifecycleOwner, EventObserver { it ->
            if (!it) {
                startCountDownTimer()
            }
        })
        // Any error event ends the hosting activity with RESULT_OK; the event's content is not
        // used.
        viewModel.error.observe(viewLifecycleOwner, EventObserver {
            baseActivity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    override fun screenViewTrackData() = TrackScreenViewHelper.buildScreenView(
        "GreenUP Verify Your Taltania Account Screen",
        "GreenUP"
    )

    /**
     * Cancels any previous timer first so that at most one from this field is ticking. The start
     * time is read once and captured, so every tick and the final onFinish pass the same reference
     * time, and millisUntilFinished is never used.
     */
    fun startCountDownTimer() {
        stopCountDownTimer()

        val lastOtpRequestTime = ServerTime.now()
        // Refreshes the remaining time every second for one minute
        resendOtpTimer = object : CountDownTimer(
            60 * 1000L,
            1000L
        ) {
            override fun onTick(millisUntilFinished: Long) {
                viewModel.updateCountdown(lastOtpRequestTime)
            }

            override fun onFinish() {
                viewModel.updateCountdown(lastOtpRequestTime)
            }
        }.start()
    }

    /**
     * A non-blank countdown hides the resend link and shows the time left; a blank one swaps them
     * back, so resend appears only when the view model reports no time remaining.
     */
    private fun showCountDownState(timer: String) {
        if (!timer.isBlank()) {
            setVisible(binding.textViewResendOtp, false)
            setVisible(binding.textViewRemainingTime, true)
            binding.textViewRemainingTime.text = timer.toSpannedHtml()
        } else {
            setVisible(binding.textViewRemainingTime, false)
            setVisible(binding.textViewResendOtp, true)
        }
    }

    private fun stopCountDownTimer() {
        if (resendOtpTimer != null) {
            resendOtpTimer?.cancel()
        }
    }

    companion object {

        fun newInstance() = TaltaniaVerifyOtpFragment()
    }
}
