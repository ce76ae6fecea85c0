/*
 * Quest screen whose call-to-action opens the purchase activity. newInstance stores the quest and
 * a close-after-result flag in the arguments and keeps the refresh callback on the instance. onCta
 * checks the view model's maintenance status first and goes to the maintenance screen when one is
 * set. Otherwise it marks the view model as sharing and starts RecPurchaseActivity. updateUi adds
 * a frequency reset note for quests that have claimables or are no longer active.
 */
package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.RecPurchaseActivity
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

@AndroidEntryPoint
class RecChallengeActivityFragment() : Hilt_RecChallengeActivityFragment() {

    companion object {
        fun newInstance(
            quest: GreenUpQuest,
            closeActivityAfterResult: Boolean = false,
            refreshCallback: (() -> Unit)? = null
        ) = RecChallengeActivityFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg_quest", quest)
                putBoolean("arg_close_activity", closeActivityAfterResult)
            }
            // The callback cannot go into the Bundle, so it lives only on this instance.
            this.refreshCallback = refreshCallback
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = super.defaultViewModelCreationExtras

    override val ctaLabel: String get() {
        return getString(R.string.purchase_my_green_credits)
    }

    /**
     * A fixed id, whatever quest the arguments carry.
     */
    override val questId get() = "A-MGC-PURCHASE"

    /**
     * The button is enabled regardless of quest state.
     */
    override fun shouldEnableCta() = true

    override fun onCta() {
        // Any non-empty maintenance string blocks the purchase; null or empty lets it go ahead.
        if (viewModel.maintenanceStatus.isNullOrEmpty().not()) {
            navigateToMaintenance()
        } else {
            // Set before the launch, so the flag is already on when the user leaves for the
            // purchase screen.
            viewModel.isSharing = true
            val recPurchase = Intent().apply {
                setClass(requireContext(), RecPurchaseActivity::class.java)
                // CLEAR_TOP reuses an existing purchase activity in the task and drops those above
                // it; NEW_TASK allows the start outside the current task.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }

            activity?.startActivity(recPurchase)
        }
    }

    override fun updateUi(quest: GreenUpQuest) {
        super.updateUi(quest)
        // For example, an active quest with 0 claimables shows no note, while one with 2
        // claimables, or any non-active quest, gets the note.
        if (quest.claimables > 0 || quest.status != "ACTIVE") {
            setFrequencyText(quest.frequency)
        }
    }

    private fun setFrequencyText(frequency: String?) {
        // The colour is set even for an unknown frequency; other values leave the text and
        // visibility as they were.
        binding.textFrequency.setTextColor(ContextCompat.getColor(requireContext(), R.color.pepper))
        when (frequency) {
            "DAILY" -> {
                binding.textFrequency.setText(R.string.green_up_challenge_daily_reset)
                binding.textFrequency.visibility = View.VISIBLE
            }
            "WEEKLY" -> {
                binding.textFrequency.setText(R.string.green_up_challenge_weekly_reset)
                binding.textFrequency.visibility = View.VISIBLE
            }
            "MONTHLY" -> {
                binding.textFrequency.setText(R.string.green_up_challenge_monthly_reset)
                binding.textFrequency.visibility = View.VISIBLE
            }
        }
    }
}
