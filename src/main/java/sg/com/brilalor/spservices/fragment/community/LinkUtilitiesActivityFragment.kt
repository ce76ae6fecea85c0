/*
 * Drives the link-utilities quest screen, where reading ctaLabel picks both the button text and
 * the action stored in performCta, depending on viewModel.hasUportalScope2(). updateUi installs a
 * cta that claims the reward for a COMPLETED quest, sends logged-out users to login, and otherwise
 * runs performCta. Each of these paths sets viewModel.pendingNavigation. Reward events trigger an
 * activity claim, and errors are tracked and shown in a dialog.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.ScreenRoutes
import app.analytics.TextContentObserver
import app.viewmodel.coroutines.CompleteLinkUtilityCoroutine
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

@AndroidEntryPoint
class LinkUtilitiesActivityFragment : Hilt_LinkUtilitiesActivityFragment() {

    // Assigned whenever the CTA label is resolved
    private lateinit var performCta: () -> Unit

    companion object {
        /**
         * quest and closeActivity go into the arguments Bundle, but refreshCallback is only set on
         * this instance, so it is not part of the arguments.
         */
        fun newInstance(quest: GreenUpQuest, closeActivity: Boolean = false, refreshCallback: (() -> Unit)? = null) =
                LinkUtilitiesActivityFragment()
                        .apply {
                            arguments = Bundle().apply {
                                putParcelable("arg_quest", quest)
                                putBoolean("arg_close_activity", closeActivity)
                            }
                            this.refreshCallback = refreshCallback
                        }
    }

    override val questId: String
        get() = "A-LINK-UTILITIES"

    override fun shouldEnableCta(): Boolean = true
    override fun shouldReloadAfterClaimSuccess() = true

    /**
     * Each read reassigns performCta as a side effect, so ctaLabel must be read before onCta or
     * cta runs performCta, or the lateinit access throws.
     */
    override val ctaLabel: String
        get() = if (viewModel.hasUportalScope2()) {
            performCta = {
                viewModel.pendingNavigation = true
                viewModel.onIO(block = CompleteLinkUtilityCoroutine(viewModel))
            }
            getString(R.string.button_reward_view_quest)
        } else {
            performCta = {
                val status = viewModel.getMaintenanceStatus()
                if (status.isNullOrEmpty()) {
                    viewModel.pendingNavigation = true
                    baseActivity?.navigateTo(Label(ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY))
                } else {
                    navigateToMaintenance()
                }
            }
            getString(R.string.button_register_now)
        }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Each event claims with type "ACTIVITY" rather than the quest's own type, then sets
        // isClaimedLeaves.
        viewModel.hasClaimedReward.observe(viewLifecycleOwner, EventObserver {
            viewModel.claimActivityReward(questId, "ACTIVITY")
            isClaimedLeaves = true
        })

        viewModel.error.observe(viewLifecycleOwner, TextContentObserver(context) { failureMessage ->
            trackFailureResultEvent(failureMessage)
            showDefaultErrorDialog(failureMessage)
        })
    }

    override fun onCta() {
        performCta()
    }

    override fun updateUi(quest: GreenUpQuest) {
        super.updateUi(quest)
        cta = {
            if (quest.status == "COMPLETED") {
                viewModel.claimActivityReward(questId, quest.type)
                viewModel.pendingNavigation = true
            } else {
                // Reached only when the quest status is not COMPLETED.
                if (viewModel.isLoggedIn2()) {
                    performCta.invoke()
                } else {
                    viewModel.pendingNavigation = true
                    viewModel.navigateToLogin()
                }
            }
        }
    }
}
