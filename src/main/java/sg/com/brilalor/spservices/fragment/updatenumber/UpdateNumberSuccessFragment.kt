/*
 * Shows the final screen of a mobile number change: a dialog-style layout with a success image, a
 * title, and a message that ends with the new number in bold. newInstance stores the new number
 * and a flag telling whether the change went through the MFA path in the fragment arguments.
 * doBindings reads the number to build the message, and onStart reads the flag to send a result
 * analytics event. Both the OK button and the back press finish the hosting activity instead of
 * going back to earlier steps.
 */
package sg.com.brilalor.spservices.fragment.updatenumber

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.UpdateDisplayNameResultBinding
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel

class UpdateNumberSuccessFragment : Hilt_UpdateNumberSuccessFragment<UpdateDisplayNameResultBinding>() {
    /**
     * Scoped to the activity, so this is the same view model instance that the OTP screens before
     * it used.
     */
    override val viewModel: UpdateNumberViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> UpdateDisplayNameResultBinding
        get() = { inflater, group, _ -> UpdateDisplayNameResultBinding.inflate(inflater, group, false) }

    override fun doBindings() {
        super.doBindings()
        updateActionBarStyle(titleRes = R.string.update_mobile_number)
        val imageView = binding.dialogBase.imageViewStatus
        imageView.setVisible(true)
        binding.dialogBase.buttonPositive.text = getString(R.string.ok)
        binding.dialogBase.buttonPositive.setOnClick {
            baseActivity?.finish()
        }
        imageView.setImageResource(R.drawable.success_2_240_px)
        binding.dialogBase.titleText.text = getString(R.string.update_number_success_title)
        arguments?.let {
            val message = getString(R.string.update_mobile_number_success)
            val text = message + " " + it.getString(ARG_KEY_NUMBER, "")
            // Bold the new number that follows the message
            val spannable = SpannableString(text)
            // The span starts one past the message so the joining space stays plain; e.g. a
            // message of length 18 plus " 91234567" gives text length 27 and bolds indices 19 to
            // 27, just the number.
            spannable.setSpan(StyleSpan(Typeface.BOLD), message.length + 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.dialogBase.messageText.text = spannable
        }
    }

    override fun onInterceptBackPress(): Boolean {
        // Back works like the OK button, closing the whole flow rather than returning to the OTP
        // screens.
        baseActivity?.finish()
        return true
    }

    override fun onStart() {
        super.onStart()
        arguments?.let {
            // A missing flag reads as false and is reported as "Non-MFA Success"; because this
            // runs in onStart, the event is sent again each time the fragment restarts.
            val mfaFlow = it.getBoolean(ARG_KEY_MFA_FLOW)
            viewModel.trackCustomResultEvent("Result", "Update Mobile Number", if (mfaFlow) "MFA Success" else "Non-MFA Success")
        }
    }

    companion object {
        private const val ARG_KEY_NUMBER = "arg_key_number"
        private const val ARG_KEY_MFA_FLOW = "arg_key_mfa_flow"
        /**
         * newNumber may be left out and defaults to an empty string, but mfaFlow has no default
         * and must always be passed.
         */
        fun newInstance(newNumber: String = "", mfaFlow: Boolean): UpdateNumberSuccessFragment {
            val fragment = UpdateNumberSuccessFragment()
            val args = Bundle()
            args.putString(ARG_KEY_NUMBER, newNumber)
            args.putBoolean(ARG_KEY_MFA_FLOW, mfaFlow)
            fragment.arguments = args
            return fragment
        }
    }

}
