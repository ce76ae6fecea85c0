package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import app.analytics.ScreenRoutes
import app.model.Label
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.QuestId

/**
 * Fragment for the 'Share your utilities' activity quest (A-SHARE-UTILITIES): the button opens
 * the shared utilities, where members are invited. The leaves become claimable when the server counts the quest done.
 * The quest is one of QuestId's maintenance list: while the utilities system is under
 * maintenance the button opens the maintenance screen instead.
 */
@AndroidEntryPoint
class InviteFamilyActivityFragment : Hilt_InviteFamilyActivityFragment() {

    override val questId get() = QuestId.INVITE_MEMBERS

    override val ctaLabel: String
        get() = getString(R.string.greenup_invite_family_cta)

    override fun shouldEnableCta() = true

    override fun onCta() {
        if (viewModel.getMaintenanceStatus().isNullOrEmpty()) {
            viewModel.pendingNavigation = true
            baseActivity?.navigateTo(Label(ScreenRoutes.MANAGE_SHARED_UTILITIES_ACTIVITY))
        } else {
            navigateToMaintenance()
        }
    }

    companion object {
        fun newInstance(quest: GreenUpQuest, refreshCallback: (() -> Unit)? = null) = InviteFamilyActivityFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg_quest", quest)
            }
            this.refreshCallback = refreshCallback
        }
    }
}
