/*
 * Shows a pledge quest and drives a single button whose action depends on claim permission, leaves
 * still waiting and the pledge state. The quest and the claim flag come from arguments in
 * onCreate, and eligibility is fetched once the view exists for a logged-in user. View model
 * events then chain together: a completed pledge refreshes eligibility and claims or opens the
 * status; a gift marks the leaves claimed and fetches the user's level; and the new level opens
 * the claim dialog. Dismissing that dialog closes the activity, reporting RESULT_OK only if leaves
 * were claimed here.
 */
package sg.com.brilalor.spservices.fragment.community

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.ScreenRoutes
import app.event.EventObserver
import app.model.Label
import app.ui.QuestClaimDialog
import app.util.toSpannedHtml
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPledgeUtilitiesDetailsBinding
import javax.inject.Inject
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.Gift
import sg.com.brilalor.spservices.viewmodel.PledgeUtilitiesViewModel

/**
 * The pledge challenge's details (PledgeUtilitiesDetailsActivity, or the pledge quest's details in
 * GreenUpQuestDetailsActivity): the quest, and a button that joins the pledge when the user has not
 * pledged yet (the server checks the premises' eligibility), opens the pledge status once pledged,
 * and claims the quest's leaves when the opener allows claiming (the usage chart opens it with
 * claiming off).
 */
@AndroidEntryPoint
class PledgeUtilitiesDetailsFragment : Hilt_PledgeUtilitiesDetailsFragment() {

    override val viewModel: PledgeUtilitiesViewModel by viewModels()

    @Inject
    lateinit var assetUrlBuilder: AssetUrlBuilder

    private lateinit var quest: GreenUpQuest
    /**
     * Read from arguments and false when missing; when false, the claim button never shows and a
     * completed pledge opens the pledge status instead.
     */
    private var allowClaim = false
    /**
     * Becomes true when a gift arrives; it hides the claim button on the next updateCta and makes
     * finishWithResult report RESULT_OK.
     */
    private var isClaimedLeaves = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPledgeUtilitiesDetailsBinding =
        FragmentPledgeUtilitiesDetailsBinding::inflate

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override val scrollingView: ViewGroup get() = binding.scrollViewDetails

    override val headerImage: ImageView get() = binding.containerHeader.binding.imageViewHeader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance always puts the quest, so this assertion only fails for a fragment created
        // some other way.
        quest = requireArguments().getParcelable(ARG_QUEST)!!
        allowClaim = requireArguments().getBoolean(ARG_ALLOW_CLAIM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.containerHeader.bindQuest(quest, assetUrlBuilder)
        binding.textViewDescription.text = quest.description.toSpannedHtml()
        binding.textViewDisclaimer.text = quest.tnc.toSpannedHtml()
        binding.textViewDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        updateCta()
        createToolbarOverlayEffect()
        // Logged-out users get no eligibility, so the button offers to take the pledge and a click
        // opens log-in.
        if (viewModel.isUserLoggedIn()) {
            viewModel.fetchPledgeEligibility()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // The click action is fixed when updateCta runs, so it is rebuilt whenever eligibility
        // changes.
        viewModel.pledgeEligibility.observe(viewLifecycleOwner) { updateCta() }
        viewModel.eligibilityEvent.observe(viewLifecycleOwner, defaultErrorHandler)
        viewModel.goToPledgeEvent.observe(viewLifecycleOwner, defaultErrorHandler)
        // Joined: the premises now pledge, and the quest's leaves are claimed where claiming is allowed.
        viewModel.pledgeCompletedEvent.observe(viewLifecycleOwner, EventObserver<Boolean> {
            viewModel.refreshUtilityAccounts()
            viewModel.fetchPledgeEligibility()
            if (allowClaim) viewModel.claimPledgeReward() else viewModel.navigateToPledge()
        })
        viewModel.giftEvent.observe(viewLifecycleOwner, EventObserver<Pair<Int, Gift>> {
            isClaimedLeaves = true
            // The new level arrives on plantLevel, whose observer below opens the claim dialog.
            viewModel.fetchUpdatedUserLevel()
        })
        viewModel.giftClaimedEvent.observe(viewLifecycleOwner, defaultErrorHandler)
        viewModel.error.observe(viewLifecycleOwner, defaultErrorHandler)
        viewModel.plantLevel.observe(viewLifecycleOwner, EventObserver { plantLevel ->
            val leaves = viewModel.giftEvent.value?.content ?: return@EventObserver
            // Only dismissing the dialog closes the screen; its claim callback does nothing.
            QuestClaimDialog(
                context = requireContext(),
                pointsInfo = leaves.first to (leaves.second.campaign?.node?.name ?: ""),
                plantLevel = plantLevel,
                onClaim = {},
                onDismissCTA = { finishWithResult() },
                playStinger = viewModel.isQuestFlagged()
            ).show()
        })
    }

    /** Claim where leaves wait and claiming is allowed; else the pledge status once pledged; else join. */
    private fun updateCta() {
        val cta: () -> Unit
        // Order matters: with allowClaim true, claimables 2 and nothing claimed yet, "claim now"
        // shows even for a user who has already pledged; with claimables 0, a pledged user sees
        // the pledge details instead.
        if (allowClaim && quest.claimables > 0 && !isClaimedLeaves) {
            binding.buttonCta.text = getString(R.string.community_claim_now)
            cta = { viewModel.claimPledgeReward() }
        } else if (viewModel.pledgeEligibility.value?.pledged == true) {
            binding.buttonCta.text = getString(R.string.pledge_view_pledge_details)
            cta = { viewModel.navigateToPledge() }
        } else {
            binding.buttonCta.text = getString(R.string.pledge_take_the_pledge)
            cta = { viewModel.participatePledge() }
        }
        binding.buttonCta.setOnClickListener {
            // The log-in check runs at click time, so the chosen action runs only for a user who
            // is logged in at that moment.
            if (viewModel.isUserLoggedIn()) cta() else viewModel.navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
        }
    }

    private fun finishWithResult() {
        // Does nothing once the fragment is detached from its activity.
        activity?.run {
            if (isClaimedLeaves) setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        private const val ARG_QUEST = "arg_quest"
        private const val ARG_ALLOW_CLAIM = "arg_allow_claim"

        fun newInstance(quest: GreenUpQuest, allowClaim: Boolean) = PledgeUtilitiesDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_QUEST, quest)
                putBoolean(ARG_ALLOW_CLAIM, allowClaim)
            }
        }
    }
}
