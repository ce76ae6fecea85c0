/*
 * Shows the detail screen for one activity-type quest, with a single button that either claims its
 * reward, reopens the persona survey, or is shown disabled as complete. onCreate takes the quest
 * from the arguments, onStart asks the view model for fresh details, and the view model's LiveData
 * events call back into updateUi, the claim dialog and the share chooser. isClaimedLeaves is set
 * once a claim succeeds or the fetched quest differs from the one passed in, and from then on
 * leaving the screen finishes the host activity with RESULT_OK. updateUi must run before a button
 * tap, because it assigns the cta lambda that the tap invokes.
 */
package sg.com.brilalor.spservices.fragment.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentPersonaQuestDetailBinding
import app.ui.QuestClaimDialog
import app.event.EventObserver
import app.util.toSpannedHtml
import javax.inject.Inject
import app.model.Label
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.viewmodel.ActivityDetailViewModel

@AndroidEntryPoint
class PersonaChallengeDetailFragment : Hilt_PersonaChallengeDetailFragment<FragmentPersonaQuestDetailBinding>() {

    override val viewModel: ActivityDetailViewModel by viewModels()

    @Inject
    lateinit var assetUrlBuilder: AssetUrlBuilder

    /**
     * Assigned only by updateUi in its claim and active branches; in the remaining branch the
     * button is disabled, so a tap never reaches an unassigned value.
     */
    lateinit var cta: () -> Unit

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPersonaQuestDetailBinding =
        { layoutInflater, container, _ ->

            FragmentPersonaQuestDetailBinding.inflate(layoutInflater, container, false)

        }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras
    /**
     * Set only when the argument exists and has type ACTIVITY, so onStart and onViewCreated check
     * isInitialized before using it.
     */
    private lateinit var quest: GreenUpQuest

    private var refreshCallback: (() -> Unit)? = null

    /**
     * Once true, a back press or navigateBack finishes the host activity with RESULT_OK so the
     * caller can refresh.
     */
    private var isClaimedLeaves = false

    // Share item; its icon is swapped as the header image shows or hides
    private var shareMenu: MenuItem? = null

    companion object {

        private const val ARG_QUEST = "arg_quest"

        /**
         * The quest goes into the arguments bundle, which onCreate reads, while the callback is
         * kept only as a field on the new instance.
         */
        fun newInstance(quest: GreenUpQuest, callback: (() -> Unit)? = null) = PersonaChallengeDetailFragment().apply {
            arguments = Bundle().also {
                it.putParcelable(ARG_QUEST, quest)
            }
            refreshCallback = callback
        }
    }


    /**
     * Runs the action only for a logged-in user; anyone else is sent to login and the action is
     * dropped.
     */
    private fun handleCtaBehaviour(function: () -> Unit) {
        if (viewModel.isLoggedIn()) {
            function()
        } else {
            viewModel.navigateToLogin()
        }
    }

    /**
     * Wraps a plain-text ACTION_SEND intent in a chooser so the user picks the app that receives
     * the link.
     */
    private fun shareContentOnSocialMedia(url: String) {
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
            startActivity(Intent.createChooser(this, getString(R.string.quest_challenge_share_title)))
        }
    }

    override val scrollingView: ViewGroup get() {
        return binding.scrollViewContent
    }

    override val headerImage: ImageView get() {
        return binding.containerHeader.binding.imageViewHeader
    }

    /**
     * The white icon is used while the header image is visible behind the toolbar; the hide
     * callback switches back to the normal icon.
     */
    override fun showHeaderImageCallback() {
        shareMenu?.setIcon(R.drawable.ic_24_px_white_share)
    }

    override fun hideHeaderImageCallback() {
        shareMenu?.setIcon(R.drawable.ic_24_px_share)
    }

    /**
     * Pops this fragment when there are back stack entries; otherwise it closes the activity, and
     * it reports RESULT_OK only if a claim happened.
     */
    fun navigateBack() {
        activity?.run {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                if (isClaimedLeaves) {
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }
        }
    }

    // region LifeCycle System
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or a type other than ACTIVITY pops the back stack and leaves quest
        // uninitialized.
        arguments?.getParcelable<GreenUpQuest>(ARG_QUEST)?.let { quest ->
            if ("ACTIVITY" != quest.type) {
                requireActivity().supportFragmentManager.popBackStack()
            } else {
                this.quest = quest
            }
        } ?: run {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Items added by other fragments are hidden first, so the share item is the only visible
        // action.
        if (menu.size() > 0) {
            repeat(menu.size()) {
                menu.getItem(it).isVisible = false
            }
        }
        inflater.inflate(R.menu.greenup_share_menu, menu)
        // Starts with the white icon to match the header image being visible when the screen
        // opens.
        shareMenu = menu.findItem(R.id.action_greenup_share)?.setIcon(R.drawable.ic_24_px_white_share)
    }

    /**
     * Returning true consumes the back press after a claim, so the finish with RESULT_OK replaces
     * the default handling.
     */
    override fun onInterceptBackPress(): Boolean {
        if (isClaimedLeaves) {
            activity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
            return true
        }
        return super.onInterceptBackPress()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_greenup_share) {
            // The resulting link comes back through the shareLink observer, which opens the
            // chooser.
            viewModel.shareQuest(quest, getString(R.string.google_api_key))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Fetches again on every start, so returning from the survey screen shows the latest state
        // through questUpdates.
        if (::quest.isInitialized) viewModel.fetchActivityQuestDetails(questId = quest.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::quest.isInitialized) return
        setHasOptionsMenu(true)
        binding.buttonCta.setOnClickListener {
            handleCtaBehaviour { cta() }
        }

        binding.textViewCheckResult.setOnClickListener {
            handleCtaBehaviour {
                baseActivity?.navigateTo(Label(ScreenRoutes.PERSONA_RESULT_ACTIVITY))
            }
        }

        updateUi(quest)
        createToolbarOverlayEffect(offset = 0f)

    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // The comparison is against the fragment's quest field, which holds the argument quest;
        // updateUi changes viewModel.quest but not that field, so any fetched quest that differs
        // from the original sets the flag.
        viewModel.questUpdates.observe(viewLifecycleOwner, EventObserver { it ->
            if (viewModel.isQuestChanged(quest, it)) {
                isClaimedLeaves = true
            }
            updateUi(it)
        })

        viewModel.claimFailure.observe(viewLifecycleOwner, defaultErrorHandler)
        // Requests the new user level and reloads the quest; the plantLevel observer later reads
        // this result's value to build the dialog.
        viewModel.claimResult.observe(viewLifecycleOwner, EventObserver {
            viewModel.fetchUpdatedUserLevel()
            viewModel.refreshQuest()
            isClaimedLeaves = true
        })

        viewModel.plantLevel.observe(viewLifecycleOwner, EventObserver { it ->
            val leaves = viewModel.claimResult.value?.content
            if (leaves != null && context != null) {
                QuestClaimDialog(
                    context = context!!,
                    pointsInfo = leaves.first to (leaves.second.campaign?.node?.name ?: ""),
                    plantLevel = it,
                    onDismissCTA = {
                        if (viewModel.isAppReviewDue()) displayAppReviewDialog({ navigateBack() }) { viewModel.appReviewProvider.markAppReviewShown() } else navigateBack()
                    },
                    onShareCTA = {
                        baseActivity?.shareText(
                            getString(
                                R.string.quest_level_up_share_name,
                                viewModel.communityAppName, getString(R.string.quest_level_up_share_title_text),
                                viewModel.quest.name,
                                viewModel.quest.socialMedialSharing?.shareUrl ?: ""
                            )
                        )
                    },
                    onClaim = {},
                    playStinger = viewModel.isQuestFlagged()
                ).show()
            }
        })

        viewModel.error.observe(viewLifecycleOwner, defaultErrorHandler)

        viewModel.shareLink.observe(viewLifecycleOwner, EventObserver { it ->
            shareContentOnSocialMedia(it)
        })
    }

    // endregion

    private fun updateUi(quest: GreenUpQuest) {
        // Stored on the view model because the header binding and the dialog's share text read the
        // quest from there.
        viewModel.quest = quest
        baseActivity?.let {
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.containerHeader.bindQuest(viewModel.quest, assetUrlBuilder)
        binding.textViewDescription.text = quest.description.toSpannedHtml()
        binding.textViewDisclaimer.text = quest.tnc.toSpannedHtml()
        binding.textViewDisclaimer.movementMethod = LinkMovementMethod.getInstance()

        // The claimables check comes first, so a quest with claimables 2 and status ACTIVE gets
        // the claim button; with claimables 0 and status ACTIVE it gets the retake button; any
        // other case gets a disabled complete button. The claim call always sends the fixed id
        // "A-SURVEY-PERSONA" together with the quest's type.
        if (quest.claimables > 0) {
            cta = {
                viewModel.isCtaClicked = true
                viewModel.claimActivityReward(
                    questId = "A-SURVEY-PERSONA",
                    type = quest.type
                )
            }
            binding.buttonCta.text = getString(R.string.coc_quests_detail_claim)
            binding.buttonCta.isEnabled = true
        } else if ("ACTIVE" == quest.status) {
            cta = {
                viewModel.isCtaClicked = true
                baseActivity?.navigateTo(Label(ScreenRoutes.PERSONA_SURVEY_ACTIVITY))
            }
            binding.buttonCta.isEnabled = true
            binding.buttonCta.text = getString(R.string.retake_survey_cta)
            // Only this branch hides the result link; the other branches leave its visibility as
            // it was.
            binding.textViewCheckResult.visibility = View.GONE
        } else {
            binding.buttonCta.text = getString(R.string.coc_quests_detail_action_complete)
            binding.buttonCta.isEnabled = false
        }
    }
}
