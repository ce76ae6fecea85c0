/*
 * Fills the shared result layout with a failure image, a title and a general error text. Its only
 * action pops the parent fragment manager's back stack.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.UpdateDisplayNameResultBinding
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.UpdateDisplayNameViewModel

/** The server refused the new display name: OK goes back to the form. */
@AndroidEntryPoint
class UpdateDisplayNameFailedFragment : Hilt_UpdateDisplayNameFailedFragment<UpdateDisplayNameResultBinding>() {

    override val viewModel: UpdateDisplayNameViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> UpdateDisplayNameResultBinding =
        UpdateDisplayNameResultBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button pops the top entry of parentFragmentManager, not the activity, so the user
        // stays in the same screen flow.
        binding.showResult(R.drawable.fail_2_240_px, getString(R.string.update_display_name_failed_title),
            getString(R.string.text_error_message)) { parentFragmentManager.popBackStack() }
    }

    companion object {
        /**
         * There are no arguments, so every instance shows the same content.
         */
        fun newInstance() = UpdateDisplayNameFailedFragment()
    }
}
