/*
 * Shows the result of an EV subscription sign-up payment on the payment summary screen, and closes
 * the hosting activity when the button is tapped. The status string travels from newInstance
 * through the arguments into paymentStatus in onCreate. initStatusDisplay, called from
 * onViewCreated, then turns it into the PaymentStatusDisplay that the resource and action
 * overrides read. For each of the three known statuses, the button ends the activity with
 * RESULT_OK and no data, so the caller learns that the screen closed but not which status it
 * showed.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.PaymentSummaryFragment

@AndroidEntryPoint
class EvSubsSignUpResultFragment : PaymentSummaryFragment() {

    /**
     * Holds a default PaymentStatusDisplay until initStatusDisplay replaces it, so reads made
     * before then get the default resources and actions.
     */
    private var statusDisplay: PaymentStatusDisplay = PaymentStatusDisplay()

    override val titleRes: Int get() = statusDisplay.titleResId

    override val subtitleRes: Int get() = statusDisplay.subtitleResId

    override val iconRes: Int get() = statusDisplay.iconResId

    override val ctaTextRes: Int get() = statusDisplay.ctaResId

    /**
     * negativeResId, negativeAction and subtitle are never set in initStatusDisplay, so they
     * always come from PaymentStatusDisplay's defaults.
     */
    override val negativeRes: Int get() = statusDisplay.negativeResId

    override val subtitle: String
        get() = statusDisplay.subtitle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super.onViewCreated, so any override the base class reads during that call
        // still returns the default display's values.
        this.initStatusDisplay()
        this.setTitle(R.string.title_payment_summary)
    }

    private fun initStatusDisplay() {
        // Only "SUCCESS" uses pos_ok as its button text, while "PENDING" and "FAILED" use
        // pos_done. Any other status, including a different letter case, gets the default display
        // and therefore none of these actions.
        statusDisplay = when (this.paymentStatus) {
            "SUCCESS" ->
                PaymentStatusDisplay(
                        titleResId = R.string.ev_subscription_service_request_success,
                        subtitleResId = R.string.ev_subscription_service_payment_success_subtitle,
                        iconResId = R.drawable.success_2_240_px,
                        ctaResId = R.string.pos_ok,
                        ctaAction = { this.setResultAndFinish() }
                )
            "PENDING" ->
                PaymentStatusDisplay(
                        titleResId = R.string.ev_charger_subs_pending_title,
                        subtitleResId = R.string.ev_charger_subs_pending_subtitle,
                        ctaResId = R.string.pos_done,
                        ctaAction = { this.setResultAndFinish() },
                        iconResId = R.drawable.ic_pending
                )
            "FAILED" ->
                PaymentStatusDisplay(
                        titleResId = R.string.ev_subscription_service_request_fail,
                        subtitleResId = R.string.ev_subscription_service_payment_failed_subtitle,
                        ctaResId = R.string.pos_done,
                        ctaAction = { this.setResultAndFinish() },
                        iconResId = R.drawable.fail_2_240_px
                )
            else -> PaymentStatusDisplay()
        }
    }

    /**
     * Does nothing when baseActivity is null. Otherwise the result is set before finish, so the
     * calling activity receives RESULT_OK.
     */
    private fun setResultAndFinish() {
        baseActivity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun paymentType(): String = ""

    override fun specialLabel(): String = ""

    override fun statusEventCategory(): String = "EV Subscription Sign Up"

    /**
     * onNegative and onCta return the lambda held when they are called, so a call made before
     * initStatusDisplay yields the default display's actions.
     */
    override fun onNegative(): () -> Unit = statusDisplay.negativeAction

    override fun onCta(): () -> Unit = statusDisplay.ctaAction

    /**
     * With Empty, view models built through the default factory receive no creation extras, not
     * even this fragment's arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the method returns early, leaving paymentStatus as the base class set
        // it and keeping the activity open.
        val args = arguments ?: return
        // A missing key and an empty value are treated alike and both finish the activity.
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
         * Stores the status under the same key onCreate reads. Only "SUCCESS", "PENDING" and
         * "FAILED" lead to a non-default screen.
         */
        fun newInstance(status: String): EvSubsSignUpResultFragment {
            return EvSubsSignUpResultFragment().apply {
                arguments = Bundle().apply {
                    putString("args_payment_status", status)
                }
            }
        }
    }
}
