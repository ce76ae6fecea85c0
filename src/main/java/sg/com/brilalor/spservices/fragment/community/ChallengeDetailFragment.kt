/*
 * Shows one quest's details and drives its single call-to-action button, whose label, enabled
 * state and frequency label follow the quest's claimables, status and action. Button taps go to
 * the view model, which answers through LiveData events: a plain QR event opens
 * QuestScanQRFragment or reuses the current quest id, a QR_GEO event first gets location
 * permission and a location fix through LocationFetcher, and claim events lead to the reward
 * dialog. Scan text comes back through onQRResult. Dynamic links are resolved first, and every
 * result reaches viewModel.onScanResult through handleQRResponse. isClaimedLeaves records that a
 * claim changed the quest, so leaving the screen calls refreshCallback or sets RESULT_OK.
 */
package sg.com.brilalor.spservices.fragment.community

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.databinding.ChallengeDetailBinding
import app.databinding.ViewModelFactories
import app.event.EventObserver
import text.html.HtmlConverter
import javax.inject.Inject
import errors.LocationException
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.domain.FirebaseDynamicLinkService
import app.analytics.TextContentObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.PlantLevelView
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ChallengeDetailViewModel
import app.ui.QuestClaimDialog
import app.util.ViewUtils.makeLinksClickable
import app.util.HtmlImageGetter
import app.util.LocationFetchCallback
import app.util.LocationFetcher
import app.util.isHttpUrl
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import app.util.toSpannedHtml
import viewmodels.QuestDeepLinkCallback

/**
 * Open so subclasses can change the accepted quest type, link tracking, button layout and the
 * claim and back-navigation steps. It also acts as the scanner's listener and as the receiver of
 * location callbacks.
 */
open class ChallengeDetailFragment :
    Hilt_ChallengeDetailFragment<ChallengeDetailBinding>(),
    QuestScanQRFragment.Listener,
    LocationFetchCallback {

    companion object {
        private const val TAG = "ChallengeDetailF"
        /**
         * Milliseconds, passed as both interval arguments of LocationFetcher.
         */
        private const val LOCATION_UPDATE_INTERVAL = 5000L
        /**
         * Multiplier for the horizontal margin, so that both side margins are taken off the image
         * width in setQuest.
         */
        private const val TWO_INDEX = 2
        /**
         * Number of outlet addresses shown before the show-more control.
         */
        const val MIN_ADDRESS_COUNT = 2
        const val ARG_QUEST = "arg_quest"
        const val ARG_HAS_SCANNED = "arg_has_scanned"
        const val ARG_FROM_DEEPLINK = "arg_from_deeplink"
        const val ARG_STAY_IN_DETAILS = "arg_stay_in_details"

        /**
         * The quest and flags travel in the arguments Bundle, but refreshCallback is only set on
         * the instance. It is therefore not part of the saved arguments when the framework
         * rebuilds the fragment.
         */
        fun newInstance(
            quest: GreenUpQuest, hasScanned: Boolean = false, fromDeeplink: Boolean = false,
            stayInDetails: Boolean = false,
            refreshCallback: (() -> Unit)? = null
        ) = ChallengeDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_QUEST, quest)
                putBoolean(ARG_HAS_SCANNED, hasScanned)
                putBoolean(ARG_FROM_DEEPLINK, fromDeeplink)
                putBoolean(ARG_STAY_IN_DETAILS, stayInDetails)
            }
            this.refreshCallback = refreshCallback
        }
    }

    private val viewModelDelegate: ChallengeDetailViewModel by viewModels()
    @Inject lateinit var assetUrlBuilder: AssetUrlBuilder
    @Inject lateinit var firebaseDynamicLinkManager: FirebaseDynamicLinkService
    private var imageRequestManager: RequestManager? = null
    private var shareMenu: MenuItem? = null

    /**
     * The argument quest, kept only when its type matches expectedQuestType. The quest observer
     * compares it with each loaded quest.
     */
    private var quest: GreenUpQuest? = null
    /**
     * Becomes true after a claim or when the loaded quest differs from the argument quest.
     * navigateBack and onInterceptBackPress read it to decide whether to call refreshCallback or
     * set RESULT_OK.
     */
    var isClaimedLeaves: Boolean = false
    var refreshCallback: (() -> Unit)? = null

    override val viewModel: ChallengeDetailViewModel
        get() = viewModelDelegate


    override val headerImage get() = binding.containerHeader.binding.imageViewHeader

    /**
     * onViewCreated ignores an argument quest whose type differs from this value.
     */
    open fun expectedQuestType(): String = "CHALLENGE"

    /**
     * Hook called with each non-empty link tapped in the description. It does nothing here.
     */
    open fun trackUrlLink(url: String) {}

    /**
     * true uses the sticky CTA and the reset frequency label. false uses the inline button and the
     * challenge frequency label.
     */
    open fun showStickyBottomButtons(): Boolean = true

    /**
     * Resolves a dynamic link from a scanned URL, but only while the network is connected.
     * Offline, it pops the top back-stack entry and shows the network-unavailable state without
     * calling onScanResult.
     */
    private fun fetchFirebaseDeepLinkData(contentUri: Uri) {
        if (viewModel.vmInjectionWrapper.networkManager.isConnected()) {
            firebaseDynamicLinkManager.withCallbacks(
                contentUri,
                {
                    // Lazily created shared logger
                    val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                        LogDispatcher.instance
                    }
                    logger?.log(
                        TAG,
                        "Get Challenge Deeplink failed",
                        LogLevel.INFO
                    )
                    // On failure an empty string is sent as the scan result, so the view model
                    // still gets an answer.
                    handleQRResponse("")
                }
            ) { dynamicLinkData ->
                val link = dynamicLinkData?.link
                // A link the deep-link handler accepts is resolved by it. Otherwise the quest id
                // is read from the link itself.
                if (viewModel.deepLinkHandler.canHandle(link)) {
                    viewModel.deepLinkHandler.resolve(link, QuestDeepLinkCallback(viewModel))
                } else {
                    // For example, a link ending in ?quest_id=42&has_scanned=true sets
                    // isRefreshing to true and passes "42" on. A missing quest_id becomes an empty
                    // string.
                    val questId = link?.getQueryParameter("quest_id") ?: ""
                    // toBoolean is true only for the text "true", ignoring case. A missing
                    // parameter gives false.
                    viewModel.isRefreshing = link?.getQueryParameter("has_scanned")?.toBoolean() ?: false
                    handleQRResponse(questId)
                }
            }
        } else {
            with(activity?.supportFragmentManager) {
                if (this != null && this.backStackEntryCount > 0) {
                    popBackStack()
                }
            }
            viewModel.showNetworkUnavailable()
        }
    }

    /**
     * The base activity's openExternalIntent decides how to open the URL. When shouldShow is
     * false, a plain ACTION_VIEW intent for the URL is started. Otherwise the intent it returns,
     * if any, is started. Without a base activity nothing opens.
     */
    private fun handleDeepLink(url: String) {
        baseActivity?.let { baseActivity ->
            val browserIntent = Intent().apply { data = Uri.parse(url) }
            baseActivity.openExternalIntent(browserIntent) { shouldShow, intent ->
                if (!shouldShow) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else {
                    intent?.let { this@ChallengeDetailFragment.baseActivity?.startActivity(it) }
                }
            }
        }
    }

    /**
     * Closes the top back-stack entry, such as the scanner screen, before handing the text to
     * onScanResult. With no activity, even onScanResult is skipped.
     */
    private fun handleQRResponse(text: String) {
        with(activity?.supportFragmentManager) {
            if (this != null) {
                if (this.backStackEntryCount > 0) {
                    popBackStack()
                }
                viewModel.onScanResult(text)
            }
        }
    }

    private fun setActiveCTA(actionType: String?) {
        // After a scan (isRefreshing), the label is Proceed whatever the action is.
        if (viewModel.isRefreshing) {
            setCtaButtonLabel(R.string.proceed_btn_text)
        } else {
            when (actionType) {
                "QR", "QR_GEO" -> setCtaButtonLabel(R.string.scan_gs_qr_code)
                else -> setCtaButtonLabel(R.string.proceed_btn_text)
            }
        }
    }

    /**
     * Claimables take precedence over status. For example, claimables = 1 with a non-ACTIVE status
     * still gives an enabled Claim button and a hidden frequency label.
     */
    private fun setCTA(quest: GreenUpQuest) {
        when {
            quest.claimables > 0 -> {
                setCtaButtonLabel(R.string.claim_btn_text)
                setCtaButtonStatus(true)
                setFrequency(null)
            }

            "ACTIVE" == quest.status -> {
                setCtaButtonStatus(true) // If status is active, then it will always be enabled
                setActiveCTA(quest.action)
                setFrequency(null)
            }

            else -> {
                // For any status other than ACTIVE, the button is disabled and the quest's reset
                // frequency is shown.
                setCtaButtonLabel(R.string.unavailable)
                setCtaButtonStatus(false)
                setFrequency(quest.frequency)
            }
        }
    }

    /**
     * Does nothing while the fragment is not added. Location and result callbacks call it too, and
     * without this guard they would touch the binding of a detached fragment.
     */
    private fun setCtaButtonStatus(isEnabled: Boolean = false) {
        if (isAdded) {
            if (showStickyBottomButtons()) {
                binding.stickyCta.isEnabled = isEnabled
            } else {
                binding.buttonCta.isEnabled = isEnabled
            }
        }
    }

    /**
     * An unknown or null frequency hides the label and passes no text, so the old text is kept.
     */
    private fun setFrequency(frequency: String?) = when (frequency) {
        "MONTHLY" -> setFrequencyButton(R.string.quest_item_frozen_monthly, View.VISIBLE)
        "WEEKLY" -> setFrequencyButton(R.string.quest_item_frozen_weekly, View.VISIBLE)
        "DAILY" -> setFrequencyButton(R.string.quest_item_frozen_daily, View.VISIBLE)
        else -> setFrequencyButton(null, View.GONE)
    }

    private fun setOutletLocation(outlet: List<String>) {
        // An empty list leaves the address view with whatever visibility it already had.
        if (outlet.isNotEmpty()) {
            binding.textViewAddress.visibility = View.VISIBLE
            binding.textViewAddress.configure(
                title = getString(R.string.redeem_at_following_locations),
                list = outlet,
                visibleCount = MIN_ADDRESS_COUNT,
                onShowMoreClick = {
                    viewModel.trackClickEvent("GreenUP Challenge Details", "Show More Button", Pair("challenge_id", viewModel.quest.value?.id ?: ""))
                },
                onShowLessClick = {
                    viewModel.trackClickEvent("GreenUP Challenge Details", "Show Less Button", Pair("challenge_id", viewModel.quest.value?.id ?: ""))
                }
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Hides any items already in the menu so that only the share item inflated here is
        // visible. The white icon matches the starting state with the header image showing.
        if (menu.size() > 0) {
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i)
                menuItem.isVisible = false
            }
        }
        inflater.inflate(R.menu.greenup_share_menu, menu)
        shareMenu = menu.findItem(R.id.action_greenup_share).apply {
            setIcon(R.drawable.ic_24_px_white_share)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_greenup_share -> {
                // Nothing is shared until a quest is loaded, yet the event is still reported as
                // handled. The share text arrives later through the shareLink observer.
                viewModel.quest.value?.let {
                    viewModel.shareQuest(it, getString(R.string.google_api_key))
                }
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    private fun shareContentOnSocialMedia(shareContent: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, shareContent)
        startActivity(Intent.createChooser(intent, getString(R.string.share_by)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The location helper exists only if a base activity is present at creation. Otherwise
        // QR_GEO events and permission results do nothing.
        baseActivity?.let { baseActivity ->
            mLocationHelper = LocationFetcher(LOCATION_UPDATE_INTERVAL, LOCATION_UPDATE_INTERVAL, baseActivity, this@ChallengeDetailFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument quest is posted to the view model only when its type matches. Otherwise
        // viewModel.quest may have no id, and onStart calls loadQuest in that case.
        arguments?.getParcelable<GreenUpQuest>(ARG_QUEST)?.let {
            if (expectedQuestType() == it.type) {
                quest = it
                viewModel.postQuest(it)
            }
        }
        // getBoolean returns false for a missing key, so these blocks run whenever arguments
        // exist.
        arguments?.getBoolean(ARG_HAS_SCANNED)?.let {
            viewModel.isRefreshing = it
        }
        arguments?.getBoolean(ARG_FROM_DEEPLINK)?.let {
        }
        arguments?.getBoolean(ARG_STAY_IN_DETAILS)?.let {
            // STAY_IN_DETAILS becomes isSharing, which makes navigateBack reload the quest instead
            // of leaving.
            viewModel.isSharing = it
        }
        setHasOptionsMenu(true)
        createToolbarOverlayEffect(endAlpha = 0f)
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return super.defaultViewModelCreationExtras
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ChallengeDetailBinding get() {
        return ChallengeDetailBinding::inflate
    }

    override val scrollingView: ViewGroup get() = binding.scrollViewParent

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // An error message is treated like a scan result. It pops the top back-stack entry and
        // goes to onScanResult. This observer uses the fragment's own lifecycle, not the view's.
        viewModel.errorMessage.observe(this,
            EventObserver { it ->
                handleQRResponse(it)
            })
        viewModel.qrScanEventLive.observe(viewLifecycleOwner,
            EventObserver {
                // After a scan, the current quest id is fed back as the scan text instead of
                // opening the scanner. As a non-URL, onQRResult keeps isRefreshing set.
                if (viewModel.isRefreshing) {
                    viewModel.quest.value?.id?.let {
                        onQRResult(it)
                    }
                } else {
                    QuestScanQRFragment().let {
                        it.listener = this
                        navigateTo(fragment = it)
                    }
                }
            }
        )
        // Both fine and coarse location must be granted before a fix is requested. Otherwise both
        // are requested with code 1001, which onRequestPermissionsResult handles.
        viewModel.qrGeoScanEventLive.observe(viewLifecycleOwner, EventObserver {
            baseActivity?.let {
                mLocationHelper?.let { mLocationHelper ->
                    if (ContextCompat.checkSelfPermission(mLocationHelper.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(mLocationHelper.activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    ) {
                        mLocationHelper.requestLocation()
                    } else {
                        mLocationHelper.locationCallback.requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ),
                            1001
                        )
                    }
                }
            }
        })
        viewModel.challengeComplete.observe(viewLifecycleOwner, TextContentObserver(context) { showChallengeResult(it) })
        // Any failure text is tracked and then shown in a generic dialog.
        viewModel.failure.observe(
            viewLifecycleOwner,
            TextContentObserver(context) { result ->
                viewModel.trackFailureResult()
                showDialog(
                    title = getString(R.string.oops),
                    message = result,
                    positiveText = getString(R.string.ok)
                )
            }
        )
        // The giftClaimed event only triggers tracking and a level fetch. The dialog waits for the
        // plantLevel event that follows.
        viewModel.giftClaimed.observe(
            viewLifecycleOwner,
            EventObserver {
                handleAfterClaimedSuccess()
            }
        )
        viewModel.plantLevel.observe(
            viewLifecycleOwner,
            EventObserver { plantLevel ->
                displaySuccessDialog(plantLevel)
            }
        )
        viewModel.error.observe(viewLifecycleOwner, defaultErrorHandler)

        // Each emission rebinds the whole screen through setQuest.
        viewModel.quest.observe(viewLifecycleOwner) {
            // A change from the argument quest counts as a claim, so going back reports a refresh.
            if (viewModel.isQuestChanged(quest, it)) {
                isClaimedLeaves = true
            }
            setQuest(it)
        }

        viewModel.shareLink.observe(
            viewLifecycleOwner,
            EventObserver { content ->
                shareContentOnSocialMedia(content)
            }
        )
    }

    /** Shows a refused completion: all promo codes given out, or the server's message. */
    protected fun showChallengeResult(result: String) {
        when (result) {
            "promo_code_insufficient" ->
                showDialog(
                    getString(R.string.promocode_fully_redeemed_title),
                    getString(R.string.promocode_fully_redeemed_desc),
                    icon = R.drawable.ic_gift_red,
                    positiveText = getString(R.string.ok)
                )
            else -> showDefaultErrorDialog(result)
        }
        // Runs for both kinds of result.
        viewModel.trackFailureResult()
    }

    override fun onViewDismissed() {
        createToolbarOverlayEffect(endAlpha = 0f)
    }

    /**
     * Reads the giftClaimed content directly: first is the points, and second holds the campaign
     * name. With no content or no context, no dialog is shown.
     */
    open fun displaySuccessDialog(plant: PlantLevelView) {
        viewModel.giftClaimed.value?.content?.let { reward ->
            context?.let { context ->
                viewModel.trackScreenView("GreenUP Challenge Success Screen", "GreenUP Challenge Success")
                // A missing campaign name is shown as an empty string.
                val giftName = reward.second.campaign?.node?.name ?: ""
                QuestClaimDialog(
                    context,
                    pointsInfo = Pair(reward.first, giftName),
                    plantLevel = plant,
                    onDismissCTA = {
                        handleClaimSuccessCta()
                    },
                    onShareCTA = {
                        baseActivity?.let { baseActivity ->
                            val shareText = getString(
                                R.string.share_achievement_message,
                                viewModel.appNamePrefix,
                                getString(R.string.share_app_name),
                                viewModel.quest.value?.name ?: "",
                                viewModel.quest.value?.socialMedialSharing?.shareUrl ?: ""
                            )
                            // The share text uses the quest name and share URL, with empty strings
                            // when the quest is not loaded.
                            baseActivity.shareText(shareText)
                        }
                    },
                    onClaim = {
                        viewModel.loadQuest()
                    },
                    playStinger = viewModel.isQuestFlagged()
                ).show()
            }
        }
    }

    /**
     * Marks the claim before leaving. When a review is due, the review dialog gets navigateBack
     * and markAppReviewShown as its two callbacks. Otherwise it leaves at once.
     */
    open fun handleClaimSuccessCta() {
        isClaimedLeaves = true
        if (viewModel.isAppReviewDue()) {
            displayAppReviewDialog(
                {
                    navigateBack()
                }, {
                    viewModel.appReviewProvider.markAppReviewShown()
                }
            )
        } else {
            navigateBack()
        }
    }

    /**
     * Tracks the success, then asks for the updated level. Its result comes back as the plantLevel
     * event, which calls displaySuccessDialog.
     */
    open fun handleAfterClaimedSuccess() {
        viewModel.trackSuccessResultEvent("GreenUP Challenge Details", Pair("challenge_id", viewModel.quest.value?.id ?: ""))
        viewModel.fetchUpdatedUserLevel()
    }

    override fun showHeaderImageCallback() {
        // White icon while the header image is visible, dark icon once it is hidden.
        shareMenu?.setIcon(R.drawable.ic_24_px_white_share)
    }

    override fun hideHeaderImageCallback() {
        shareMenu?.setIcon(R.drawable.ic_24_px_share)
    }

    /**
     * Reports the tap, then leaves the next step to the view model, whose events come back through
     * the observers set up in onViewModelInitialized.
     */
    open fun handleCtaButtonClick(quest: GreenUpQuest) {
        viewModel.trackClickEvent("GreenUP Challenge Details", "${binding.buttonCta.text} Button", Pair("challenge_id", quest.id))
        viewModel.onProceedClicked()
    }

    /**
     * Screen tracking happens here through the view model. Returning null hands no TrackData back
     * to the caller.
     */
    override fun screenViewTrackData(): TrackData? {
        viewModel.trackQuestScreen("GreenUP Challenge Details Screen", "GreenUP", viewModel.quest.value?.id ?: "")
        return null
    }

    /**
     * Only one of the two frequency labels is used, and the other is always hidden. A null label
     * keeps the current text, and a null color keeps the current text color.
     */
    fun setFrequencyButton(
        @StringRes labelResId: Int?,
        visibility: Int,
        @ColorRes colorResId: Int? = null
    ) {
        if (showStickyBottomButtons()) {
            binding.textViewFrequencyChallenge.setVisible(false)
            binding.textViewFrequencyReset.apply {
                labelResId?.let { setText(it) }
                this.visibility = visibility
                colorResId?.let {
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            it
                        )
                    )
                }
            }
        } else {
            binding.textViewFrequencyReset.setVisible(false)
            binding.textViewFrequencyChallenge.apply {
                labelResId?.let { setText(it) }
                this.visibility = visibility
                colorResId?.let {
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            it
                        )
                    )
                }
            }
        }
    }

    fun setFrequencyButtonClickEvent(action: (() -> Unit)? = null) {
        // A null action leaves any existing click handler in place.
        if(null != action) {
            if (showStickyBottomButtons()) {
                binding.textViewFrequencyReset.setOnClick { action.invoke() }
            } else {
                binding.textViewFrequencyChallenge.setOnClick { action.invoke() }
            }
        }
    }

    fun setCtaButtonLabel(@StringRes labelResId: Int) {
        if (showStickyBottomButtons()) {
            binding.stickyCta.setText(labelResId)
        } else {
            binding.buttonCta.setText(labelResId)
        }
    }

    /**
     * Binds the header, the HTML description and the terms, then sets up both CTA buttons and
     * shows only the one chosen by showStickyBottomButtons.
     */
    open fun setQuest(quest: GreenUpQuest) {
        binding.containerHeader.bindQuest(quest, assetUrlBuilder, drawableLeft = R.drawable.ic_stamp_smallv2)
        try {
            context?.let { context ->
                imageRequestManager = Glide.with(this)
                // Inline images are sized to the screen width minus both side margins. For
                // example, 1080 px minus 2 × 48 px gives 984 px.
                val width = context.resources.displayMetrics.widthPixels -
                    resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin) * TWO_INDEX
                val htmlImageGetter =
                    HtmlImageGetter(
                        viewLifecycleOwner.lifecycleScope,
                        resources,
                        imageRequestManager!!,
                        width,
                        binding.textViewDescription
                    )
                // A failure while rendering the description or terms is logged. The rest of the
                // binding still runs.
                binding.textViewDescription.text = HtmlConverter.convertHtml(quest.description, context, htmlImageGetter)
                binding.textViewDescription.makeLinksClickable { deeplink, _ ->
                    if(!deeplink.isNullOrEmpty()) {
                        trackUrlLink(deeplink)
                    }
                    handleDeepLink(deeplink)
                }
            }
            binding.textViewDisclaimer.text = quest.tnc.toSpannedHtml()
            binding.textViewDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            LogDispatcher.logError(TAG, e)
        }
        // Outlet addresses apply only to STAMP quests, with null entries dropped.
        if (quest.type == "STAMP") {
            setOutletLocation(quest.outlets.filterNotNull())
        }

        // bottom CTA button
        binding.stickyCta.setOnClick {
            handleCtaButtonClick(quest)
        }

        setCTA(quest)

        binding.buttonCta.setOnClick {
            handleCtaButtonClick(quest)
        }

        if (showStickyBottomButtons()) {
            binding.stickyCta.setVisible(true)
            binding.viewDivider3.setVisible(true)
            binding.viewDividerInline.setVisible(false)
            binding.buttonCta.setVisible(false)
        } else {
            binding.stickyCta.setVisible(false)
            binding.viewDivider3.setVisible(false)
            binding.viewDividerInline.setVisible(true)
            binding.buttonCta.setVisible(true)
        }
    }

    open fun navigateBack() {
        // While sharing, the screen stays and reloads the quest.
        if (viewModel.isSharing) {
            viewModel.loadQuest()
        } else {
            val fragmentManager = activity?.supportFragmentManager
            fragmentManager?.let {
                // With back-stack entries, a claim triggers refreshCallback before popping. With
                // none, the activity finishes, with RESULT_OK only after a claim. Without an
                // activity, nothing happens.
                if (it.backStackEntryCount > 0) {
                    if (isClaimedLeaves) {
                        refreshCallback?.invoke()
                    }
                    it.popBackStack()
                } else {
                    activity?.let { requireActivity ->
                        if (isClaimedLeaves) {
                            requireActivity.setResult(Activity.RESULT_OK)
                        }
                        requireActivity.finish()
                    }
                }
            }
        }
    }

    override fun onInterceptBackPress(): Boolean {
        // Back is taken over only after a claim. It then always refreshes, or finishes with
        // RESULT_OK, ignoring isSharing. The return value true marks the press as handled.
        if (isClaimedLeaves) {
            val fragmentManager = activity?.supportFragmentManager
            fragmentManager?.let {
                if (it.backStackEntryCount > 0) {
                    refreshCallback?.invoke()
                    it.popBackStack()
                } else {
                    activity?.let { requireActivity ->
                        requireActivity.setResult(Activity.RESULT_OK)
                        requireActivity.finish()
                    }
                }
            }
            return true
        }
        return super.onInterceptBackPress()
    }

    var mLocationHelper: LocationFetcher? = null

    /**
     * Registered as a property so it exists before the fragment starts, as the Activity Result API
     * requires. onLocationFailure launches it for a location-settings resolution.
     */
    private val resolutionForResult =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mLocationHelper?.let { mLocationHelper ->
                    val locationRequest = mLocationHelper.createLocationRequest()
                    mLocationHelper.locationCallback.onGetLocationStart()
                    mLocationHelper.locationClient.requestUpdates(
                        locationRequest,
                        mLocationHelper.locationCallbackAdapter,
                        Looper.getMainLooper()
                    )
                }
            } else {
                // A declined resolution re-enables the button so the user can try again.
                setCtaButtonStatus(true)
            }
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        mLocationHelper?.let { mLocationHelper ->
            when (requestCode) {
                1001 -> {
                    // Only the first result is checked, which is fine location because it was
                    // requested first. An empty result array, as from a cancelled request, changes
                    // nothing.
                    if (grantResults.isNotEmpty()) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            mLocationHelper.locationCallback.onPermissionDenied()
                        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            mLocationHelper.requestLocation()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads when no quest with an id is present, or while a claim is in progress.
        if (viewModel.quest.value?.id.isNullOrEmpty() || viewModel.isClaiming) {
            viewModel.loadQuest()
        }
    }

    override fun onLocationSuccess(location: Location) {
        mLocationHelper?.let {
            // Updates stop after the first fix, so each request yields one location.
            it.locationClient.removeUpdates(it.locationCallbackAdapter)
        }
        // Stored for the view model's geo scan.
        viewModel.lastLocation = location
        ViewModelFactories.installFactory(viewModel.qrScanEvent)
        setCtaButtonStatus(true)
    }

    override fun onLocationFailure(exception: LocationException?) {
        // A non-null exception carries a settings resolution. The button is disabled while it
        // runs. If sending the intent fails, the same path as a plain failure is taken.
        if (exception != null) {
            try {
                setCtaButtonStatus(false)
                val intentSenderRequest =
                    IntentSenderRequest.Builder(exception.resolution.intentSender).build()
                resolutionForResult.launch(intentSenderRequest)
            } catch (sendEx: IntentSender.SendIntentException) {
                onLocationFailure(null)
            }
        } else {
            // Clears the progress, re-enables the button and shows the location error.
            onGetLocationFinished()
            showDefaultErrorDialog(getString(R.string.stamp_challenge_location_failed))
        }
    }

    override fun onGetLocationStart() {
        baseActivity?.setProgressVisible(true)
        setCtaButtonStatus(false)
    }

    override fun onGetLocationFinished() {
        baseActivity?.setProgressVisible(false)
        setCtaButtonStatus(true)
    }

    override fun onPermissionDenied() {
        setCtaButtonStatus(true)
        showDefaultErrorDialog((getString(R.string.stamp_challenge_location_deny_failed)))
    }

    /**
     * An http URL on the dynamic-link host must be resolved before the quest id is known.
     */
    override fun onQRResult(result: String) {
        if (result.isHttpUrl()) {
            val contentUri = result.toUri()
            when (contentUri.host) {
                // Dynamic links have to be resolved before the quest id can be read
                "deeplinks.example" -> {
                    fetchFirebaseDeepLinkData(contentUri)
                }
                else -> {
                    // For other URLs, has_scanned comes from the URL and the whole URL is passed
                    // on as the scan text. For example, ...?has_scanned=true sets isRefreshing to
                    // true.
                    viewModel.isRefreshing = contentUri.getQueryParameter("has_scanned")?.toBoolean() ?: false
                    handleQRResponse(result)
                }
            }
        } else {
            // Text that is not a URL is taken as already scanned, so isRefreshing becomes true
            // before it is handed on.
            viewModel.isRefreshing = true
            handleQRResponse(result)
        }
    }
}
