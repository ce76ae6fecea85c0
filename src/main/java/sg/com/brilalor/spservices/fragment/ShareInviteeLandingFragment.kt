package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.ReferralShareMetaData
import sg.com.brilalor.spservices.viewmodel.ShareInviteeViewModel

/**
 * The landing of a share invite (ShareInviteeDialogActivity, from a `share_invite?email=` link): it
 * names the e-mail the premise was shared with, and its Sign up and Log in buttons
 * (ShareInviteeLandingFragment_ViewBinding) go on with that e-mail.
 */
class ShareInviteeLandingFragment : Hilt_ShareInviteeLandingFragment() {

    override val viewModel: ShareInviteeViewModel by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_share_invitee_landing

    @JvmField
    var textViewSubtitle: TextView? = null

    @JvmField
    var shareReceiverEmail: String? = null

    @JvmField
    var referralShareMetaData: ReferralShareMetaData? = null

    @JvmField
    var signUpFlow = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shareReceiverEmail = arguments?.getString(ARG_EMAIL)
        referralShareMetaData = viewModel.referralShareMetaData
        unbinder = ShareInviteeLandingFragment_ViewBinding(this, view)
        textViewSubtitle?.text = getString(R.string.share_invitee_landing_subtitle, shareReceiverEmail.orEmpty())
    }

    companion object {
        private const val ARG_EMAIL = "sg.com.brilalor.spservices.ShareReceiverEmail"

        fun newInstance(email: String?) = ShareInviteeLandingFragment().apply {
            arguments = Bundle().apply { putString(ARG_EMAIL, email) }
        }
    }
}
