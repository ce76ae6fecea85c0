/*
 * Fragment for the mailing-list subscription activity quest. It supplies the quest id and button
 * label, and its call-to-action runs the view model's subscription inside viewModel.onIO. Once the
 * view model is ready, it listens for two outcomes: an error event claims the activity reward and
 * sets isClaimedLeaves, while an info message is tracked as a failure result and shown in the
 * default error dialog.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import app.analytics.TextContentObserver
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

/**
 * Fragment for completing the 'Subscribe to mailing list' activity quest.
 */
@AndroidEntryPoint
class SubscribeMailActivityFragment : Hilt_SubscribeMailActivityFragment() {

    override val questId get() = "A-SUBSCRIBE-MAILING-LIST"

    override val ctaLabel: String
        get() = getString(R.string.action_btn_participate_lbl)

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCta() {
        viewModel.onIO {
            viewModel.subscribeMailingList()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            // The reward is claimed under this fragment's quest id with the "ACTIVITY" kind, and
            // the flag is set right after the call.
            viewModel.claimActivityReward(questId, "ACTIVITY")
            isClaimedLeaves = true
        })
        viewModel.infoMessage.observe(viewLifecycleOwner, TextContentObserver(context) {
            trackFailureResultEvent(it)
            showDefaultErrorDialog(it)
        })
    }

    /**
     * The button stays enabled whatever the quest or view state.
     */
    override fun shouldEnableCta() = true

    companion object {
        /**
         * The quest goes into the arguments under "arg_quest", but refreshCallback is only a field
         * on the instance, so it is not restored if the system recreates the fragment.
         */
        fun newInstance(quest: GreenUpQuest, refreshCallback: (() -> Unit)? = null) = SubscribeMailActivityFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg_quest", quest)
            }
            this.refreshCallback = refreshCallback
        }
    }
}
