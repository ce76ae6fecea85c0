/*
 * Inflates a scam alert banner and binds its root ConstraintLayout and two required text views by
 * hand. It then fills them from a TextCreative whose description is HTML. bind shows the banner
 * only when a creative is given, and a click passes the creative's URL to the caller's callback.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import databinding.LayoutScamAlertBannerBinding
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.TextCreative

class ScamAlertBannerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    lateinit var binding: LayoutScamAlertBannerBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_scam_alert_banner, this, false)
        addView(view)
        // id of the first required child view that could not be found
        var missingId = R.id.textViewDescription
        var bound: LayoutScamAlertBannerBinding? = null
        // The lookups run in order and each sets missingId first, so the exception below names the
        // first missing view.
        val textViewDescription = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewDescription)
        if (textViewDescription != null) {
            missingId = R.id.textViewTitle
            val textViewTitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTitle)
            if (textViewTitle != null) {
                // Throws ClassCastException if the layout's root is not a ConstraintLayout; the
                // root fills both the first and the last argument.
                val layout = view as ConstraintLayout
                bound = LayoutScamAlertBannerBinding(layout, textViewDescription, textViewTitle, layout)
            }
        }
        binding = bound
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun bind(creative: TextCreative?, onUrlClick: (url: String) -> Unit) {
        // With a null creative nothing is rebound, so the texts and click handler from an earlier
        // call remain while the banner is hidden.
        creative?.let {
            binding.topRightShapeView.text = it.title
            // A null description sets null text and skips HTML parsing.
            binding.topLeftShapeView.text = it.description?.let { descriptionHtml ->
                HtmlCompat.fromHtml(descriptionHtml, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
            }

            binding.viewScamAlert.setOnClick {
                // the url only matters when it exists and is non-empty
                val url = it.url?.takeIf { urlPattern -> urlPattern.isNotEmpty() } ?: return@setOnClick
                // make the callback
                onUrlClick(url)
            }
        }
        binding.viewScamAlert.setVisible(creative != null)
    }
}
