/*
 * Shows the message given to newInstance under the remove-card title, with Remove and Cancel
 * buttons. Remove posts a fragment result through the parent fragment manager and pops the back
 * stack; Cancel only pops. A listener therefore hears from this screen only when the user chose to
 * remove.
 */
package sg.com.brilalor.spservices.fragment.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import app.databinding.FragmentConfirmRemoveCardBinding
import app.util.ViewUtils.setOnClick
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel

/**
 * Asks before a saved card is removed, with the warning the manage-card screen worked out for it.
 * Remove answers `confirm_remove_card_request_code` with `args_should_remove` true; both buttons go
 * back to the card.
 */
@AndroidEntryPoint
class ConfirmRemoveCardFragment : Hilt_ConfirmRemoveCardFragment<FragmentConfirmRemoveCardBinding>() {

    /**
     * Taken from the activity's store, so this is the same ManagePaymentViewModel that the
     * activity's other fragments get with activityViewModels.
     */
    override val viewModel: ManagePaymentViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentConfirmRemoveCardBinding =
        FragmentConfirmRemoveCardBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.remove_card_title)
        // A fragment built without newInstance has no message and shows empty text instead of
        // failing.
        binding.textViewMessage.text = arguments?.getString(ARG_MESSAGE).orEmpty()
        binding.buttonRemove.text = getString(R.string.remove_card)
        binding.buttonCancel.text = getString(R.string.cancel)
        binding.buttonRemove.setOnClick {
            setFragmentResult(REQUEST_KEY, bundleOf(ARG_SHOULD_REMOVE to true))
            parentFragmentManager.popBackStack()
        }
        binding.buttonCancel.setOnClick { parentFragmentManager.popBackStack() }
    }

    companion object {
        private const val ARG_MESSAGE = "arg_message"
        /**
         * These keys are private, so whoever listens for the result must repeat the literal
         * request key and read the boolean under the same flag key.
         */
        private const val REQUEST_KEY = "confirm_remove_card_request_code"
        private const val ARG_SHOULD_REMOVE = "args_should_remove"

        /**
         * The message travels in the arguments, so a recreated fragment still shows it.
         */
        fun newInstance(message: String) = ConfirmRemoveCardFragment().apply {
            arguments = bundleOf(ARG_MESSAGE to message)
        }
    }
}
