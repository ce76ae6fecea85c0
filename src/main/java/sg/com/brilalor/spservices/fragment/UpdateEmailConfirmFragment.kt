package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.UpdateEmailConfirmBinding
import app.event.EventObserver
import app.util.ViewUtils.onClick
import app.util.ViewUtils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.UpdateEmailViewModel

/**
 * The new e-mail's confirm step (after UpdateEmailFragment): shows the address; its button sends
 * it, and once the server took it the success screen follows.
 */
@AndroidEntryPoint
class UpdateEmailConfirmFragment : Hilt_UpdateEmailConfirmFragment<UpdateEmailConfirmBinding>() {

    override val viewModel: UpdateEmailViewModel by activityViewModels()

    override val bindingInflater =
        { inflater: LayoutInflater, parent: ViewGroup?, _: Boolean ->
            UpdateEmailConfirmBinding.inflate(inflater, parent, false)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateActionBarStyle(titleRes = 2131886917)
        binding.textViewHeader.setText(R.string.update_email_confirm_title)
        binding.textViewEmail.text = viewModel.newEmail()
        binding.textViewMessage.setText(R.string.update_email_confirm_message)
        binding.buttonSubmit.apply {
            setVisible(true)
            onClick {
                viewModel.trackClickEvent("Profile - Send Verification Email", "Send Verification Email Button")
                viewModel.updateEmail()
            }
        }
    }

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView("Profile - Send Verification Email Screen", "Profile")

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.emailUpdatedEvent.observe(viewLifecycleOwner, EventObserver {
            navigateTo(UpdateEmailSuccessFragment.newInstance(viewModel.newEmail()))
        })
    }

    companion object {
        fun newInstance() = UpdateEmailConfirmFragment()
    }
}
