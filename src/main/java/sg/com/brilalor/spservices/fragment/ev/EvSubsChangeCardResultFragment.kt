/*
 * Shows the outcome of changing the card on an EV charger subscription, using the payment summary
 * screen. newInstance stores a status string in the arguments, and onCreate copies it into
 * paymentStatus. onViewCreated then maps that status to a PaymentStatusDisplay, and every title,
 * subtitle, icon, button and action override reads its fields. Because statusDisplay holds a
 * default PaymentStatusDisplay until initStatusDisplay replaces it, any read of these overrides
 * before that call sees the default values.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.PaymentSummaryFragment

@AndroidEntryPoint
class EvSubsChangeCardResultFragment : PaymentSummaryFragment() {

    /**
     * Replaced on each view creation; the overrides below read whichever instance is current at
     * the moment they are called.
     */
    private var statusDisplay: PaymentStatusDisplay = PaymentStatusDisplay()

    override val titleRes: Int get() = statusDisplay.titleResId

    override val subtitleRes: Int get() = statusDisplay.subtitleResId

    override val iconRes: Int get() = statusDisplay.iconResId

    override val ctaTextRes: Int get() = statusDisplay.ctaResId

    /**
     * No branch in initStatusDisplay sets negativeResId, negativeAction or subtitle, so these
     * always come from PaymentStatusDisplay's defaults.
     */
    override val negativeRes: Int get() = statusDisplay.negativeResId

    override val subtitle: String
        get() = statusDisplay.subtitle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so anything the base class reads during that call comes
        // from the default display.
        this.initStatusDisplay()
        this.setTitle(R.string.title_payment_summary)
    }

    private fun initStatusDisplay() {
        // Matching is exact and case-sensitive. "SUCCESS", "PENDING" and "FAILED" each get a
        // button that calls popBackStackAndRemoveFragment, while any other value, such as
        // "success", falls to the default display.
        statusDisplay = when (this.paymentStatus) {
            "SUCCESS" ->
                PaymentStatusDisplay(
                        titleResId = R.string.ev_charger_subscription_change_card_success_title,
                        subtitleResId = R.string.ev_charger_subscription_change_card_success_subtitle,
                        iconResId = R.drawable.success_2_240_px,
                        ctaResId = R.string.pos_done,
                        ctaAction = { this.popBackStackAndRemoveFragment() }
                )
            "PENDING" ->
                PaymentStatusDisplay(
                    titleResId = R.string.ev_charger_subs_change_card_pending_title,
                    subtitleResId = R.string.payment_pending_subtitle,
                    ctaResId = R.string.pos_done,
                    ctaAction = { this.popBackStackAndRemoveFragment() },
                    iconResId = R.drawable.ic_pending
                )
            "FAILED" ->
                PaymentStatusDisplay(
                        titleResId = R.string.ev_charger_subs_error_title,
                        subtitleResId = R.string.ev_charger_subs_error_subtitle,
                        ctaResId = R.string.pos_done,
                        ctaAction = { this.popBackStackAndRemoveFragment() },
                        iconResId = R.drawable.fail_2_240_px
                )
            else -> PaymentStatusDisplay()
        }
    }

    override fun paymentType(): String = ""

    override fun specialLabel(): String = ""

    override fun statusEventCategory(): String = "EV Subscription Change Card"

    override fun onNegative(): () -> Unit = statusDisplay.negativeAction

    override fun onCta(): () -> Unit = statusDisplay.ctaAction

    /**
     * Returning Empty means view models created through the default factory get none of the usual
     * creation extras, including this fragment's arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments the method returns without setting paymentStatus and without finishing
        // the activity.
        val args = arguments ?: return
        // A missing key and an empty string are both treated as no status.
        val status = args.getString("args_payment_status")?.takeIf { it.isNotEmpty() }
        if (status != null) {
            this.paymentStatus = status
        } else {
            // Nothing to show without a payment status
            activity?.finish()
        }
    }

    companion object {

        /**
         * The key must match the one onCreate reads. The status is stored as given, so only the
         * three values handled in initStatusDisplay produce a non-default screen.
         */
        fun newInstance(status: String): EvSubsChangeCardResultFragment {
            return EvSubsChangeCardResultFragment().apply {
                arguments = Bundle().apply {
                    putString("args_payment_status", status)
                }
            }
        }
    }
}
