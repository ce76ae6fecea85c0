package sg.com.brilalor.spservices.activity

import android.os.Bundle
import androidx.activity.viewModels
import base.Hilt_InviteFriendActivity
import app.event.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.fragment.community.ReferAFriendActivityFragment
import sg.com.brilalor.spservices.viewmodel.InviteFriendViewModel

/**
 * Shows [ReferAFriendActivityFragment] for the quest loaded by [InviteFriendViewModel].
 */
@AndroidEntryPoint
class InviteFriendActivity : Hilt_InviteFriendActivity() {

    /**
     * Scoped to this activity, so the view model and its loaded quest survive configuration
     * changes.
     */
    private val inviteFriendViewModel by viewModels<InviteFriendViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Progress is turned on before the quest is observed, so it shows while the quest loads.
        setProgressVisible(true)
        inviteFriendViewModel.quest.observe(this, EventObserver { quest ->
            // Only add the fragment on a fresh start; after recreation it is restored by the system
            savedInstanceState ?: showFragment(ReferAFriendActivityFragment.newInstance(quest))
        })
    }
}
