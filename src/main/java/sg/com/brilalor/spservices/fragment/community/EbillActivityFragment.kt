/*
 * Specialises a quest detail fragment for the e-bill switch quest. It supplies the quest id, the
 * CTA label, the rule for enabling the CTA and the CTA action. Once the view model is ready, it
 * also wires observers for the claim prompt and the reward message.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.TextContentObserver
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

@AndroidEntryPoint
class EbillActivityFragment: Hilt_EbillActivityFragment() {

    companion object {
        fun newInstance(
            quest: GreenUpQuest,
            refreshCallback: (() -> Unit)? = null
        ): EbillActivityFragment {
            val fragment = EbillActivityFragment()
            val args = Bundle()
            args.putParcelable("arg_quest", quest)
            fragment.arguments = args
            // The callback is set on the instance, not in the bundle, so a fragment recreated by
            // the framework has no callback.
            fragment.refreshCallback = refreshCallback
            return fragment
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return super.defaultViewModelCreationExtras
    }

    /**
     * Same id that the claim observer passes to claimActivityReward.
     */
    override val questId: String get() {
        return "A-SWITCH-EBILL"
    }

    override fun shouldEnableCta(): Boolean {
        // Example: with 0 claimables, not eligible and the scope granted, the CTA is enabled; with
        // 0 claimables and eligible, it is disabled.
        return viewModel.quest.claimables > 0 || (!viewModel.isEligible() && viewModel.hasUportalScope2())
    }

    override val ctaLabel: String get() {
        return getString(R.string.opt_out_of_paper)
    }

    override fun onCta() {
        // The flag is set before the switch starts, so the view model can tell this flow was
        // started from the CTA.
        viewModel.isCtaClicked = true
        viewModel.onEbillSwitchClicked()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Bound to viewLifecycleOwner, so both observers stop when the view is destroyed.
        viewModel.claimAlert.observe(
            viewLifecycleOwner,
            EventObserver {
                viewModel.claimActivityReward("A-SWITCH-EBILL", "ACTIVITY")
                // Marks the leaves as claimed as soon as the claim request is made, without
                // waiting for its result.
                isClaimedLeaves = true
            }
        )
        viewModel.rewardMessage.observe(
            viewLifecycleOwner,
            TextContentObserver(context) {
                // The same message text is tracked as a failure and then shown in the default
                // error dialog.
                trackFailureResultEvent(it)
                showDefaultErrorDialog(it)
            }
        )
    }
}
