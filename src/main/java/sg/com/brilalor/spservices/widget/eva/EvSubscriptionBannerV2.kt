/*
 * Renders an EV subscription banner made of a title chosen by expiry, a styled balance-over-quota
 * figure, a reset description and a colored status chip. The init block binds five required child
 * views by hand and fails at once with the resource name of the first missing view. setDetailsInfo
 * then fills those views from a SubscriptionDetailsInfo, choosing colors from isExpired, status
 * and balance.
 */
package sg.com.brilalor.spservices.widget.eva

import subscription.isExpired
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.BindingAdapters
import creatives.CreativeHolder
import app.databinding.ChargingTypeBinding
import app.ev.model.SubscriptionDetailsInfo
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.CustomTypefaceForSpan
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.SpanUtils
import app.util.ViewUtils

class EvSubscriptionBannerV2(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: ChargingTypeBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ev_subscription_banner_v2, this, false)
        addView(view)
        // missingId tracks the view about to be looked up, so the exception reports the first
        // absent view.
        var missingId = R.id.imageViewEvSubscriptionBanner
        var bound: ChargingTypeBinding? = null
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewEvSubscriptionBanner)
        if (imageView != null) {
            missingId = R.id.textViewEvSubscriptionDescription
            val descriptionView = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewEvSubscriptionDescription)
            if (descriptionView != null) {
                missingId = R.id.textViewEvSubscriptionQuotaValue
                val quotaView = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewEvSubscriptionQuotaValue)
                if (quotaView != null) {
                    missingId = R.id.textViewEvSubscriptionTitle
                    val titleView = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewEvSubscriptionTitle)
                    if (titleView != null) {
                        missingId = R.id.textViewStatus
                        val statusView = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewStatus)
                        if (statusView != null) {
                            bound = ChargingTypeBinding(
                                view as ConstraintLayout,
                                imageView,
                                descriptionView,
                                quotaView,
                                titleView,
                                statusView,
                                2
                            )
                        }
                    }
                }
            }
        }
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * A null info leaves every view as it was.
     */
    fun setDetailsInfo(info: SubscriptionDetailsInfo?) {
        info?.let {
            binding.title.text =
                if (it.isExpired()) {
                    binding.title.context.getString(2131886264)
                } else {
                    binding.title.context.getString(2131886397)
                }

            // The balance is capped at the quota and never shown below zero
            val quota = if (it.balance > it.quota) {
                it.quota.toString()
            } else if (it.balance < 0.0) {
                "0"
            } else {
                // Within range, the pre-formatted displayBalance is used instead of the raw
                // number.
                it.displayBalance
            }
            // For example, a shown value "20", a quota "50" and unit "kWh" give "20/50 kWh". The
            // three spans below then cover 0..2, 2..5 ("/50") and 6..9, which leaves the space
            // before the unit unstyled.
            val quotaText = quota + "/" + it.quota + " " + it.unit
            val spannable = SpannableString(quotaText)
            // Branch order matters: a non-expired subscription always gets grey400. Once expired,
            // SKIPPED takes precedence over a balance of 10 or less, which in turn takes
            // precedence over SUSPENDED.
            val balanceColor = if (!it.isExpired()) {
                R.color.grey400
            } else if (it.status == "SKIPPED") {
                R.color.pepper
            } else if (it.balance <= 10.0) {
                R.color.red
            } else if (it.status == "SUSPENDED") {
                R.color.ev_balance_suspend
            } else {
                R.color.turquoise_blue
            }
            SpanUtils.applyBoldSpan(
                CustomTypefaceForSpan(context, R.font.geomanist_medium, 32.0f, balanceColor, 0, quota.length),
                spannable
            )
            // The quota and the unit share one color: gunmetal only for an expired ACTIVE
            // subscription, pepper for SKIPPED whether expired or not, and grey400 otherwise.
            val unitColor = if (it.isExpired() && it.status == "ACTIVE") {
                R.color.gunmetal
            } else if (it.status == "SKIPPED") {
                R.color.pepper
            } else {
                R.color.grey400
            }
            // The quota span starts at the slash and runs past it for the length of the quota's
            // text, so it covers the "/" plus the quota figure.
            val slashIndex = quotaText.indexOf("/")
            val quotaEnd = it.quota.toString().length + (slashIndex + 1)
            SpanUtils.applyBoldSpan(
                CustomTypefaceForSpan(context, R.font.geomanist_medium, 32.0f, unitColor, slashIndex, quotaEnd),
                spannable
            )
            // The unit span runs from the first occurrence of the unit text to the end of the
            // string, at the smaller size of 14.
            val unitIndex = quotaText.indexOf(it.unit)
            SpanUtils.applyBoldSpan(
                CustomTypefaceForSpan(context, R.font.geomanist_medium, 14.0f, unitColor, unitIndex, quotaText.length),
                spannable
            )
            binding.quotaValue.text = spannable

            BindingAdapters.bindText(binding.description, it.resetInfo)

            val statusView = binding.status
            val status = it.status
            // A blank status hides the chip. ACTIVE, SUSPENDED and SKIPPED each map to their own
            // text and colors, and any other value falls back to a default CreativeHolder.
            if (!status.isBlank()) {
                ViewUtils.setVisible(statusView, true)
                val holder = when (status) {
                    "ACTIVE" -> CreativeHolder(
                        statusView.context.getString(R.string.plan_active),
                        R.color.active_blue_text,
                        R.color.active_blue_bg
                    )
                    "SUSPENDED" -> CreativeHolder(
                        statusView.context.getString(R.string.suspended),
                        R.color.suspended_red_text,
                        R.color.suspended_red_bg
                    )
                    "SKIPPED" -> CreativeHolder(
                        statusView.context.getString(R.string.paused),
                        R.color.ocean_blue,
                        R.color.light_blue
                    )
                    else -> CreativeHolder()
                }
                statusView.text = holder.text
                // The background color is applied as a tint over the view's existing background
                // rather than replacing it.
                statusView.backgroundTintList = ContextCompat.getColorStateList(statusView.context, holder.backgroundColor)
                statusView.setTextColor(ContextCompat.getColor(statusView.context, holder.textColor))
            } else {
                ViewUtils.setVisible(statusView, false)
            }
        }
    }
}
