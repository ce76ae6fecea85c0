/*
 * Shows the details of one GreenUP quest passed in the fragment arguments and drives its
 * call-to-action button. onCreate reads the quest, onViewCreated wires the button and renders it,
 * and onStart asks the view model for fresh details, which come back through LiveData observers
 * that re-render, handle claims and open the claim dialog or share sheet. updateUi decides the
 * button's label, enabled state and the cta lambda that every click runs. isClaimedLeaves records
 * a claim or quest change so that leaving sets RESULT_OK on the host activity. Subclasses supply
 * questId, ctaLabel, onCta and shouldEnableCta.
 */
package sg.com.brilalor.spservices.fragment.community

import android.app.Activity.RESULT_OK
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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras

import app.databinding.ActivityDetailBinding
import app.event.EventObserver
import androidx.viewbinding.ViewBindings
import app.ui.QuestClaimDialog
import app.util.ViewUtils.makeLinksClickable
import app.util.toSpannedHtml

import javax.inject.Inject

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment
import sg.com.brilalor.spservices.fragment.GenericMaintenanceFragment
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ActivityDetailViewModel
import sg.com.brilalor.spservices.widget.QuestDetailHeader
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * Subclasses choose what the active-state button does through onCta; this class owns the claim
 * path, navigation and sharing.
 */
abstract class ActivityDetailFragment : BaseViewBindingFragment<ActivityDetailBinding>() {

    /**
     * Fragment-scoped view model created lazily on first access, so it is never touched before
     * onCreate.
     */
    override val viewModel by viewModels<ActivityDetailViewModel>()

    var refreshCallback: (() -> Unit)? = null

    /**
     * Set only in onCreate from ARG_QUEST and never reassigned afterwards, so later quest updates
     * do not replace it; code that runs after onCreate checks isInitialized first.
     */
    private lateinit var quest: GreenUpQuest
    /**
     * When true, navigateBack finishes the host activity instead of popping the fragment back
     * stack.
     */
    private var closeActivity = false
    /**
     * Becomes true after a successful claim or a changed quest update; navigateBack and back press
     * then set RESULT_OK before finishing.
     */
    var isClaimedLeaves = false
    /**
     * Kept so the header show/hide callbacks can swap the share icon between the white and regular
     * variants.
     */
    private var shareMenu: MenuItem? = null
    /**
     * Reassigned by updateUi in its claim and active branches; the click listener always calls the
     * current value.
     */
    lateinit var cta: () -> Unit

    @Inject
    internal lateinit var assetUrlBuilder: AssetUrlBuilder

    companion object {
        const val ARG_QUEST = "arg_quest"
        const val ARG_CLOSE_ACTIVITY = "arg_close_activity"
    }

    abstract fun shouldEnableCta(): Boolean
    abstract val questId: String
    abstract fun onCta()
    abstract val ctaLabel: String
    open val buttonCta: SpButton?
        get() = binding.buttonCta

    /**
     * Logged-out users get an enabled button, so a tap can reach handleCtaBehaviour and send them
     * to login.
     */
    private fun enableCta(): Boolean = if (viewModel.isLoggedIn()) shouldEnableCta() else true

    /**
     * The fragment's own extras: Hilt's view model factory needs their saved-state owner.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override val headerImage: ImageView
        get() = binding.activityHeader.binding.imageViewHeader

    open val questDetailHeaderView: QuestDetailHeader?
        get() = binding.activityHeader

    /**
     * Builds the binding by hand, looking up each required child in a fixed order and stopping at
     * the first one that is absent.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActivityDetailBinding =
        bindingInflater@{ inflater, group, _ ->
            val view = inflater.inflate(R.layout.fragment_activity_details, group, false)
            // Holds the id of the view being looked up so a missing one can be reported
            var id = R.id.activityHeader
            val activityHeader = ViewBindings.findChildViewById<QuestDetailHeader>(view, id)
            if (activityHeader != null) {
                id = R.id.buttonCta
                val button = ViewBindings.findChildViewById<SpButton>(view, id)
                if (button != null) {
                    id = R.id.scrollViewDetails
                    val scrollViewDetails = ViewBindings.findChildViewById<NestedScrollView>(view, id)
                    if (scrollViewDetails != null) {
                        id = R.id.textCo2Result
                        val textCo2Result = ViewBindings.findChildViewById<SpTextView>(view, id)
                        if (textCo2Result != null) {
                            id = R.id.textViewDescription
                            val textViewDescription = ViewBindings.findChildViewById<SpTextView>(view, id)
                            if (textViewDescription != null) {
                                id = R.id.textViewDisclaimer
                                val textViewDisclaimer = ViewBindings.findChildViewById<SpTextView>(view, id)
                                if (textViewDisclaimer != null) {
                                    id = R.id.viewDivider3
                                    val viewDivider3 = ViewBindings.findChildViewById<View>(view, id)
                                    if (viewDivider3 != null) {
                                        // Reached only when all seven children exist; the inflated
                                        // root must be a ConstraintLayout or this cast throws.
                                        return@bindingInflater ActivityDetailBinding(
                                            view as ConstraintLayout, activityHeader, button, scrollViewDetails,
                                            textCo2Result, textViewDescription, textViewDisclaimer, viewDivider3
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id still holds the lookup that failed, so if textCo2Result is absent the message
            // names textCo2Result rather than an earlier view.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    override val scrollingView: ViewGroup
        get() = binding.scrollViewDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing quest argument leaves quest uninitialized and pops the back stack instead of
        // crashing here.
        arguments?.getParcelable<GreenUpQuest>(ARG_QUEST)?.let {
            this.quest = it
        } ?: run {
            activity?.supportFragmentManager?.popBackStack()
        }
        // Defaults to false when there are no arguments.
        closeActivity = arguments?.getBoolean(ARG_CLOSE_ACTIVITY) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops here when onCreate found no quest, so no click listener, menu or UI is set up.
        if (!::quest.isInitialized) return
        setHasOptionsMenu(true)
        // The tracked label is ctaLabel plus " Button", for example "Join Button" when ctaLabel is
        // "Join".
        buttonCta?.setOnClickListener {
            viewModel.trackClickEvent(
                "GreenUP Challenge Details",
                String.format("%s Button", ctaLabel),
                Pair("challenge_id", questId)
            )
            cta()
        }
        updateUi(quest)
        createOverlayToolbar()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Compares against the quest from the arguments, not the last rendered one, so any
        // difference from the original marks the quest as claimed.
        viewModel.questUpdates.observe(viewLifecycleOwner, EventObserver { it ->
            if (viewModel.isQuestChanged(quest, it)) {
                isClaimedLeaves = true
            }
            updateUi(it)
        })
        viewModel.claimFailure.observe(viewLifecycleOwner, defaultErrorHandler)
        // A successful claim tracks the result and fetches the user level; the plantLevel observer
        // below reacts to that fetch.
        viewModel.claimResult.observe(viewLifecycleOwner, EventObserver {
            viewModel.trackSuccessResultEvent("GreenUP Challenge Details", Pair("challenge_id", questId))
            viewModel.fetchUpdatedUserLevel()
            if (shouldReloadAfterClaimSuccess()) {
                viewModel.refreshQuest()
            }
            isClaimedLeaves = true
        })
        // Depends on the claim result already being set; without it no dialog is shown. The points
        // come from the pair's first value and the campaign name from its second, falling back to
        // an empty string.
        viewModel.plantLevel.observe(viewLifecycleOwner, EventObserver { plantLevel ->
            viewModel.claimResult.value?.content?.let { pair ->
                context?.let { context ->
                    QuestClaimDialog(
                        context = context,
                        pointsInfo = pair.first to (pair.second.campaign?.node?.name ?: ""),
                        plantLevel = plantLevel,
                        onDismissCTA = {
                            if (viewModel.isAppReviewDue())
                                displayAppReviewDialog(
                                    { navigateBack() },
                                    { viewModel.appReviewProvider.markAppReviewShown() }
                                ) else navigateBack()
                        },
                        onShareCTA = {
                            baseActivity?.shareText(getString(R.string.community_default_share_message,
                                viewModel.communityAppName,
                                 getString(R.string.text_share_challenge),
                                viewModel.quest.name, viewModel.quest.socialMedialSharing?.shareUrl ?: ""))
                        },
                        onClaim = {
                            viewModel.refreshQuest()
                        },
                        playStinger = viewModel.isQuestFlagged()
                    ).show()
                }
            }

        })
        viewModel.error.observe(viewLifecycleOwner, defaultErrorHandler)
        // A quest state event runs the subclass action directly.
        viewModel.questState.observe(viewLifecycleOwner, EventObserver {
            onCta()
        })
        // The link produced by shareQuest arrives here and opens the system share chooser.
        viewModel.shareLink.observe(viewLifecycleOwner, EventObserver { it ->
            shareContentOnSocialMedia(it)
        })
    }

    /**
     * Sends the screen event through the view model and returns no TrackData.
     */
    override fun screenViewTrackData(): TrackData? {
        viewModel.trackQuestScreen("GreenUP Challenge Details Screen", "GreenUP", questId)
        return null
    }

    open fun shouldReloadAfterClaimSuccess() = false

    /**
     * Hides any items already in the menu so that only the share action from this fragment is
     * visible.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (menu.size() > 0)
            for (i in 0 until menu.size()) {
                menu.getItem(i).isVisible = false
            }
        inflater.inflate(R.menu.greenup_share_menu, menu)
        val shareMenu = menu.findItem(R.id.action_greenup_share)
        shareMenu.setIcon(R.drawable.ic_24_px_white_share)
        this.shareMenu = shareMenu
    }

    open fun createOverlayToolbar() {
        createToolbarOverlayEffect()
    }

    /**
     * Sharing is asynchronous: shareQuest is given the quest and the API key string, and the
     * resulting link comes back through shareLink.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_greenup_share) {
            val apiKey = getString(R.string.google_api_key)
            viewModel.shareQuest(quest, apiKey)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Wraps the link in a plain-text ACTION_SEND intent and lets the user pick the target app.
     */
    fun shareContentOnSocialMedia(link: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }

        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.on_survey_completion_share_challenge))
        startActivity(shareIntent)
    }

    fun navigateBack() {
        // With an empty back stack there is nothing to pop, so the activity is finished; for
        // example a count of 0 finishes, while a count of 2 with closeActivity false pops one
        // entry.
        if (closeActivity || (activity?.supportFragmentManager?.backStackEntryCount ?: 0) < 1) {
            activity?.let {
                if (isClaimedLeaves) it.setResult(RESULT_OK)
                it.finish()
            }
        } else {
            if ((activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 0
            ) {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    fun navigateToMaintenance() {
        navigateTo(GenericMaintenanceFragment.newInstance())
    }

    /**
     * Stores the quest on the view model first, because the header binding and the share message
     * in the claim dialog read it from there.
     */
    open fun updateUi(quest: GreenUpQuest) {
        viewModel.quest = quest
        questDetailHeaderView?.bindQuest(viewModel.quest, assetUrlBuilder)
        binding.textViewDescription.text = quest.description.toSpannedHtml()
        binding.textViewDisclaimer.text = quest.tnc.toSpannedHtml()
        // Links in the description open the in-app web view, and the movement methods below are
        // what make spans in both texts respond to taps.
        binding.textViewDescription.makeLinksClickable { link, label ->
            viewModel.navigateToWebView(link, label)
        }
        binding.textViewDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewDisclaimer.movementMethod = LinkMovementMethod.getInstance()

        // Claimable rewards take priority over status, so a quest with 1 claimable and status
        // ACTIVE shows the claim label.
        if (quest.claimables > 0) {
            buttonCta?.text = getString(R.string.community_claim_now)
            buttonCta?.isEnabled = enableCta()
            cta = {
                handleCtaBehaviour {
                    viewModel.claimActivityReward(questId, quest.type)
                    // pendingClaim is set after the claim request is started.
                    viewModel.pendingClaim = true
                }
            }
        } else if (quest.status == "ACTIVE") {
            buttonCta?.isEnabled = enableCta()
            buttonCta?.text = ctaLabel
            cta = {
                handleCtaBehaviour {
                    onCta()
                    viewModel.pendingClaim = true
                }
            }
        } else {
            // No cta is assigned in this branch; the disabled button keeps clicks from running
            // one.
            buttonCta?.isEnabled = false
            buttonCta?.text = getString(R.string.community_challenge_completed)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the details are fetched again each time the fragment becomes
        // visible and are rendered through questUpdates.
        if (::quest.isInitialized) viewModel.fetchActivityQuestDetails(quest.id)
    }

    /**
     * After a claim, back finishes the activity with RESULT_OK instead of the default back
     * handling.
     */
    override fun onInterceptBackPress(): Boolean {
        if (isClaimedLeaves) {
            activity?.let {
                it.setResult(RESULT_OK)
                it.finish()
            }
            return true
        }
        return super.onInterceptBackPress()
    }

    override fun hideHeaderImageCallback() {
        shareMenu?.setIcon(R.drawable.ic_24_px_share)
    }

    override fun showHeaderImageCallback() {
        shareMenu?.setIcon(R.drawable.ic_24_px_white_share)

    }

    /**
     * Logged-out users are marked pendingClaim and sent to login instead of running the action.
     */
    private fun handleCtaBehaviour(function: () -> Unit) {
        if (viewModel.isLoggedIn()) {
            function.invoke()
        } else {
            viewModel.pendingClaim = true
            viewModel.navigateToLogin()
        }
    }

    /**
     * Reports a failed result with the same screen name and challenge id as the success event,
     * plus the error message.
     */
    fun trackFailureResultEvent(errorMessage: String) {
        viewModel.trackFailureResultEvent("GreenUP Challenge Details", Pair("challenge_id", questId), Pair("error_message", errorMessage))
    }

}
