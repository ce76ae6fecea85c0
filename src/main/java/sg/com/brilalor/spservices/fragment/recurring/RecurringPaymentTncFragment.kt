/*
 * Shows the recurring payment terms screen: a terms link, and an accept button that opens a
 * confirmation dialog whose Proceed starts setup on the ManagePaymentViewModel shared with the
 * activity. The fragment then reacts to view model events. An API error either pops this screen
 * and passes a due-date message to the registered listener, or opens a failure screen. A reference
 * id replaces this screen with an in-progress screen. Auth data hosts a child
 * PaymentInitAuthFragment whose result continues setup, and a 3DS error event shows a dialog.
 */
package sg.com.brilalor.spservices.fragment.recurring

import app.analytics.ApiErrorObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecurringPaymentTncBinding
import app.event.EventObserver
import app.payment.model.PaymentInitAuthResult
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityTransition
import sg.com.brilalor.spservices.domain.model.payment.ThreeDsVersion
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.fragment.webview.PaymentInitAuthFragment
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import app.ui.BaseSpDialog
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick

/**
 * Recurring payment terms and condition
 */
@AndroidEntryPoint
class RecurringPaymentTncFragment : Hilt_RecurringPaymentTncFragment<RecurringPaymentTncBinding>() {

    /**
     * Scoped to the hosting activity, so selectedCard and the events observed below are shared
     * with the activity's other screens.
     */
    override val viewModel: ManagePaymentViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RecurringPaymentTncBinding =
        { layoutInflater, viewGroup, _ ->
            RecurringPaymentTncBinding.inflate(layoutInflater, viewGroup, false)
        }

    /**
     * Returns empty extras instead of the default ones, so this property does not carry the
     * fragment's arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Read from arguments in doBindings and only forwarded to the in-progress screen; it stays
     * null when newInstance got no card.
     */
    private var selectedCard: CreditCard? = null

    /**
     * Set through acceptanceListener; when null, a due-date error still pops this screen but
     * nobody is told about it.
     */
    private var acceptTermsAndConditionsListener: AcceptTermsAndConditionsListener? = null

    override fun screenViewTrackData(): TrackData? =
        TrackScreenViewHelper.buildScreenView(
            "Recurring Payment Terms & Conditions Screen",
            "Bill and Payment",
        )

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Only the exact code "recurring_bill_due_date" takes the listener path; a null error or
        // any other code opens the failure screen with that error.
        viewModel.apiErrorEvent.observe(viewLifecycleOwner, ApiErrorObserver { error ->
            if (error != null && error.error == "recurring_bill_due_date") {
                popBackStackAndRemoveFragment()
                // A null description is passed on as an empty string.
                acceptTermsAndConditionsListener?.onBillDueDateError(error.errorDescription.orEmpty())
            } else {
                viewModel.trackFailureResultEvent("Setup Recurring Payment")
                navigateTo(RecurringPaymentAddFailedFragment.newInstance(error))
            }
        })

        // Pops this screen first and then navigates without adding to the back stack, so going
        // back from the in-progress screen does not return to the terms.
        viewModel.referenceIdEvent.observe(viewLifecycleOwner, EventObserver { referenceId ->
            popBackStackAndRemoveFragment()
            navigateToWithoutBackStack(
                RecurringSetupInProgressFragment.newInstance(referenceId, selectedCard),
                ActivityTransition.SLIDE_UP_DOWN
            )
        })

        // The tag given here is what removeInitAuthFragment looks up, so the two must match. The
        // callback removes the child before handling the result.
        viewModel.authDataEvent.observe(viewLifecycleOwner, EventObserver { authData ->
            val fragment = PaymentInitAuthFragment.newInstance(authData) { result ->
                removeInitAuthFragment()
                onInitAuthComplete(result)
            }
            childFragmentManager.commit {
                add(R.id.initAuthContainer, fragment, "PaymentInitAuthFragment")
            }
        })

        viewModel.showThreeDsErrorEvent.observe(viewLifecycleOwner, EventObserver {
            show3dsErrorDialog()
        })
    }

    /**
     * Pops the activity's back stack itself and returns true to mark the back press as handled.
     */
    override fun onInterceptBackPress(): Boolean {
        activity?.supportFragmentManager?.popBackStackImmediate()
        return true
    }

    private fun show3dsErrorDialog() {
        getContextForDialog {
            BaseSpDialog(it).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.dialog_base)

                // The !! calls assume dialog_base contains each of these views and throw if one is
                // absent.
                findViewById<ImageView>(R.id.imageViewStatus)!!.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_fail_add_card)
                }
                findViewById<SpTextView>(R.id.textViewTitle)!!.setText(R.string.title_network_error)
                SpanUtils.setLinkText(
                    context,
                    findViewById<SpTextView>(R.id.textViewMessage)!!,
                    R.string.card_not_supported_description,
                    R.color.turquoise_blue,
                    object : SpanUtils.ClickableLinkSpan() {
                        override fun onClick(v: View) {
                            // The FAQ address comes from the remote config key "urls_faq_3ds" and
                            // is opened with the FAQ title.
                            viewModel.navigateToWebView(
                                viewModel.vmInjectionWrapper.appConfigManager.getConfig().getString("urls_faq_3ds"),
                                titleId = R.string.faq,
                            )
                            viewModel.trackCommonGaClick("Card Not Supported", "FAQ Button")
                        }
                    }
                )

                findViewById<SpButton>(R.id.buttonPositive)!!.setOnClickListener {
                    dismiss()
                    viewModel.trackCommonGaClick("Card Not Supported", "Ok Button")
                }

                // Not cancelable, so only the OK button closes the dialog.
                setCancelable(false)
                show()
                // Sent once each time the dialog is shown, separately from the two click events.
                viewModel.trackCustomResultEvent(
                    "Result",
                    "Card Not Supported",
                    "Recurring utilities payment setup"
                )
            }
        }
    }

    private fun showGiroDialog() {
        getContextForDialog {
            // Proceed starts setup with the external id of the view model's selected card, or an
            // empty string if none is selected, not the card held by this fragment. Cancel only
            // closes the dialog.
            showDialog(
                title = it.getString(R.string.reminder),
                message = it.getString(R.string.recurring_giro_dialog_message),
                positiveText = it.getString(R.string.proceed),
                onPositive = {
                    viewModel.setUpRecurringPayment(viewModel.selectedCard?.cardExternalId.orEmpty())
                },
                negativeText = it.getString(R.string.cancel)
            )
        }
    }

    override fun doBindings() {
        setTitle(R.string.recurring_payment_setup)
        super.doBindings()

        // Stays null if no card was put into the arguments.
        selectedCard = arguments?.getParcelable(ARG_CARD)

        // The feature flag picks the text variant: the "ab" string when enabled, otherwise the "a"
        // string.
        val decisionEngineTermsAb = viewModel.featureFlags.isDecisionEngineTermsAbEnabled()
        val resId =
            if (decisionEngineTermsAb)
                R.string.recurring_payment_tnc_message_ab
            else
                R.string.recurring_payment_tnc_message_a

        // Skipped when the fragment has no context, leaving the terms text without its link.
        context?.let { context ->
            SpanUtils.setLinkText(
                context,
                binding.textViewTerm,
                resId,
                R.color.chart_mint,
                object : SpanUtils.ClickableLinkSpan() {
                    override fun onClick(v: View) {
                        // The terms address is read from remote config under
                        // "urls_tnc_recurring_payment" each time the link is tapped.
                        viewModel.navigateToWebView(
                            viewModel.vmInjectionWrapper.appConfigManager.getConfig()
                                .getString("urls_tnc_recurring_payment"),
                            titleId = R.string.term_conditions
                        )
                    }
                }
            )
        }

        // Accepting does not start setup directly; setup starts only after Proceed is pressed in
        // the dialog.
        binding.buttonAccept.setOnClick {
            viewModel.trackClickEvent("Recurring Payment Terms & Conditions", "Accept and Continue Button")
            showGiroDialog()
        }
    }

    /**
     * Only a non-null result with auth type THREE_DS2 continues setup; a null result or any other
     * version shows the generic error dialog.
     */
    fun onInitAuthComplete(result: PaymentInitAuthResult?) {
        if (result != null && result.authType == ThreeDsVersion.THREE_DS2) {
            viewModel.setUpRecurringPaymentOnInitAuth(result)
        } else {
            showDefaultErrorDialog(getString(R.string.generic_error))
        }
    }

    /**
     * Does nothing if no child with the tag is present, so calling it more than once is harmless.
     */
    fun removeInitAuthFragment() {
        childFragmentManager.findFragmentByTag("PaymentInitAuthFragment")?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commit()
        }
    }

    companion object {

        private const val ARG_CARD = "argument_card_number"

        /**
         * The card defaults to null, but a Bundle is always attached, so arguments is non-null
         * even without a card.
         */
        fun newInstance(
            card: CreditCard? = null
        ): RecurringPaymentTncFragment {
            return RecurringPaymentTncFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CARD, card)
                }
            }
        }
    }

    /**
     * Replaces any listener set earlier; this class does not clear the field anywhere else.
     */
    fun acceptanceListener(acceptanceListener: AcceptTermsAndConditionsListener) {
        this.acceptTermsAndConditionsListener = acceptanceListener
    }
}
