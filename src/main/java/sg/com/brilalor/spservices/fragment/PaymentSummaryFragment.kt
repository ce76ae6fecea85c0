/*
 * An abstract screen that shows the result of a payment and reports it to analytics. On each start
 * it fills the status icon, title, subtitle and two buttons from resource ids and actions supplied
 * through the view component interface, and hides any view whose id is not positive. Binding
 * builds a "leaves earned" line with an inline leaf icon. Once the shared view model is ready it
 * fires status, pay-now and special-case events from paymentStatus, amount and fullAmount, with
 * labels and extras supplied by subclasses. paymentStatus must be assigned before
 * onViewModelInitialized runs.
 */
package sg.com.brilalor.spservices.fragment

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import databinding.FragmentCheckoutSummaryBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.PaymentSummaryViewModel
import app.util.CachedImageSpan
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

abstract class PaymentSummaryFragment :
    BaseViewBindingFragment<FragmentCheckoutSummaryBinding>(),
    PaymentSummaryViewComponent {

    /**
     * Paid amount, sent as the payment_amount extra and compared with fullAmount to spot a partial
     * payment.
     */
    var amount: Int = 0
    /**
     * Must be set before onViewModelInitialized reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentStatus: String

    /**
     * Scoped to the host activity, so this fragment shares the instance with the activity and its
     * other fragments.
     */
    override val viewModel: PaymentSummaryViewModel by activityViewModels()

    /**
     * The default of -1 keeps the special-case event from firing, because that check needs a
     * positive full amount.
     */
    var fullAmount: Int = DEFAULT_INVALID_AMOUNT

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCheckoutSummaryBinding =
        { inflater, container, _ -> FragmentCheckoutSummaryBinding.inflate(inflater, container, false) }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the views are filled again each time the fragment becomes
        // visible.
        initView(binding.imageViewStatus, iconRes)
        initView(binding.textViewTitle, titleRes)

        // A non-blank subtitle string takes priority; a blank one falls back to subtitleRes, which
        // is hidden if not positive.
        subtitle.takeIf { it.isNotBlank() }?.let { setTextView(binding.textViewSubtitle, it) }
            ?: run {
                initView(binding.textViewSubtitle, subtitleRes)
            }

        // onCta() and onNegative() are called here on every start, and the lambdas they return
        // become the click actions.
        initView(binding.okButton, ctaTextRes, onCta())
        initView(binding.cancelButton, negativeRes, onNegative())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.home_activity_payment_title)
        baseActivity?.supportActionBar?.setHomeButtonEnabled(false)
    }

    override fun doBindings() {
        super.doBindings()

        context?.let {
            val mission = getString(R.string.challenges_earn_title)
            val messageText = getString(R.string.earn_leaves_msg)
            val sb = SpannableString("$mission   $messageText")
            // Converts dp to pixels with rounding; at density 2.0 the width is 10 × 2 + 0.5 =
            // 20.5, giving 20 px, and the height is 24 px.
            ContextCompat.getDrawable(it, R.drawable.ic_leaf_medium)?.let { drawable ->
                drawable.setBounds(
                    0,
                    0,
                    (BOUND_RIGHT * resources.displayMetrics.density + 0.5F).toInt(),
                    (BOUND_BOTTOM * resources.displayMetrics.density + 0.5F).toInt()
                )
                // The leaf icon replaces the middle of the three separating spaces
                val start = mission.length + 1
                // The span covers one character; for a mission title of length 7 the spaces sit at
                // 7, 8 and 9, so the span runs from 8 to 9.
                val end = start + 1
                sb.setSpan(
                    CachedImageSpan(drawable),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Clears any transformation, so the view shows the spannable itself rather than a
            // transformed copy. If context is null, nothing is set.
            binding.textViewLeaves.transformationMethod = null
            binding.textViewLeaves.setText(sb, TextView.BufferType.SPANNABLE)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        val status = paymentStatus
        val payment = amount
        val full = fullAmount

        val statusEvent = statusEventCategory()
        val statusEventExtra = statusEventExtras()
        val intentExtra = paymentWithAmountExtras()
        val specialEvent = specialLabel()
        val specialExtra = specialExtras()
        // Any status other than FAILED or PENDING, including an unrecognised one, is shown as
        // "Payment Accepted".
        val statusText = when (status) {
            PAYMENT_STATUS_FAILED -> {
                "Payment Failed"
            }
            PAYMENT_STATUS_PENDING -> {
                "Payment Pending"
            }
            else -> {
                "Payment Accepted"
            }
        }

        // Any status other than FAILED or SUCCESS maps to "Pending".
        val result = when (status) {
            PAYMENT_STATUS_FAILED -> {
                "Failure"
            }
            PAYMENT_STATUS_SUCCESS -> {
                "Success"
            }
            else -> {
                "Pending"
            }
        }

        viewModel.trackCustomResultEvent("", statusEvent, statusText, *statusEventExtra)
        // The pay-now event fires only when a subclass keeps the default category.
        if (statusEvent == "Bill and Payment - Transaction") {
            viewModel.trackCustomResultEvent(
                "",
                "Bill and Payment - Pay Now",
                result,
                *intentExtra
            )
        }
        // Fires for a partial payment that did not fail; for example full 100 and payment 60 with
        // SUCCESS. A full amount of -1 or 0 never fires it.
        if (status != PAYMENT_STATUS_FAILED && full > 0 && payment < full) {
            viewModel.trackCustomResultEvent(
                "",
                "Bill and Payment - Special Case",
                specialEvent,
                *specialExtra
            )
        }
    }

    /**
     * Only a positive id shows the view, so DEFAULT_RES_ID (-1) hides it. Buttons get no action
     * unless one is passed.
     */
    private fun initView(view: View, id: Int, action: (() -> Unit)? = null) {
        view.setVisible(id > 0)
        if (id > 0) {
            setView(view, id, action)
        }
    }

    private fun setTextView(textView: TextView, text: String) {
        textView.setVisible(text.isNotBlank())
        textView.text = text
    }

    /**
     * Button is checked inside the TextView branch because Button extends TextView. View types
     * other than TextView and ImageView are left unchanged.
     */
    private fun setView(view: View, id: Int, action: (() -> Unit)?) {
        when (view) {
            is TextView -> {
                view.setText(id)
                if (view is Button) {
                    view.setOnClick {
                        action?.invoke()
                    }
                }
            }
            is ImageView -> {
                view.setImageResource(id)
            }
        }
    }

    open fun paymentWithAmountExtras(): Array<Pair<String, String>> {
        return arrayOf("payment_amount" to amount.toString())
    }

    /**
     * Status event category will used by onViewModelInitialized to fire GA event.
     * by default, the event will Bill and Payment - Transaction
     */
    open fun statusEventCategory(): String {
        return "Bill and Payment - Transaction"
    }

    /**
     * Specific data to be set when firing the status event
     */
    open fun statusEventExtras(): Array<Pair<String, String>> {
        return arrayOf()
    }

    /**
     * Special label will used by onViewModelInitialized to fire GA event.
     */
    abstract fun specialLabel(): String

    /**
     * Special data to be set when firing Special event (ie. "Bill and Payment - Special Case) event
     */
    open fun specialExtras(): Array<Pair<String, String>> {
        return arrayOf()
    }

    /**
     * Sent as the payment_type extra of the screen-view event.
     */
    abstract fun paymentType(): String

    override fun screenViewTrackData(): TrackData? {
        return TrackScreenViewHelper.screenViewBuilder(
            "Payment Summary Screen",
            "Bill and Payment"
        )
            .setExtraValues(
                "payment_type",
                paymentType()
            )
            .build()
    }

    /**
     * Logs the OK click before closing the screen.
     */
    fun closeScreen() {
        viewModel.trackClickEvent("Payment Summary", "Ok Button")
        finishScreen()
    }

    fun finishScreen() {
        // Reports RESULT_OK whatever the payment status was; nothing happens if the fragment is
        // detached.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Holds one screen's display settings; ids default to -1 and the subtitle to blank, which the
     * initView and subtitle checks treat as hidden.
     */
    data class PaymentStatusDisplay(
        val iconResId: Int = DEFAULT_RES_ID,
        val titleResId: Int = DEFAULT_RES_ID,
        val subtitleResId: Int = DEFAULT_RES_ID,
        val subtitle: String = DEFAULT_SUBTITLE,
        val ctaResId: Int = DEFAULT_RES_ID,
        val ctaAction: (() -> Unit) = {},
        val negativeResId: Int = DEFAULT_RES_ID,
        val negativeAction: (() -> Unit) = {},
    )

    companion object {
        const val ARG_PAYMENT_STATUS = "args_payment_status"
        const val ARG_PAYMENT_AMOUNT = "args_payment_amount"
        const val ARG_FULL_AMOUNT = "args_full_amount"

        const val PAYMENT_STATUS_SUCCESS = "SUCCESS"
        const val PAYMENT_STATUS_PENDING = "PENDING"
        const val PAYMENT_STATUS_FAILED = "FAILED"

        // Leaf icon size in dp, converted to pixels in doBindings.
        private const val BOUND_RIGHT = 10F
        private const val BOUND_BOTTOM = 12F
        const val GA_UTILITIES_CARD = "Utilities card"
        const val GA_UTILITIES_UNIDOLLAR = "Utilities unidollar"
        const val GA_MGC_PURCHASE = "MGC purchase"

        // Fails the id > 0 check in initView, so any view given this id is hidden.
        const val DEFAULT_RES_ID = -1
        const val DEFAULT_INVALID_AMOUNT = -1
        const val DEFAULT_SUBTITLE = ""
    }
}
