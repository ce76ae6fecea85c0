/*
 * Shows the recurring-payment terms text, with a link that opens a configured web page, and an
 * accept button that leads to a GIRO reminder dialog. When the user proceeds, the card's external
 * id either goes out as a message event, which this fragment observes and passes to initAuthAres,
 * or goes straight to initAuth, depending on a feature toggle. The activity-scoped
 * RecurringSetupViewModel gets the card and ignored account keys from the arguments. Its observed
 * events then drive what happens next: the 3DS screen, the failure screen, a bill-due callback or
 * one of two dialogs.
 */
package sg.com.brilalor.spservices.fragment.recurring

import app.analytics.ApiErrorObserver
import app.analytics.TextContentObserver
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.checkout.SelectedAccounts
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecurringPaymentTncBinding
import app.event.EventObserver
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.payment.model.AresInitAuthResult
import app.payment.model.EligibleDisplayAccounts
import app.payment.model.PaymentInitAuthResult
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityTransition
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.api.request.PaymentInitAuthRequest
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.fragment.postStringEvent
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.RecurringSetupViewModel
import app.util.SpanUtils
import app.util.ViewUtils

@AndroidEntryPoint
class RecurringPaymentTncFragmentV2 : Hilt_RecurringPaymentTncFragmentV2<RecurringPaymentTncBinding>() {

    /**
     * Set through acceptanceListener and used only for the bill-due-date error; if it was never
     * set, that error just closes this screen.
     */
    private var acceptTermsAndConditionsListener: AcceptTermsAndConditionsListener? = null

    /**
     * Scoped to the activity, so the card and ignored keys written here are shared with the other
     * fragments that use this view model.
     */
    override val viewModel: RecurringSetupViewModel by activityViewModels()

    /**
     * The attach flag from the caller is ignored and false is always passed, so inflation never
     * adds the view to the container itself.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RecurringPaymentTncBinding
        get() = { inflater, container, _ ->
            RecurringPaymentTncBinding.inflate(
                inflater,
                container,
                false
            )
        }

    fun acceptanceListener(acceptanceListener: AcceptTermsAndConditionsListener) {
        acceptTermsAndConditionsListener = acceptanceListener
    }

    override fun doBindings() {
        setTitle(R.string.title_recurring_payment_terms_conditions)
        super.doBindings()

        // The toggle only picks which terms text is shown; both texts get the same colour and link
        // span.
        val content = if (viewModel.featureToggleManager.isDecisionEngineTermsAbEnabled()) {
            R.string.recurring_payment_tc_content_v2
        } else {
            R.string.recurring_payment_tc_content
        }
        // With no context attached, the terms text is left without its link styling.
        context?.let {
            SpanUtils.setLinkText(
                it,
                binding.textViewTerm,
                content,
                R.color.chart_mint,
                object : SpanUtils.ClickableLinkSpan() {
                    override fun onClick(v: View) {
                        // The URL is looked up from app config by key each time the link is
                        // tapped, not when the screen binds.
                        viewModel.navigateToWebView(
                            viewModel.vmInjectionWrapper.appConfigManager.getConfig().getUrl("urls_tnc_recurring_payment"),
                            titleId = R.string.btn_done_title
                        )
                    }
                }
            )
        }

        ViewUtils.setOnClick(binding.buttonAccept) {
            viewModel.trackClickEvent(
                "Recurring Payment Terms & Conditions",
                "Accept and Continue Button"
            )
            // Accepting only opens the reminder; authentication starts from that dialog's positive
            // button.
            showGiroDialog()
        }
    }

    /**
     * Returns empty extras instead of the fragment's defaults, so view models created with those
     * defaults get no arguments or saved-state inputs from here.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView(
            "Recurring Payment Terms & Conditions Screen",
            "Bill and Payment"
        )

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Ignored keys are replaced only when accounts are present, but the selected card is
        // always overwritten, even with null.
        arguments?.getParcelable<SelectedAccounts>(ARG_ACCOUNTS)?.accounts?.let { viewModel.ignoredKeys = it }
        viewModel.selectedCard = arguments?.getParcelable(ARG_CARD)

        // A null error falls through to the failure screen, with null passed to it.
        viewModel.state.observe(viewLifecycleOwner, ApiErrorObserver { error ->
            // A bill that is already due is reported back to the listener instead of the failure screen
            if (error?.error == "recurring_bill_due_date") {
                popBackStackAndRemoveFragment()
                // Sends an empty string when the error has no description.
                acceptTermsAndConditionsListener?.onBillDueDateError(error.errorDescription ?: "")
            } else {
                viewModel.trackFailureResultEvent("Setup Recurring Payment")
                navigateTo(RecurringPaymentAddFailedFragment.newInstance(error))
            }
        })

        // The title event carries the auth id. This screen is removed first, the card comes from
        // the view model, and the account lists are read again from the arguments.
        viewModel.title.observe(viewLifecycleOwner, EventObserver { authId ->
            popBackStackAndRemoveFragment()
            val card: CreditCard? = viewModel.selectedCard
            val accounts = arguments?.getParcelable<SelectedAccounts?>(ARG_ACCOUNTS)
            val eligibleAccounts = arguments?.getParcelable<EligibleDisplayAccounts?>(ARG_ELIGIBLE_ACCOUNTS)
            navigateToWithoutBackStack(
                RecurringSetup3dsFragment.newInstance(authId, card, accounts, eligibleAccounts),
                ActivityTransition.SLIDE_UP_DOWN
            )
        })

        // Any navigation event here only shows the 3DS error dialog; its payload is not used.
        viewModel.navigationMutable.observe(viewLifecycleOwner, EventObserver {
            show3dsErrorDialog()
        })

        // The message carries the card external id that showGiroDialog posts when the ARes toggle
        // is on.
        viewModel.message.observe(viewLifecycleOwner, EventObserver { ref ->
            initAuthAres(ref, "UTILITIES_RECURRING_SETUP")
        })

        viewModel.action.observe(viewLifecycleOwner, TextContentObserver(context) { content ->
            showBillDueTodayDialog(content)
        })
    }

    /**
     * Both ARes callbacks hand their result to the view model, whose events then drive the
     * observers above.
     */
    override fun onAresInitAuthComplete(result: AresInitAuthResult) {
        viewModel.onAresInitAuthComplete(result)
    }

    override fun onAresInitAuthFailed(error: ResourceError) {
        viewModel.handlePaymentError(error)
    }

    /**
     * Only logs the auth type at error level; this callback doesn't navigate.
     */
    override fun onInitAuthComplete(result: PaymentInitAuthResult?) {
        LogDispatcher.getInstance()?.logDefault(TAG, "Error to call to init auth from: ${result?.authType}", LogLevel.ERROR)
    }

    override val gaCategory: String get() = GA_PAYMENT_CATEGORY

    override val initAuthContainerId: Int get() = R.id.initAuthContainer

    /**
     * Pops the activity's fragment back stack itself and returns true to mark the back press as
     * handled.
     */
    override fun onInterceptBackPress(): Boolean {
        activity?.supportFragmentManager?.popBackStack()
        return true
    }

    private fun showBillDueTodayDialog(content: String) {
        showDialog(
            getString(R.string.setup_recurring_due_today_title),
            content,
            positiveText = getString(R.string.pay_now),
            onPositive = {
                if (context != null) {
                    // Restarts MainActivity with CLEAR_TOP, which removes activities above it, and
                    // the extra asks it to open on the bill tab.
                    val intent = Intent().apply {
                        setClass(requireContext(), MainActivity::class.java)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra("sg.com.brilalor.spservices.StartTab", R.id.action_bill)
                    }
                    // Does nothing if the fragment has lost its context by the time Pay now is
                    // tapped.
                    startActivity(intent)
                }
            },
            negativeText = getString(R.string.dialog_btn_cancel)
        )
    }

    private fun showGiroDialog() {
        getContextForDialog {
            val title = getString(R.string.reminder)
            val content = getString(R.string.recurring_giro_dialog_message)
            val positiveLabel = getString(R.string.proceed)
            showDialog(
                title, content,
                positiveText = positiveLabel,
                onPositive = {
                    val cardExternalId = viewModel.selectedCard?.cardExternalId ?: ""
                    if (viewModel.featureToggleManager.isRecurringAresEnabled()) {
                        cardExternalId.postStringEvent(viewModel.messageMutable)
                    } else {
                        // This path reports its result through the init-auth callbacks and the
                        // view model's events, not through the message observer.
                        viewModel.initAuth(PaymentInitAuthRequest(cardExternalId, "INFINITY", "RECURRING_SETUP"))
                    }
                },
                negativeText = getString(R.string.dialog_btn_cancel)
            )

        }
    }

    companion object {
        private const val ARG_CARD = "argument_card_number"
        private const val ARG_ACCOUNTS = "argument_selected_accounts"
        private const val ARG_ELIGIBLE_ACCOUNTS = "argument_eligible_accounts"
        private const val GA_PAYMENT_CATEGORY = "Recurring utilities payment setup"
        private const val TAG = "RecurringPaymentTncFragmentV2"

        /**
         * Always stores all three values under the argument keys, the card possibly as null, which
         * onViewModelInitialized and the title observer read back later.
         */
        fun newInstance(
            card: CreditCard? = null,
            selectedAccounts: SelectedAccounts,
            eligibleAccounts: EligibleDisplayAccounts
        ): RecurringPaymentTncFragmentV2 = RecurringPaymentTncFragmentV2().apply {
            val args = Bundle().apply {
                putParcelable(ARG_CARD, card)
                putParcelable(ARG_ACCOUNTS, selectedAccounts)
                putParcelable(ARG_ELIGIBLE_ACCOUNTS, eligibleAccounts)
            }
            arguments = args
        }
    }
}
