/*
 * Custom header view that inflates the EV landing layout into itself, resolves its eight required
 * child views into an EvLandingHeaderBinding during construction, and later fills them from an
 * EvLandingModel. setDetails reads only the binding built in init, so construction always comes
 * first. setDetails places the usage guideline according to status, styles the usage message with
 * two typeface spans when a badge is present, shows or hides the red dot and warning icon, and
 * routes taps on the usage, scan and map areas to the model's optional callbacks.
 */
package sg.com.brilalor.spservices.widget.eva

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.databinding.EvLandingHeaderBinding
import evlanding.EvLandingModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.CustomTypefaceForSpan
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

class EvLandingHeader constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Assigned once in init, so it is set on every constructed instance before setDetails can read
     * it.
     */
    lateinit var binding: EvLandingHeaderBinding

    init {
        // Inflating against this parent without attaching lets the root's layout_* attributes
        // resolve against this FrameLayout, and addView then attaches it as the only child.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ev_landing_header, this, false)
        addView(view)
        binding = bindViews(view)
    }

    // Looks up every required child view; the first one missing is reported by its id.
    private fun bindViews(rootView: View): EvLandingHeaderBinding {
        // id always holds the id being looked up, so after a failed lookup it names the missing
        // view for the error below. Lookups run in a fixed order and stop at the first null.
        var id = R.id.footerView
        val footerView = ViewBindings.findChildViewById<View>(rootView, id)
        if (footerView != null) {
            id = R.id.mapView
            val mapView = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
            if (mapView != null) {
                id = R.id.redDot
                val redDot = ViewBindings.findChildViewById<ImageView>(rootView, id)
                if (redDot != null) {
                    id = R.id.scanView
                    val scanView = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                    if (scanView != null) {
                        id = R.id.usageGuideLine
                        val usageGuideline = ViewBindings.findChildViewById<Guideline>(rootView, id)
                        if (usageGuideline != null) {
                            id = R.id.usageText
                            val usageText = ViewBindings.findChildViewById<SpTextView>(rootView, id)
                            if (usageText != null) {
                                id = R.id.usageView
                                val usageView = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                                if (usageView != null) {
                                    id = R.id.warningIV
                                    val warningIV = ViewBindings.findChildViewById<ImageView>(rootView, id)
                                    if (warningIV != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws ClassCastException.
                                        return EvLandingHeaderBinding(
                                            rootView as ConstraintLayout,
                                            footerView,
                                            mapView,
                                            redDot,
                                            scanView,
                                            usageGuideline,
                                            usageText,
                                            usageView,
                                            warningIV
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The readable resource name goes into the
        // message instead of the raw integer id.
        val name = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    fun setDetails(model: EvLandingModel) {
        // PENDING, WHITELISTED and NON-SUBSCRIPTION put the guideline at one third of the parent.
        // Every other status, including an unknown one, uses 0.43.
        binding.usageGuideLine.setGuidelinePercent(
            when (model.status) {
                "PENDING", "WHITELISTED", "NON-SUBSCRIPTION" -> 0.333333F
                else -> 0.43F
            }
        )

        // Without a badge this block yields null and the plain message is shown below. With a
        // badge, the first badge.text.length characters of the message get an 18sp medium span in
        // the badge color. The part from the first "/" to the end gets a 12sp regular pepper span.
        // For message "12/50 kWh" and badge text "12", "12" is large and colored and "/50 kWh" is
        // small.
        val nameString: SpannableString? = model.badge?.let {
            val typefaceWithSizeAndColor = CustomTypefaceForSpan(
                context = context,
                fontFamily = R.font.geomanist_medium,
                size = 18F,
                foregroundColor = it.color,
                startIndex = 0,
                endIndex = it.text.length
            )
            val nameSpanString = SpannableString(model.message)
            SpanUtils.applyBoldSpan(typefaceWithSizeAndColor, nameSpanString)
            val nameEndIndex = nameSpanString.indexOf("/")
            val nameTypeface = CustomTypefaceForSpan(
                fontFamily = R.font.geomanist_regular,
                size = 12F,
                foregroundColor = R.color.pepper,
                startIndex = nameEndIndex,
                endIndex = nameSpanString.length,
                context = context

            )
            SpanUtils.applyBoldSpan(nameTypeface, nameSpanString)
            // Returns a new SpannableString that carries the spans applied to the styled one.
            SpannableString(nameSpanString)
        }
        binding.usageText.text = nameString ?: SpannableString(model.message)
        // Visibility follows the model's flags on each call, so a later model can hide what an
        // earlier one showed.
        binding.redDot.setVisible(model.redDotVisible)
        binding.warningIV.setVisible(model.warningVisible)
        // Each lambda reads the model's callback at tap time, so a null callback makes the tap do
        // nothing.
        binding.usageView.setOnClick { model.onUsageClick?.invoke() }
        binding.scanView.setOnClick { model.onScanClick?.invoke() }
        binding.mapView.setOnClick { model.onMapClick?.invoke() }
    }

}
