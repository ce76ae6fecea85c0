/*
 * Shows the outcome of a checkout payment and then offers follow-up prompts about rewards,
 * recurring payment and promotions. newInstance writes the arguments, and onCreate reads them.
 * onViewCreated turns the status string into a PaymentStatusDisplay, which the overridden getters
 * pass to the base screen. onStart wires the OK button on success, while onViewModelInitialized
 * observes view-model LiveData for the promotions carousel, errors, challenge results and
 * claimables. Checkbox states from the two dialogs are kept in fields and read only when a dialog
 * button is pressed.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.ScreenRoutes
import dagger.hilt.android.AndroidEntryPoint
import app.ui.CheckBoxDialog
import app.model.BundleData
import app.model.Label
import app.model2.PostPaymentPopupData
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.PaymentSummaryFragment.PaymentStatusDisplay
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackViewInteractionData
import sg.com.brilalor.spservices.viewmodel.CheckoutSummaryViewModel
import sg.com.brilalor.spservices.widget.Priority
import app.util.ViewUtils

@AndroidEntryPoint
open class CheckoutSummaryFragment : PaymentSummaryFragment() {
    /**
     * Set by the post-payment dialog's checkbox and passed to setRewardsOptIn by both its continue
     * and close handlers.
     */
    private var postPaymentPopupDoNotRemind: Boolean = false
    /**
     * Set by the recurring dialog's checkbox; both buttons pass it to setRewardsOptOut, and it
     * picks the tracked close label.
     */
    private var recurringPopupDoNotShow: Boolean = false
    /**
     * Scoped to the host activity, so this fragment shares the instance with anything else in that
     * activity that asks for it.
     */
    override val viewModel: CheckoutSummaryViewModel by activityViewModels()
    /**
     * Holds an empty default until onViewCreated replaces it, so the getters below return default
     * values if read earlier.
     */
    private var statusDisplay: PaymentStatusDisplay = PaymentStatusDisplay()
    /**
     * A non-empty value is required both for the recurring dialog and for the reward summary check
     * on OK.
     */
    private var fromOutstandingPayBanner: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // let returns Unit, so the elvis runs only when the status is missing or empty; the
            // activity is then finished, but the remaining arguments are still read.
            getString("args_payment_status")?.takeIf { it.isNotEmpty() }?.let {
                paymentStatus = it
            } ?: activity?.finish()

            amount = getInt("args_payment_amount", 0)

            // Falls back to -1, the same default newInstance writes.
            fullAmount = getInt("args_full_amount", -1)

            fromOutstandingPayBanner = getString(ARG_FROM_OUSTANDING_BANNER, "")
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart runs every time the fragment becomes visible, so the OK listener is set again
        // each time; an unrecognised status leaves the carousel as it is.
        when (paymentStatus) {
            "SUCCESS" -> {
                // Skips wiring the OK button when the activity is already finishing.
                if (activity?.isFinishing != true) {
                    displayClaimRewards()
                }

                // The placementData observer can hide the carousel again if it has no content.
                binding.carousel.visibility = View.VISIBLE
            }

            "PENDING" -> {
                binding.carousel.visibility = View.GONE
            }

            "FAILED" -> {
                binding.carousel.visibility = View.GONE
            }
        }
    }

    private fun displayClaimRewards() {
        if (shouldDisplayClaimReward()) {
            // Example: user found, isEnabled false, pendingClaim false, banner "x" leads to the
            // recurring dialog. With an empty banner, both branches fail their banner check and
            // the screen closes.
            ViewUtils.setOnClick(binding.okButton) {
                val userId = viewModel.userProvider.getUserLiveData().value?.id
                // A missing user or id counts as not opted out.
                val rewardViewOptOutByUser = userId?.let {
                    viewModel.userSettingsManager.isEnabled(it)
                } ?: false

                if (!rewardViewOptOutByUser && !viewModel.pendingClaim && fromOutstandingPayBanner.isNotEmpty()) {
                    displayRecurringDialog()
                } else {
                    // A null marketing preference is treated as enabled.
                    val promoCodeRewardsToggle =
                        viewModel.communicationPreferenceUseCase.isMarketingEnabled() ?: true

                    if (promoCodeRewardsToggle) {
                        // the user is read again, it may have changed since the first check
                        val rewardsViewOptOutByUser = viewModel.userProvider.getUserLiveData().value?.id?.let {
                            viewModel.userSettingsManager.isVisible(it)
                        } ?: false

                        if (!rewardsViewOptOutByUser && fromOutstandingPayBanner.isNotEmpty()) {
                            // Returns without closing, so the screen stays open while the view
                            // model checks the reward summary.
                            viewModel.checkRewardSummary()
                            return@setOnClick
                        }
                    }
                    // Reached when marketing is off, the user opted out, or the banner value is
                    // empty.
                    closeScreen()
                }
            }
        }
    }

    private fun displayRecurringDialog() {
        viewModel.trackScreenView("Recurring Payment Popup Screen", "Bill and Payment")

        val dialogBuilder = CheckBoxDialog.Builder(requireContext(), Priority.MEDIUM_PRIORITY)
        dialogBuilder.params.title = getString(R.string.recurring_payment)
        dialogBuilder.setMessage(getString(R.string.recurring_dialog_msg))
        dialogBuilder.params.imageId = R.drawable.recurring_240_px
        // Setting pendingClaim makes the condition on the OK button false, so a later OK press
        // skips this dialog.
        dialogBuilder.setPositiveButton(getString(R.string.button_continue)) {
            viewModel.pendingClaim = true
            handleSetupRecurringPayment()
        }
        dialogBuilder.setNegativeButton(getString(R.string.close)) {
            // The tracked label depends on the checkbox state at the moment Close is pressed.
            if (recurringPopupDoNotShow) {
                viewModel.trackClickEvent(
                    "Recurring Payment Popup",
                    "Close Button - Do not remind me again"
                )
            } else {
                viewModel.trackClickEvent(
                    "Recurring Payment Popup",
                    "Close Button"
                )
            }
            // Stores the opt-out choice before closing, whether or not the box was ticked.
            viewModel.setRewardsOptOut(recurringPopupDoNotShow)
            closeScreen()
        }
        // Only records the state; nothing is saved until a button is pressed.
        dialogBuilder.setCheckBox(getString(R.string.theme_challenge_check_box_lbl)) { _, isChecked ->
            recurringPopupDoNotShow = isChecked
        }
        dialogBuilder.params.dismissUponPositiveBtnClicked = true
        // With cancellable off, the user leaves the dialog through its buttons.
        dialogBuilder.params.cancellable = false
        val dialog = dialogBuilder.build()

        dialog.show()
    }

    private fun displayPostPaymentDialog(data: PostPaymentPopupData) {
        val title = data.title
        // Tracking uses the raw title even when it is blank and the dialog shows the fallback
        // title.
        viewModel.trackScreenView(
            " Payment Success Popup Screen",
            "Payment",
            Pair("popup_label", title)
        )
        val dialogBuilder = CheckBoxDialog.Builder(requireContext(), Priority.MEDIUM_PRIORITY)
        // A blank title or body from the data falls back to string resources.
        dialogBuilder.params.title =
            if (title.isBlank()) getString(R.string.post_payment_popup_title) else title
        dialogBuilder.setMessage(
            if (data.body.isBlank())
                getString(R.string.post_payment_popup_body)
            else
                data.body
        )
        dialogBuilder.params.imageId = R.drawable.post_payment_icon_dialog
        dialogBuilder.setPositiveButton(getString(R.string.button_continue)) {
            // A custom analytics event is sent in addition to the popup click tracked below.
            val trackData: TrackData = TrackViewInteractionData.Builder().setAction("Click").build()
            viewModel.vmInjectionWrapper.analyticsTracker.tracker.trackCustomEvent(
                "post_payment_popup_cta_click",
                trackData
            )
            if (postPaymentPopupDoNotRemind) {
                viewModel.trackPopupClick(
                    data.title,
                    "Continue - Do not remind me again Button"
                )
            } else {
                viewModel.trackPopupClick(
                    data.title,
                    "Continue Button"
                )
            }

            // The opt-in choice is saved before the external link is opened.
            viewModel.setRewardsOptIn(postPaymentPopupDoNotRemind)
            // A blank action URL falls back to the resource URL.
            val actionUrl = data.actionUrl.takeIf { !it.isBlank() }
                ?: getString(R.string.post_payment_popup_action_url)

            baseActivity?.let { activity ->
                val intent = Intent().setData(Uri.parse(actionUrl))
                // Only a true result status starts the returned intent and finishes the screen;
                // otherwise the screen stays open.
                activity.openExternalIntent(intent) { resultStatus, resultIntent ->
                    if (resultStatus) {
                        startActivity(resultIntent)
                        finishScreen()
                    }
                }
            }
        }
        dialogBuilder.setCheckBox(getString(R.string.do_not_remind)) { _, isChecked ->
            postPaymentPopupDoNotRemind = isChecked
        }
        // Closing the dialog also saves the opt-in choice, then closes the screen.
        dialogBuilder.params.closeListener = {
            viewModel.setRewardsOptIn(postPaymentPopupDoNotRemind)
            closeScreen()
        }
        dialogBuilder.params.dismissUponPositiveBtnClicked = true
        dialogBuilder.params.cancellable = false
        val dialog = dialogBuilder.build()
        dialog.show()
    }

    private fun handleSetupRecurringPayment() {
        viewModel.trackClickEvent(
            "Recurring Payment Popup",
            "Continue Button"
        )

        // The opt-out choice is saved before either navigation below.
        viewModel.setRewardsOptOut(recurringPopupDoNotShow)

        // The feature toggle chooses between the recurring setup screen and a soft-update screen.
        if (viewModel.featureToggleManager.isRecurringEnabled()) {
            baseActivity?.navigateTo(Label(ScreenRoutes.SETUP_RECURRING_PAY_ACTIVITY))
        } else {
            // The soft-update screen receives a banner drawable id and a feature-name string id
            // through customData.
            val customData = HashMap<String, Int>().apply {
                put("arg_banner", R.drawable.banner_payment_update)
                put("arg_feature_name", R.string.recurring_update)
            }
            val bundleData = BundleData(0, 0, false, false, 0, -1, -1, -1, -1, null, null, customData, null)
            viewModel.navigate(Label(ScreenRoutes.SOFT_UPDATE_ACTIVITY, bundleData))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateActionBarStyle(titleRes = R.string.ActionBar_Payments)

        // All three known statuses use the same close CTA. Any other status gets an empty default
        // display.
        statusDisplay = when (paymentStatus) {
            "SUCCESS" -> {
                // The success subtitle is formatted with a string read from app config under
                // "payment_config_mid_name_utilities".
                PaymentStatusDisplay(
                    iconResId = R.drawable.ic_success_with_tick,
                    titleResId = R.string.pay_success,
                    subtitle = viewModel.stringProvider.getStringFormatted(
                        R.string.my_accounts_pay_success,
                        viewModel.appConfigManager.getConfig().getString(
                            "payment_config_mid_name_utilities"
                        )
                    ),
                    ctaResId = R.string.txt_close,
                    ctaAction = {
                        closeScreen()
                    }
                )
            }
            "PENDING" -> {
                // Records that a pending payment transaction exists; this runs every time the view
                // is created with PENDING status.
                viewModel.userAccessHelper.appDataStore.setPendingPaymentTrans(true)
                PaymentStatusDisplay(
                    iconResId = R.drawable.ic_pending,
                    titleResId = R.string.pay_pending,
                    subtitleResId = R.string.my_accounts_pay_pending,
                    ctaResId = R.string.txt_close,
                    ctaAction = {
                        closeScreen()
                    }
                )
            }
            "FAILED" -> {
                PaymentStatusDisplay(
                    iconResId = R.drawable.ic_fail_add_card,
                    titleResId = R.string.pay_failed,
                    subtitleResId = R.string.my_accounts_pay_failed,
                    ctaResId = R.string.txt_close,
                    ctaAction = {
                        closeScreen()
                    }
                )
            }
            else -> PaymentStatusDisplay()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Null or empty placement content hides the carousel, overriding the visibility set in
        // onStart.
        viewModel.placementData.observe(viewLifecycleOwner) { placementData ->
            if (placementData != null && placementData.content.isNotEmpty()) {
                binding.carousel.visibility = View.VISIBLE
                binding.carousel.bindCreatives(
                    placementData.content,
                    viewLifecycleOwner,
                    { intent, _, index ->
                        baseActivity?.openExternalIntent(intent)
                        // The click and impression callbacks index into the same content list that
                        // was bound.
                        viewModel.trackCreativeClick(
                            "Payment Summary - Promotions",
                            placementData.content[index],
                            index
                        )
                    },
                    { index ->
                        viewModel.trackCreativeImpression(
                            "Payment Summary - Promotions",
                            placementData.content[index],
                            index
                        )
                    }
                )
            } else {
                binding.carousel.visibility = View.GONE
            }
        }

        // Any error emission hides the challenge title and subtitle.
        viewModel.errorState.observe(viewLifecycleOwner) { _ ->
            binding.titleText.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
        }

        // The first value in the event content is the promo count. For example, 2 shows the
        // completed-challenge title with 2 formatted into the subtitle; 0 hides both.
        viewModel.promoResultData.observe(viewLifecycleOwner) { event ->
            val totalPromos = event.content.first

            if (totalPromos > 0) {
                viewModel.trackSuccessResultEvent(
                    "GreenUP Challenge Details",
                    Pair("challenge_id", "A-PAY-UTILITIES")
                )
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = getString(R.string.green_up_challenge_completed)

                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text =
                    getString(R.string.green_up_challenge_complete_reward, event.content.first)
            } else {
                binding.titleText.visibility = View.GONE
                binding.subtitleText.visibility = View.GONE
            }
        }

        // Only on success: the rewards eligibility check is started, and its result reaches the
        // claimables observer below.
        if (paymentStatus == "SUCCESS") {
            viewModel.trackClickEvent(
                "Payment Summary",
                "Check Rewards Button"
            )
            viewModel.onMain(false) {
                viewModel.checkRewardsEligibilityPostPayment()
            }
        }

        // Each claimables emission opens a new post-payment dialog.
        viewModel.claimables.observe(viewLifecycleOwner) {
            displayPostPaymentDialog(it)
        }
    }

    /**
     * Subclasses can return false so that onStart leaves the OK button unwired on success.
     */
    open fun shouldDisplayClaimReward(): Boolean {
        return true
    }

    override fun specialLabel(): String {
        // Example: an amount of 500 gives "Partial Payment - Bill Amount 500"; the default locale
        // is used for formatting.
        return String.format("Partial Payment - Bill Amount %d", amount)
    }

    /**
     * These getters delegate to statusDisplay, so they reflect the choice made in onViewCreated.
     */
    override val iconRes: Int get() = statusDisplay.iconResId

    override val titleRes: Int get() = statusDisplay.titleResId

    override val subtitle: String get() = statusDisplay.subtitle

    override val subtitleRes: Int get() = statusDisplay.subtitleResId

    override val ctaTextRes: Int get() = statusDisplay.ctaResId

    /**
     * Returns the stored lambda without invoking it.
     */
    override fun onCta(): () -> Unit = statusDisplay.ctaAction

    override fun paymentType(): String {
        // Gives an empty string when there are no arguments or the key is absent.
        return arguments?.getString(ARG_PAYMENT_TYPE, "") ?: ""
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun onInterceptBackPress(): Boolean {
        return true
    }

    companion object {
        /**
         * Shared by newInstance and onCreate so both use the same key.
         */
        const val ARG_FROM_OUSTANDING_BANNER = "args_from_outstanding_banner"
        private const val ARG_PAYMENT_TYPE = "args_payment_type"

        /**
         * Writes every key that onCreate and paymentType read; the defaults of -1 and "" match
         * their fallbacks.
         */
        fun newInstance(
            status: String,
            paymentAmount: Int,
            fullAmount: Int = -1,
            fromOutstandingPayBanner: String = "",
            paymentType: String = "",
        ): CheckoutSummaryFragment {
            return CheckoutSummaryFragment().apply {
                arguments = Bundle().apply {
                    putString("args_payment_status", status)
                    putInt("args_payment_amount", paymentAmount)
                    putInt("args_full_amount", fullAmount)
                    putString(ARG_FROM_OUSTANDING_BANNER, fromOutstandingPayBanner)
                    putString(ARG_PAYMENT_TYPE, paymentType)
                }
            }
        }

    }
}
