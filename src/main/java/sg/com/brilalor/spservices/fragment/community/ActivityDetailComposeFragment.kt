/*
 * Shows the details of one GreenUp quest in Compose: a header card, an HTML description, a terms
 * section and a bottom call-to-action button, with subclasses supplying the label, quest id,
 * enable rule and non-claim action. The quest comes in as a fragment argument in onCreate, is
 * pushed into the view model's questResult in onViewCreated and is fetched again in onStart, while
 * the composable redraws from the observed questData. Reading ctaState picks the button's text and
 * enabled flag and also assigns the cta lambda that onClickCta later invokes. Observers registered
 * in onViewModelInitialized handle claim results, plant-level updates and share links, and they
 * set isClaimedLeaves so that leaving the screen reports RESULT_OK to the host activity.
 */
package sg.com.brilalor.spservices.fragment.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras

import app.ui.components.CtaButton
import app.ui.components.QuestCard
import app.ui.components.htmlText
import app.ui.components.spannedText
import app.ui.QuestClaimDialog
import app.event.ContentEvent
import app.event.EventObserver
import ui.theme.LocalSpColors
import app.util.toSpannedHtml

import javax.inject.Inject

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.fragment.BaseComposeFragment
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ActivityDetailViewModel

abstract class ActivityDetailComposeFragment : BaseComposeFragment() {

    /**
     * Assigned only inside the ctaState getter, which composition reads before the button is
     * drawn, so a click always finds it set.
     */
    lateinit var cta: () -> Unit

    /**
     * Set from ARG_QUEST in onCreate, then overwritten on every recomposition with the latest
     * questData content.
     */
    lateinit var quest: GreenUpQuest

    @Inject
    internal lateinit var assetUrlBuilder: AssetUrlBuilder

    /**
     * Read from ARG_CLOSE_ACTIVITY; when true, navigateBack finishes the host activity instead of
     * popping the back stack.
     */
    private var closeActivity = false
    /**
     * Becomes true after a successful claim or when isQuestChanged reports a difference;
     * navigateBack and onInterceptBackPress then finish with RESULT_OK.
     */
    var isClaimedLeaves = false

    var refreshCallback: (() -> Unit)? = null

    override val viewModel by viewModels<ActivityDetailViewModel>()

    /**
     * Kept so the header show and hide callbacks can switch the share icon between the white and
     * the dark drawable.
     */
    private var shareMenu: MenuItem? = null

    @Preview
    @Composable
    private fun ContainerPreview() {
        super.ContainerContentPreview()
    }

    @Composable
    override fun ContainerContent() {
        val scrollState = rememberScrollState()
        updateTransparentToolbar(scrollState)
        // The alpha starts at the current header value, and the LaunchedEffect keyed on that value
        // reassigns it whenever a recomposition sees a different alpha.
        var imageAlpha by remember { mutableStateOf(getHeaderImageAlpha()) }
        LaunchedEffect(getHeaderImageAlpha()) { imageAlpha = getHeaderImageAlpha() }
        // Until the LiveData emits, the screen draws from an event wrapping an empty GreenUpQuest.
        val newQuest by viewModel.questData.observeAsState(ContentEvent(GreenUpQuest()))
        quest = newQuest.content
        // Reading ctaState here also reassigns cta as a side effect, so every recomposition
        // rebinds the click action to the current quest state.
        val ctaState = ctaState
        val thanosDetailCta = stringResource(R.string.thanos_detail_cta)
        ConstraintLayout(
            Modifier
                .fillMaxSize()
                .background(backgroundColor())
                .padding(bottom = dimensionResource(R.dimen.activity_vertical_margin)),
        ) {
            val (viewTopSection, viewBottomSection) = createRefs()
            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .constrainAs(viewTopSection) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(viewBottomSection.top)
                        // fillToConstraints limits the scrolling column to the space between the
                        // parent top and the button, so content scrolls behind nothing and the
                        // button stays pinned at the bottom.
                        height = Dimension.fillToConstraints
                    }
                    .padding(bottom = dimensionResource(R.dimen.activity_vertical_margin)),
            ) {
                QuestCard(
                    backgroundColor = backgroundColor(),
                    questData = quest,
                    stampIcon = R.drawable.ic_stamp_smallv2,
                    urlBuilder = assetUrlBuilder,
                    imageAlpha = imageAlpha,
                )
                // The whole description block, including its accessibility label, is skipped when
                // the description is empty.
                if (quest.description.isNotEmpty()) {
                    val descriptionLabel = stringResource(R.string.description_label)
                    htmlText(
                        quest.description,
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = dimensionResource(R.dimen.activity_horizontal_margin),
                                vertical = dimensionResource(R.dimen.activity_vertical_margin),
                            )
                            .semantics { contentDescription = descriptionLabel },
                    )
                }
                QuestContentSection()
            }
            CtaButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(viewBottomSection) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .semantics { contentDescription = thanosDetailCta },
                text = ctaState.first,
                enabled = ctaState.second,
                onClick = { onClickCta() },
            )
        }
    }

    @Composable
    open fun backgroundColor(): Color {
        return LocalSpColors.current.lightBackground
    }

    /**
     * The default section is a divider followed by the terms; subclasses may replace it.
     */
    @Composable
    open fun QuestContentSection() {
        Divider(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.activity_horizontal_margin))
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.dimen_size_h1)),
            color = LocalSpColors.current.dividerBg,
        )
        spannedText(
            text = quest.tnc.toSpannedHtml(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.activity_horizontal_margin),
                    vertical = dimensionResource(R.dimen.activity_vertical_margin),
                ),
            color = ResourcesCompat.getColor(
                resources,
                R.color.gunmetal,
                resources.newTheme(),
            ),
            onLinkClick = { url, text -> viewModel.navigateToWebView(url, text) },
        )
    }

    /**
     * Three cases are checked in order. For example, claimables 2 gives the claim label with a
     * claim action, claimables 0 with status "ACTIVE" gives ctaLabel with onCta, and any other
     * status gives the completed label with the button disabled. Both enabled cases set isClaiming
     * only after their action runs.
     */
    open val ctaState: Pair<String, Boolean>
        get() = if (quest.claimables > 0) {
            cta = {
                handleCtaBehaviour {
                    viewModel.claimActivityReward(questId, quest.type)
                    viewModel.isClaiming = true
                }
            }
            getString(R.string.claim_label) to enableCta()
        } else if (quest.status == "ACTIVE") {
            cta = {
                handleCtaBehaviour {
                    onCta()
                    viewModel.isClaiming = true
                }
            }
            ctaLabel to enableCta()
        } else {
            getString(R.string.completed) to false
        }

    open fun updateUi(greenUpQuest: GreenUpQuest) {}

    override val defaultViewModelCreationExtras: CreationExtras get() {
        // The view model is created with empty creation extras instead of the fragment's defaults.
        return CreationExtras.Empty
    }

    override fun hideHeaderImageCallback() {
        shareMenu?.setIcon(R.drawable.ic_24_px_share)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The let returns Unit, so the elvis branch runs only when arguments or the parcel are
        // null; in that case quest stays uninitialised and later lifecycle steps check for it.
        arguments?.getParcelable<GreenUpQuest>(ARG_QUEST)?.let { quest = it }
            ?: activity?.supportFragmentManager?.popBackStack()
        // A missing flag defaults to false, which means the fragment pops the back stack instead
        // of finishing the activity.
        closeActivity = arguments?.getBoolean(ARG_CLOSE_ACTIVITY) ?: false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Items that other menu contributors already added are hidden, so only the share action
        // inflated below stays visible.
        if (menu.size() > 0) {
            for (i in 0 until menu.size()) {
                menu.getItem(i).isVisible = false
            }
        }
        inflater.inflate(R.menu.greenup_share_menu, menu)
        // The icon starts white to match the visible header image; the header callbacks swap it
        // afterwards.
        shareMenu = menu.findItem(R.id.action_greenup_share)?.setIcon(R.drawable.ic_24_px_white_share)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_greenup_share) {
            // The resulting link comes back through the shareLink observer, which opens the share
            // chooser.
            viewModel.shareQuest(quest, getString(R.string.google_api_key))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // The quest is fetched again on every start, but only when onCreate managed to read it
        // from the arguments.
        if (::quest.isInitialized) viewModel.fetchActivityQuestDetails(quest.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a quest the fragment is being popped, so menu and toolbar setup are skipped.
        if (!::quest.isInitialized) return

        setHasOptionsMenu(true)

        // hide the standard toolbar
        baseActivity?.toolbarHidden = true
        // A zero alpha makes the toolbar transparent over the header image.
        baseActivity?.setToolbarTint(R.color.colorPrimary, 0f)

        viewModel.questResult.value = ContentEvent(quest)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // The new quest is compared with the previous one before viewModel.quest is replaced; the
        // level-share text later reads that stored quest's name and URL.
        viewModel.questData.observe(viewLifecycleOwner, EventObserver { updatedGreenUpQuest ->
            if (viewModel.isQuestChanged(quest, updatedGreenUpQuest)) isClaimedLeaves = true
            viewModel.quest = updatedGreenUpQuest
            updateUi(updatedGreenUpQuest)
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, getDefaultErrorHandler())
        // After a successful claim the user level is fetched, and its result arrives through
        // plantLevel, which opens the claim dialog.
        viewModel.claimResult.observe(viewLifecycleOwner, EventObserver {
            viewModel.trackSuccessResultEvent(
                "GreenUP Challenge Details",
                "challenge_id" to questId,
            )
            viewModel.fetchUpdatedUserLevel()

            if (shouldReloadAfterClaimSuccess()) {
                viewModel.refreshQuest()
            }

            isClaimedLeaves = true
        })
        viewModel.plantLevel.observe(viewLifecycleOwner, EventObserver { newLevel ->
            viewModel.claimResult.value?.content?.let { (leaves, subTitle) ->
                context?.let { context ->
                    QuestClaimDialog(
                        context = context,
                        claimedPair = leaves to subTitle,
                        newLevel = newLevel,
                        stampShareClick = {
                            if (viewModel.shouldShowAppReview()) {
                                // navigateBack and launchReview are passed as the two actions of
                                // the app review dialog.
                                displayAppReviewDialog(
                                    { navigateBack() },
                                    { viewModel.appReviewManager.launchReview() },
                                )
                            } else {
                                navigateBack()
                            }
                        },
                        onLevelShare = {
                            baseActivity?.let { activity ->
                                val shareContent = arrayOf(viewModel.communityAppName, getString(R.string.share_new_level),
                                    viewModel.quest.name, viewModel.quest.socialMedialSharing?.shareUrl.orEmpty())
                                activity.shareText(getString(R.string.share_level_up_message, *shareContent))
                            }
                        },
                        onDismiss = { viewModel.refreshQuest() },
                        canStingerBeShown = viewModel.isStingerEnabled(),
                    ).show()
                }
            }
        })
        viewModel.claimFailure.observe(viewLifecycleOwner, getDefaultErrorHandler())
        // Each questState event runs the subclass's onCta again.
        viewModel.questState.observe(viewLifecycleOwner, EventObserver {
            onCta()
        })
        viewModel.shareLink.observe(viewLifecycleOwner, EventObserver { shareLink ->
            shareContentOnSocialMedia(shareLink)
        })
    }

    fun shareContentOnSocialMedia(link: String) {
        // A plain-text ACTION_SEND intent carrying the link is wrapped in a chooser titled with
        // share_via.
        Intent(Intent.ACTION_SEND).let { sharingIntent ->
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, link)
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_via)))
        }
    }

    override fun screenViewTrackData(): TrackData? {
        // The screen view is reported through the view model here, not through the returned
        // TrackData.
        viewModel.trackScreen("GreenUP Challenge Details Screen", "GreenUP", questId)
        return null
    }

    override fun showHeaderImageCallback() {
        shareMenu?.setIcon(R.drawable.ic_24_px_white_share)
    }

    /**
     * With the default false, a successful claim does not call refreshQuest, although dismissing
     * the claim dialog still does.
     */
    open fun shouldReloadAfterClaimSuccess(): Boolean = false

    abstract fun shouldEnableCta(): Boolean

    abstract val ctaLabel: String

    abstract val questId: String

    abstract fun onCta()

    fun navigateBack() {
        val fragmentCount = activity?.supportFragmentManager?.backStackEntryCount ?: 0
        // For example, 0 back-stack entries finishes the activity, while 2 entries with
        // closeActivity false pops one fragment.
        if (closeActivity || fragmentCount < 1) {
            activity?.let {
                if (isClaimedLeaves) it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onInterceptBackPress(): Boolean {
        // After a claim, the back press is consumed and the activity finishes with RESULT_OK
        // instead of the default back handling.
        if (isClaimedLeaves) {
            activity?.let {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
            return true
        }
        return super.onInterceptBackPress()
    }

    fun trackFailureResultEvent(errorMessage: String) {
        viewModel.trackFailureResultEvent(
            "GreenUP Challenge Details",
            "challenge_id" to questId,
            "error_message" to errorMessage,
        )
    }

    /**
     * Logged-out users always get an enabled button, so a click can route them to login.
     */
    private fun enableCta(): Boolean =
        if (viewModel.isLoggedIn) shouldEnableCta()
        else true

    private fun handleCtaBehaviour(action: () -> Unit) {
        // When logged out, the action is not run; isClaiming is set and the login screen opens
        // instead.
        if (viewModel.isLoggedIn) {
            action()
        } else {
            viewModel.isClaiming = true
            viewModel.navigateToLogin()
        }
    }

    private fun onClickCta() {
        // The tracked label is always built from ctaLabel, for example "Join Button" for a
        // ctaLabel of "Join", even when the button shows the claim text.
        viewModel.trackClickEvent(
            "GreenUP Challenge Details",
            "%s Button".format(ctaLabel),
            Pair("challenge_id", questId),
        )
        cta.invoke()
    }

    companion object {
        /**
         * These are the argument keys that onCreate reads.
         */
        const val ARG_CLOSE_ACTIVITY = "arg_close_activity"
        const val ARG_QUEST = "arg_quest"
    }

}
