package util

import android.content.Context
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat

/** HTML texts of the server's creatives as styled text. */
object HtmlUtils {

    /** A null text gives an empty one; images go through [imageGetter] when one is given. */
    fun fromHtml(html: String?, context: Context, imageGetter: Html.ImageGetter?): Spanned =
        HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null)
}
