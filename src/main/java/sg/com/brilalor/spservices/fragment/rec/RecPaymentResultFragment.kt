/*
 * Shows the result screen for a My Green Credits purchase. onCreate reads the status, project name
 * and amount from the fragment arguments. onViewCreated builds a PaymentStatusDisplay, and the
 * base class reads it back through the overridden resource properties and the CTA callbacks.
 * onViewModelInitialized attaches observers on the activity-scoped view model that drive the
 * points labels, the promotion carousel, the share flow and the points subtitle, then starts a
 * load chosen by the status. The display reads viewModel.isFirstLoad, so its title and subtitle
 * depend on whether the redeem flag has already been copied into the view model when it is built.
 */
package sg.com.brilalor.spservices.fragment.rec

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.analytics.TextContent
import app.event.ContentEvent
import app.event.EventObserver
import app.util.ViewUtils
import app.binding.BindingAdapters
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.domain.model.payment.ServiceType
import sg.com.brilalor.spservices.fragment.PaymentSummaryFragment
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.viewmodel.RecPaymentResultViewModel

/**
 * A fragment that displays the result of a payment for mygreencredits.
 */
@AndroidEntryPoint
class RecPaymentResultFragment : PaymentSummaryFragment() {

    /**
     * Scoped to the activity, so flags such as hasLoaded and isFirstLoad live on the activity's
     * view model rather than on this fragment instance.
     */
    override val viewModel: RecPaymentResultViewModel by activityViewModels()

    /**
     * Placeholder until initStatusDisplay runs in onViewCreated; the overridden properties and CTA
     * callbacks return this default display's values before then.
     */
    private var statusDisplay: PaymentStatusDisplay = PaymentStatusDisplay()
    private var projectName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            // Get payment status or finish
            val status = args.getString("args_payment_status")?.takeIf { it.isNotEmpty() }
            // An empty status is treated like a missing one. finish() does not stop onCreate, so
            // the rest of the arguments are still read and paymentStatus keeps its inherited
            // value.
            if (status != null) {
                paymentStatus = status
            } else {
                activity?.finish()
            }

            // Falls back to an empty project name, which is then sent as is in every
            // green_credits_project extra.
            projectName = args.getString(ARG_PROJECT_NAME, "")

            // The amount is stored as a Long in the bundle and narrowed with toInt into the
            // inherited Int field; a missing key gives 0.
            amount = args.getLong("args_payment_amount", 0).toInt()
        }

        // Set after the arguments are read and whether or not arguments exist.
        fullAmount = Int.MAX_VALUE
    }

    /**
     * These getters read statusDisplay on each access, so they reflect whichever display was last
     * assigned, not a snapshot.
     */
    override val subtitleRes: Int
        get() = statusDisplay.subtitleResId

    override val subtitle: String
        get() = statusDisplay.subtitle

    override val titleRes: Int
        get() = statusDisplay.titleResId

    override val ctaTextRes: Int
        get() = statusDisplay.ctaResId

    override val negativeRes: Int
        get() = statusDisplay.negativeResId

    override val iconRes: Int
        get() = statusDisplay.iconResId

    /**
     * The Int amount is turned into text, so an amount of 25 is sent as "25", alongside the
     * project name.
     */
    override fun paymentWithAmountExtras(): Array<Pair<String, String>> {
        return arrayOf(
            "payment_amount" to amount.toString(),
            "green_credits_project" to projectName
        )
    }

    override fun specialExtras(): Array<Pair<String, String>> {
        return arrayOf("green_credits_project" to projectName)
    }

    override fun statusEventExtras(): Array<Pair<String, String>> {
        return arrayOf("green_credits_project" to projectName)
    }

    override fun paymentType(): String {
        return "MGC purchase"
    }

    override fun specialLabel(): String {
        return "My Green Credits"
    }

    /**
     * Returns the lambda held by the current statusDisplay at call time, so a call before
     * initStatusDisplay gets the default display's action.
     */
    override fun onCta(): () -> Unit {
        return statusDisplay.ctaAction
    }

    override fun onNegative(): () -> Unit {
        return statusDisplay.negativeAction
    }

    /**
     * Returning true consumes the back press; the user is always sent to the purchase screen
     * instead of the previous entry.
     */
    override fun onInterceptBackPress(): Boolean {
        navigateTo(RecPurchaseFragment.newInstance())
        return true
    }

    override fun onStart() {
        super.onStart()

        // The claim-rewards link is skipped when the activity is finishing, which is the case
        // after onCreate finished it for a missing status.
        if (paymentStatus == "SUCCESS") {
            if (activity?.isFinishing != true) {
                displayClaimRewards()
            }
        }

        // hasLoaded is cleared inside showShareDialog, so the dialog appears once per time the
        // view model sets the flag, not on every onStart.
        if (paymentStatus == "SUCCESS" && viewModel.hasLoaded) {
            showShareDialog()
        }
    }

    /**
     * Initializes the status display.
     */
    private fun initStatusDisplay() {
        // Each status maps to one display; any other status, including the inherited value left
        // after a missing argument, gets the empty default display.
        statusDisplay = when (paymentStatus) {
            "SUCCESS" -> {
                // SUCCESS sets a ready-made subtitle string instead of a resource id. When
                // isFirstLoad is true, the redeemed strings are used; otherwise the announcement
                // is formatted with the payment_config_mid_name_mgc config value.
                PaymentStatusDisplay(
                    iconResId = R.drawable.success_2_240_px,
                    titleResId = if (viewModel.isFirstLoad) R.string.payment_status_success_message_redeemed else R.string.payment_status_success_message,
                    subtitle = if (viewModel.isFirstLoad) viewModel.stringProvider.getString(R.string.payment_status_success_sub2_message_redeemed) else viewModel.stringProvider.getStringFormatted(
                        R.string.rec_purchase_mgc_announcement,
                        viewModel.vmInjectionWrapper.appConfigManager.getConfig()
                            .getString("payment_config_mid_name_mgc")
                    ),
                    ctaResId = R.string.label_okay,
                    ctaAction = {
                        viewModel.trackClickEvent("Payment Summary", "Okay Button")
                        navigateTo(RecPurchaseFragment.newInstance())
                    },
                )
            }
            "PENDING" -> {
                // PENDING passes -1 as the subtitle resource, and its CTA opens the pay tab of
                // MainActivity instead of going back to the purchase screen.
                PaymentStatusDisplay(
                    iconResId = R.drawable.ic_pending,
                    titleResId = R.string.payment_status_success_message_pending,
                    subtitleResId = -1,
                    ctaResId = R.string.label_okay,
                    ctaAction = {
                        viewModel.trackClickEvent("Payment Summary", "Okay Button")
                        gotoPayTab()
                    },
                )
            }
            "FAILED" -> {
                PaymentStatusDisplay(
                    iconResId = R.drawable.fail_2_240_px,
                    titleResId = R.string.payment_status_fail_message,
                    subtitleResId = R.string.payment_status_fail_sub_message,
                    ctaResId = R.string.label_okay,
                    ctaAction = {
                        viewModel.trackClickEvent("Payment Summary", "Okay Button")
                        navigateTo(RecPurchaseFragment.newInstance())
                    },
                )
            }
            else -> PaymentStatusDisplay()
        }
    }

    private fun displayClaimRewards() {
        // The link stays in its layout state unless the claim-rewards feature toggle is on.
        if (viewModel.featureToggleManager.isClaimRewardsEnabled()) {
            binding.claimRewardsText.apply {
                visibility = View.VISIBLE
                ViewUtils.setOnClick(this) {
                    viewModel.trackClickEvent("Payment Summary", "View My Green Credits Button")
                    navigateTo(RecCertificateListFragment.newInstance())
                }
                // Tapping the link records an analytics click, then opens the certificate list.
                text = getString(R.string.btn_text_claim_rewards)
            }
        }
    }

    /**
     * Brings Payments tab (R.id.action_bill) of MainActivity to front
     */
    private fun gotoPayTab() {
        // Nothing happens when the fragment has no base activity.
        baseActivity?.let {
            val intent = Intent().apply {
                setClass(
                    it,
                    MainActivity::class.java
                )
                // CLEAR_TOP removes the activities above an existing MainActivity in the task. The
                // two extras pick the MGC pay tab type and the bill tab to start on.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(
                    "sg.com.brilalor.spservices.PayTabType",
                    ServiceType.MGC
                )
                putExtra(
                    "sg.com.brilalor.spservices.StartTab",
                    R.id.action_bill
                )
            }
            startActivity(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize status display
        initStatusDisplay()

        // Only SUCCESS replaces the screen title; other statuses keep the inherited title.
        if (paymentStatus == "SUCCESS") {
            setTitle(R.string.green_credits_payment_success_new_title)
        }

        // The carousel is shown only for a successful payment
        when (paymentStatus) {
            "FAILED" -> {
                binding.carousel.visibility = View.GONE
            }
            "PENDING" -> {
                binding.carousel.visibility = View.GONE
            }
            "SUCCESS" -> {
                // An unrecognised status leaves the carousel's visibility as inflated.
                // onPlacementChanged can later show it again for any status once placement content
                // arrives.
                binding.carousel.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Copies the redeem flag from the arguments into the shared view model; it is false when
        // the arguments or the key are missing.
        viewModel.isFirstLoad = arguments?.getBoolean(ARG_IS_REDEEMED, false) ?: false
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are attached again if it is recreated.
        viewModel.placementState.observe(viewLifecycleOwner) { placement ->
            onPlacementChanged(this, placement)
        }

        viewModel.promoCodeEvent.observe(
            viewLifecycleOwner,
            EventObserver { prefilledMessage ->
                this.shareContentOnSocialMedia(prefilledMessage)
            }
        )

        viewModel.errorState.observe(viewLifecycleOwner) {
            onSecondaryViewsHidden(this, it)
        }

        viewModel.claimResult.observe(viewLifecycleOwner) {
            onAmountChanged(this, it)
        }

        // Each points event replaces the subtitle text with the formatted points subtitle.
        viewModel.pointsEvent.observe(viewLifecycleOwner, EventObserver { points ->
            BindingAdapters.setTextValue(
                binding.textViewSubtitle,
                getString(R.string.generic_subtitle_with_points, points)
            )
        })

        // SUCCESS marks the recommendations for refresh and loads quest details, PENDING fetches
        // points, and FAILED starts no load.
        if (paymentStatus == "SUCCESS") {
            viewModel.recommendationRepository.setRefreshNeeded(true)
            viewModel.getQuestDetails()
        } else if (paymentStatus == "PENDING") {
            viewModel.fetchPoints()
        }
    }

    private fun shareContentOnSocialMedia(prefilledMessage: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, prefilledMessage)
        }
        // The chooser lets the user pick any app that accepts plain text; its title reuses the
        // share_pdf string.
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_pdf))
        startActivity(shareIntent)
    }

    private fun showShareDialog() {
        // Cleared before the dialog is shown, so a repeated onStart does not open a second dialog.
        viewModel.hasLoaded = false

        // The positive button only asks the view model for a share link; the message comes back
        // through promoCodeEvent, whose observer opens the share chooser.
        showDialog(
            title = getString(R.string.popup_share_title),
            message = getString(R.string.share_your_achievement_message),
            icon = R.drawable.social_share,
            positiveText = getString(R.string.share_pdf),
            onPositive = {
                val apiKey = getString(R.string.google_api_key)
                viewModel.fetchShareLink(apiKey)
            },
            negativeText = getString(R.string.label_maybe_later)
        )
    }

    companion object {
        private const val ARG_PROJECT_NAME: String = "args_project_name"
        private const val ARG_IS_REDEEMED: String = "args_is_redeemed"

        /**
         * The helpers take the fragment as a parameter, so the observers pass this in explicitly.
         */
        private fun onAmountChanged(
            fragment: RecPaymentResultFragment,
            amount: ContentEvent<Pair<Int, String>>
        ) {
            // Only the Int in the pair is used. For example, (12, "x") shows both labels with 12
            // in the value text, while (0, "x") hides them.
            if (amount.content.first > 0) {
                fragment.binding.pointsLabel.setVisibility(View.VISIBLE)
                fragment.binding.pointsLabel.setText(fragment.getString(R.string.points_earned_label))
                fragment.binding.pointsValue.setVisibility(View.VISIBLE)
                fragment.binding.pointsValue.setText(
                    fragment.getString(
                        R.string.points_earned_value,
                        amount.content.first
                    )
                )
            } else {
                fragment.binding.pointsLabel.setVisibility(View.GONE)
                fragment.binding.pointsValue.setVisibility(View.GONE)
            }
        }

        /**
         * Any error emitted by errorState hides both points views, whatever its text.
         */
        private fun onSecondaryViewsHidden(fragment: RecPaymentResultFragment, error: TextContent) {
            fragment.binding.pointsLabel.setVisibility(View.GONE)
            fragment.binding.pointsValue.setVisibility(View.GONE)
        }

        private fun onPlacementChanged(fragment: RecPaymentResultFragment, placement: Placement?) {
            // A null placement or one with empty content falls through to the run block, which
            // hides the carousel.
            placement?.takeIf { it.content.isNotEmpty() }?.let { spPlacement ->
                fragment.binding.carousel.apply {
                    visibility = View.VISIBLE
                    bindCreatives(
                        spPlacement.content,
                        fragment.viewLifecycleOwner,
                        onItemClicked = { webViewIntent, _, creativeIndex ->
                            fragment.baseActivity?.openExternalIntent(
                                webViewIntent
                            )
                            fragment.viewModel.trackCreativeClick(
                                "Payment Summary - Promotions",
                                spPlacement.content[creativeIndex],
                                creativeIndex
                            )
                        },
                        impressionTracker = { creativeIndex ->
                            fragment.viewModel.trackCreativeImpression(
                                "Payment Summary - Promotions",
                                spPlacement.content[creativeIndex],
                                creativeIndex
                            )
                        }
                    )
                }
            } ?: run {
                fragment.binding.carousel.visibility = View.GONE
            }
        }

        /**
         * Creates a new payment result fragment instance.
         */
        fun newInstance(
            status: String,
            projectName: String,
            paymentAmount: Long,
            isRedeem: Boolean = false
        ): RecPaymentResultFragment {
            // The bundle keys match those read in onCreate and onViewModelInitialized; isRedeem
            // defaults to false, so redeemed-specific strings appear only when a caller asks for
            // them.
            val fragment = RecPaymentResultFragment()
            val bundle = Bundle().apply {
                putString("args_payment_status", status)
                putString(ARG_PROJECT_NAME, projectName)
                putLong("args_payment_amount", paymentAmount)
                putBoolean(ARG_IS_REDEEMED, isRedeem)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
