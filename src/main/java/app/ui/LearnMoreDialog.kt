/*
 * Builds a title-less dialog entirely in its init block: an HTML title and message, an image
 * loaded by Picasso, and a button that closes the dialog through DismissCallback. Links in the
 * message are made clickable and handed to UrlTextCallback along with this dialog.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.text.HtmlCompat
import androidx.core.text.parseAsHtml
import app.util.ViewUtils.makeLinksClickable
import app.util.ViewUtils.setOnClick
import com.squareup.picasso.Picasso
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.DialogLearnMoreBinding

class LearnMoreDialog(
    context: Context,
    titles: Pair<String, String>,
    image: String,
    val onPositiveCta: () -> Unit = NoOpCta,
    val onLinkTap: (String, String) -> Unit
) : BaseSpDialog(context) {

    private object NoOpCta : () -> Unit {
        override fun invoke() = Unit
    }

    init {
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_learn_more, null, false)
        setContentView(DialogLearnMoreBinding.bind(view).apply {
            // Converting to String drops the parsed spans, so the title shows plain text while the
            // message keeps its spans and links.
            textViewTitle.text = (titles.first.parseAsHtml(HtmlCompat.FROM_HTML_MODE_LEGACY)).toString()
            textViewMessage.text = titles.second.parseAsHtml(HtmlCompat.FROM_HTML_MODE_LEGACY)
            textViewMessage.makeLinksClickable(onLinkClicked = UrlTextCallback(this@LearnMoreDialog))

            // The cactus drawable is shown until the image loads.
            Picasso.get()
                .load(image)
                .run { placeholder(R.drawable.ic_cactus) }
                .into(imageViewDialog)

            buttonPositive.setOnClick(DismissCallback(this@LearnMoreDialog))
        }.root)
    }
}
