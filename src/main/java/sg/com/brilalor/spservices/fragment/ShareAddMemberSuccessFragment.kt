package sg.com.brilalor.spservices.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.util.ViewUtils.setOnClick
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberViewModel
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * The invite to a premise was sent (after ShareAddMemberFragment and the other add-member screens):
 * says to whom, and Done closes the add-member screen with RESULT_OK, so that the screen that opened
 * it lists the new member or invite.
 */
@AndroidEntryPoint
class ShareAddMemberSuccessFragment : Hilt_ShareAddMemberSuccessFragment<ShareAddMemberSuccessFragment.Binding>() {

    override val viewModel: ShareAddMemberViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Binding = { inflater, group, attach ->
        val view = inflater.inflate(R.layout.fragment_share_add_member_success, group, attach)
        Binding(view, view.findViewById(R.id.textViewMessage)!!, view.findViewById(R.id.buttonClose)!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textViewMessage.text = getString(R.string.share_add_member_success, arguments?.getString(ARG_MEMBER_ADDRESS).orEmpty())
        binding.buttonClose.setOnClick {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    /** The views of fragment_share_add_member_success. */
    class Binding(
        private val root: View,
        val textViewMessage: SpTextView,
        val buttonClose: SpButton
    ) : ViewBinding {
        override fun getRoot(): View = root
    }

    companion object {
        private const val ARG_MEMBER_ADDRESS = "arg_member_address"

        /** [memberAddress]: the e-mail the invite went to. */
        fun newInstance(memberAddress: String): ShareAddMemberSuccessFragment = ShareAddMemberSuccessFragment().apply {
            arguments = Bundle().apply { putString(ARG_MEMBER_ADDRESS, memberAddress) }
        }
    }
}
