/*
 * Card view for EV subscription quota. It inflates its layout, binds six required child views into
 * a StatusCardBinding during construction, and later fills status, balance, quota message and
 * colors from a SubscriptionDetailsInfo. Text and colors depend on the status string, on the
 * balance compared with the quota, and on isExpired(). A null info leaves the card as it was. Taps
 * on the card root go to a callback with an adapter-style signature.
 */
package sg.com.brilalor.spservices.widget.eva

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.StatusCardBinding
import app.ev.model.SubscriptionDetailsInfo
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView
import subscription.isExpired
import ui.setStatusText
import app.util.ViewUtils.setOnClick

class EvQuotaCard constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Set in init before any public method can run.
     */
    lateinit var binding: StatusCardBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ev_quota_card, this, false)
        addView(view)
        binding = bindViews(view)
    }

    // Looks up every required child view; the first one missing is reported by its id.
    private fun bindViews(rootView: View): StatusCardBinding {
        // id tracks the current lookup so the thrown message names the first child not found. The
        // layout root must be a CardView, or the cast below fails.
        var id = R.id.imageViewArrow
        val imageViewArrow = ViewBindings.findChildViewById<ImageView>(rootView, id)
        if (imageViewArrow != null) {
            id = R.id.imageViewEvSubscriptionWallet
            val imageViewEvSubscriptionWallet = ViewBindings.findChildViewById<ImageView>(rootView, id)
            if (imageViewEvSubscriptionWallet != null) {
                id = R.id.textViewEvSubscriptionQuota
                val textViewEvSubscriptionQuota = ViewBindings.findChildViewById<SpTextView>(rootView, id)
                if (textViewEvSubscriptionQuota != null) {
                    id = R.id.textViewEvSubscriptionQuotaValue
                    val textViewEvSubscriptionQuotaValue = ViewBindings.findChildViewById<SpTextView>(rootView, id)
                    if (textViewEvSubscriptionQuotaValue != null) {
                        id = R.id.textViewEvSubscriptionTitle
                        val subscriptionType = ViewBindings.findChildViewById<SpTextView>(rootView, id)
                        if (subscriptionType != null) {
                            id = R.id.textViewStatus
                            val textViewStatus = ViewBindings.findChildViewById<SpTextView>(rootView, id)
                            if (textViewStatus != null) {
                                return StatusCardBinding(
                                    rootView as CardView,
                                    imageViewArrow,
                                    imageViewEvSubscriptionWallet,
                                    textViewEvSubscriptionQuota,
                                    textViewEvSubscriptionQuotaValue,
                                    subscriptionType,
                                    textViewStatus
                                )
                            }
                        }
                    }
                }
            }
        }
        val name = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }


    /**
     * Suppresses lint's format-string check for the quota message formatted below.
     */
    @SuppressLint("StringFormatInvalid")
    fun setDetailsInfo(detailsInfo: SubscriptionDetailsInfo?) {
        detailsInfo?.let {
            (binding.secondaryButton as SpTextView).setStatusText(it.status, false)
            (binding.titleText as SpTextView).text = when {
                it.balance > it.quota -> it.quota.toString()
                it.balance < 0 -> "0"
                else -> it.displayBalance
            }
            // Formats the message string with the quota and its unit.
            binding.messageText.text = context.getString(R.string.subscription_message, it.quota, it.unit)
            (binding.titleText as SpTextView).setTextColor(ContextCompat.getColor(context,
                when {
                    // When isExpired() returns true, the first matching rule wins. SKIPPED is
                    // pepper even at a low balance. A balance of 10 or less turns red before
                    // SUSPENDED is checked, so a suspended plan at 8 shows red. When isExpired()
                    // is false the title is grey400.
                    it.isExpired() -> {
                        when {
                            it.status == "SKIPPED" -> R.color.pepper
                            it.balance <= 10.0 -> R.color.red
                            it.status == "SUSPENDED" -> R.color.ev_balance_suspend
                            else -> R.color.turquoise_blue
                        }
                    }
                    else -> R.color.grey400
                }
            ))

            // The message is gunmetal only for ACTIVE when isExpired() is true. It is pepper for
            // SKIPPED whatever isExpired() returns, and grey400 otherwise.
            val textColor = if (it.isExpired() && it.status == "ACTIVE")
                R.color.gunmetal else if (it.status == "SKIPPED") R.color.pepper else R.color.grey400
            binding.messageText.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    /**
     * The callback always receives position 1 and null data, whatever the card's real position is.
     */
    fun setOnClick(onItemClick: (adapterPosition: Int, data: Any?) -> Unit ) {
        binding.root.setOnClick { onItemClick(1, null)}
    }
}
