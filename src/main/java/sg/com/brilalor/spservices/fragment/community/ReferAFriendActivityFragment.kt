package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

/**
 * Fragment for the 'Refer a friend' activity quest: the button shares the user's referral link,
 * which the server gives as the quest's referral URL. A friend who signs up with it makes the
 * quest's leaves claimable.
 */
@AndroidEntryPoint
class ReferAFriendActivityFragment : Hilt_ReferAFriendActivityFragment() {

    override val questId get() = "REFER-A-FRIEND"

    override val ctaLabel: String
        get() = getString(R.string.profile_invite_friends)

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCta() {
        shareContentOnSocialMedia(viewModel.quest.referralURL)
    }

    override fun shouldEnableCta() = viewModel.quest.referralURL.isNotBlank()

    companion object {
        fun newInstance(quest: GreenUpQuest) = ReferAFriendActivityFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg_quest", quest)
            }
        }
    }
}
