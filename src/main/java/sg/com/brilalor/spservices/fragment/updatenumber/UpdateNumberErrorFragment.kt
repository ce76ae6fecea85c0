/*
 * Shows the failure result when a new mobile number is not approved. It sets a failure image, a
 * message and detail text, and a try-again button. The view model is shared with the activity.
 * Each time the fragment starts, it records a result-tracking event for the non-MFA failure.
 */
package sg.com.brilalor.spservices.fragment.updatenumber

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.UpdateDisplayNameResultBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

@AndroidEntryPoint
class UpdateNumberErrorFragment : Hilt_UpdateNumberErrorFragment<UpdateDisplayNameResultBinding>() {

    override val viewModel: UpdateNumberViewModel by activityViewModels()

    override val bindingInflater
        get() = UpdateNumberErrorBindingInflater

    override val defaultViewModelCreationExtras get() = CreationExtras.Empty

    override fun doBindings() {
        // The base bindings run first, then this screen overrides the title, image, button and
        // texts.
        super.doBindings()

        updateActionBarStyle(titleRes = R.string.btn_edit_mobile)

        binding.dialogBase.imageViewStatus.setVisible(true)
        binding.dialogBase.buttonPositive.text = getString(R.string.btn_try_again)
        binding.dialogBase.imageViewStatus.also {
            it.setImageResource(R.drawable.fail_2_240_px)
        }
        // Despite its try-again label, the button finishes the whole activity instead of returning
        // to an earlier step.
        binding.dialogBase.buttonPositive.setOnClick {
            baseActivity?.finish()
        }

        binding.dialogBase.textViewMessage.text = getString(R.string.alert_mobile_not_approved_message)
        binding.dialogBase.textViewDetail.text = getString(R.string.alert_mobile_not_approved_description)
    }

    /**
     * Tracking sits in onStart, so it fires again whenever the fragment returns to the started
     * state, not only on first display.
     */
    override fun onStart() {
        super.onStart()
        viewModel.trackCustomResultEvent("Result", "Update Mobile Number", "Non-MFA Failure")
    }

    companion object {
        fun newInstance() = UpdateNumberErrorFragment()
    }

}
