/*
 * Shows the confirmation screen after an email change, reusing the confirm layout with success
 * texts and the new address filled in from code. The address can come from the fragment arguments
 * set by newInstance and from viewModel.newEmail(); both write textViewEmail, so the one that runs
 * last is shown. The only action, the back text, logs a click and finishes the host activity
 * without setting a result.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.UpdateEmailConfirmBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.UpdateEmailViewModel
import app.util.ViewUtils.onClick
import app.util.ViewUtils.setVisible

/**
 * This fragment shows the UI for successful update a signed in user email.
 */
@AndroidEntryPoint
class UpdateEmailSuccessFragment : Hilt_UpdateEmailSuccessFragment<UpdateEmailConfirmBinding>() {
    override val viewModel: UpdateEmailViewModel by activityViewModels()

    override val bindingInflater =
        { inflater: LayoutInflater, parent: ViewGroup?, _: Boolean ->
            UpdateEmailConfirmBinding.inflate(inflater, parent, false)
        }

    companion object {
        const val ARG_KEY_EMAIL = "arg_key_email"

        /**
         * With the default empty string, the email text starts out blank until the view model
         * value is applied.
         */
        fun newInstance(newEmail: String = ""): UpdateEmailSuccessFragment =
            UpdateEmailSuccessFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_EMAIL, newEmail)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateActionBarStyle(titleRes = 2131886917)
        // The shared confirm layout gets its image, header and message assigned here instead of
        // relying on layout defaults.
        binding.imageViewEmail.setImageResource(R.drawable.email_240_px)
        binding.textViewHeader.setText(R.string.update_email_success_title)
        binding.textViewMessage.setText(R.string.update_email_success_message)
        arguments?.let {
            // Falls back to an empty string when the key is absent.
            binding.textViewEmail.setText(it.getString(ARG_KEY_EMAIL, ""))
        }
        binding.textViewBack.apply {
            setVisible(true)
            onClick {
                viewModel.trackClickEvent(
                    "Profile - Pending Email Verification",
                    "Back To Profile Button"
                )
                // Finishes without setResult, unlike the RESULT_OK close path in
                // UpdateEmailFragment.
                baseActivity?.finish()
            }
        }
    }

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView(
            "Profile - Email Confirmation Screen",
            "Profile"
        )

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        binding.textViewEmail.text = viewModel.newEmail()
    }
}
