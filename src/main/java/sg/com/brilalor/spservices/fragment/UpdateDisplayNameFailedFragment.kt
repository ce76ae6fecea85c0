package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import app.databinding.UpdateDisplayNameResultBinding
import app.util.ViewUtils.setOnClick
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.UpdateDisplayNameViewModel
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

/** The server refused the new display name: OK goes back to the form. */
@AndroidEntryPoint
class UpdateDisplayNameFailedFragment : Hilt_UpdateDisplayNameFailedFragment<UpdateDisplayNameResultBinding>() {

    override val viewModel: UpdateDisplayNameViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> UpdateDisplayNameResultBinding =
        UpdateDisplayNameResultBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val status = binding.dialogBinding
        (status.secondaryView as ImageView).setImageResource(R.drawable.fail_2_240_px)
        (status.titleText as SpTextView).text = getString(R.string.update_display_name_failed_title)
        status.messageText.text = getString(R.string.text_error_message)
        val ok = status.secondaryButton as SpButton
        ok.text = getString(R.string.ok)
        ok.setOnClick { parentFragmentManager.popBackStack() }
    }

    companion object {
        fun newInstance() = UpdateDisplayNameFailedFragment()
    }
}
