/*
 * Shows a quest's description and terms and conditions on a "how it works" screen. newInstance
 * puts the quest and a profile-invite flag into the arguments. onViewModelInitialized reads the
 * quest back and writes its description and tnc into the view model's values, or logs an error
 * when the quest is absent. screenViewTrackData records an extra screen view only when the screen
 * was opened from the profile invite flow, then returns whatever the base class returns.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComponentBinding
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.QuestMoreInfoViewModel

@AndroidEntryPoint
class QuestDescriptionTncFragment : Hilt_QuestDescriptionTncFragment<ComponentBinding>() {

    companion object {
        const val TAG = "QuestDescriptionTnc"
        private const val PROFILE_INVITE_FRIEND = "profile_invite_friend"

        /**
         * The quest may be null, which leads to the error log instead of content;
         * profileInviteFriend defaults to false, so other callers trigger no extra tracking.
         */
        fun newInstance(quest: GreenUpQuest?, profileInviteFriend: Boolean = false) =
            QuestDescriptionTncFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the lookup in onViewModelInitialized.
                    putParcelable("arg_quest", quest)
                    putBoolean(PROFILE_INVITE_FRIEND, profileInviteFriend)
                }
            }
    }

    @get:LayoutRes
    override val containerLayoutId: Int
        get() = R.layout.fragment_refer_a_friend_quest_more_info
    override val viewModel by viewModels<QuestMoreInfoViewModel>()

    /**
     * Returns the base extras unchanged.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = super.defaultViewModelCreationExtras

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.how_it_works_title))
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        val quest = arguments?.getParcelable<GreenUpQuest>("arg_quest")
        if (quest != null) {
            // Only a non-null quest reaches these writes, so the view model never receives partial
            // data from a missing argument.
            viewModel.description.value = quest.description
            viewModel.termsAndConditions.value = quest.tnc
        } else {
            // Lazily creates the shared dispatcher before logging the error.
            val dispatcher = LogDispatcher.instance ?: run {
                // The null check is repeated inside the lock so two callers racing past the first
                // check create only one instance.
                synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                }
                LogDispatcher.instance
            }
            // The instance property is nullable, so the safe call is still needed even after it
            // was just assigned.
            dispatcher?.log(TAG, "quest is null", LogLevel.ERROR)
        }
    }

    override fun screenViewTrackData(): TrackData? {
        // The comparison with true treats missing arguments the same as a false flag, so no
        // tracking call is made.
        if (arguments?.getBoolean(PROFILE_INVITE_FRIEND, false) == true) {
            viewModel.trackScreenView(
                "Invite a Friend - How it works Screen",
                "Profile"
            )
        }
        // The tracking call is a side effect; the returned data comes from the base class in both
        // cases.
        return super.screenViewTrackData()
    }
}
