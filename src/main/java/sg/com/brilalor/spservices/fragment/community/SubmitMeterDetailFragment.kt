package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import app.analytics.ScreenRoutes
import app.model.Label
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.QuestId

/**
 * Fragment for the 'Submit a meter reading' activity quest (A-SUBMIT-METER): the button opens
 * the meter reading. The leaves become claimable when the server counts the quest done.
 * The quest is one of QuestId's maintenance list: while the utilities system is under
 * maintenance the button opens the maintenance screen instead.
 */
@AndroidEntryPoint
class SubmitMeterDetailFragment : Hilt_SubmitMeterDetailFragment() {

    override val questId get() = QuestId.SUBMIT_METER

    override val ctaLabel: String
        get() = getString(R.string.submit_meter_reading)

    override fun shouldEnableCta() = true

    override fun onCta() {
        if (viewModel.getMaintenanceStatus().isNullOrEmpty()) {
            viewModel.pendingNavigation = true
            baseActivity?.navigateTo(Label(ScreenRoutes.METER_READING_ACTIVITY))
        } else {
            navigateToMaintenance()
        }
    }

    companion object {
        fun newInstance(quest: GreenUpQuest, refreshCallback: (() -> Unit)? = null) = SubmitMeterDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg_quest", quest)
            }
            this.refreshCallback = refreshCallback
        }
    }
}
