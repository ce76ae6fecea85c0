/*
 * Fills the maintenance banner from a MaintenanceBannerModel: the title is set as plain text, and
 * the message is parsed as HTML. When the model has a deeplink handler, each URL link in the
 * message is replaced by a clickable span that hands its url to that handler.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.MaintenanceBannerBinding
import app.model2.MaintenanceBannerModel
import app.util.toSpannedHtml
import sg.com.brilalor.spservices.R

/**
 * The maintenance banner (layout_maintenance_banner): a title and an HTML message whose links go
 * to the model's deeplink handler.
 */
class MaintenanceBannerCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: MaintenanceBannerBinding =
        MaintenanceBannerBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_maintenance_banner, this, false))

    init {
        // The layout is inflated with attachToRoot false, so its root has to be added here or the
        // card stays empty.
        addView(binding.root)
    }

    fun setVisible(visible: Boolean) {
        // GONE, unlike INVISIBLE, also gives up the card's space in the parent layout.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMaintenanceData(model: MaintenanceBannerModel) {
        binding.titleView.text = model.title
        // The parsed message is copied into a builder because the spans are swapped below, and a
        // plain Spanned has no setSpan.
        val message = SpannableStringBuilder(model.message.toSpannedHtml())
        val onLink = model.deeplink
        if (onLink != null) {
            // Each link of the message calls the deeplink handler with its url.
            message.getSpans(0, message.length, URLSpan::class.java).forEach { span ->
                val start = message.getSpanStart(span)
                val end = message.getSpanEnd(span)
                // Start and end are read before removal, since a span that is no longer attached
                // reports -1 for both.
                message.removeSpan(span)
                message.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = onLink(span.url)
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Without LinkMovementMethod the TextView passes no taps to ClickableSpans; with no
            // handler the links stay inert URLSpans.
            binding.messageView.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.messageView.text = message
    }
}
