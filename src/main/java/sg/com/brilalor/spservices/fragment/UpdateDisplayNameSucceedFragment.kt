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

/** The display name was changed: says to what, and OK closes the update-profile screen. */
@AndroidEntryPoint
class UpdateDisplayNameSucceedFragment : Hilt_UpdateDisplayNameSucceedFragment<UpdateDisplayNameResultBinding>() {

    override val viewModel: UpdateDisplayNameViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> UpdateDisplayNameResultBinding =
        UpdateDisplayNameResultBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.showResult(R.drawable.success_2_240_px, getString(R.string.update_display_name_succeed_title),
            getString(R.string.update_display_name_succeed_message, arguments?.getString(ARG_NAME).orEmpty())) {
            baseActivity?.finish()
        }
    }

    /** Back closes the screen too, so that the form is not shown again. */
    override fun onInterceptBackPress(): Boolean {
        baseActivity?.finish()
        return true
    }

    companion object {
        private const val ARG_NAME = "arg_name"

        fun newInstance(name: String) = UpdateDisplayNameSucceedFragment().apply {
            arguments = Bundle().apply { putString(ARG_NAME, name) }
        }
    }
}

/** Fills the result screen of a display-name update: picture, title, message and an OK button. */
internal fun UpdateDisplayNameResultBinding.showResult(image: Int, title: String, message: String, onOk: () -> Unit) {
    val status = dialogBinding
    (status.secondaryView as ImageView).setImageResource(image)
    (status.titleText as SpTextView).text = title
    status.messageText.text = message
    val ok = status.secondaryButton as SpButton
    ok.text = root.context.getString(R.string.ok)
    ok.setOnClick { onOk() }
}
