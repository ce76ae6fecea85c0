/*
 * Renders rich text in Compose by hosting Android views. Two functions wrap an SpTextView built by
 * a factory object and, on each update, set its text, colour, line spacing and text size in
 * pixels. The third hosts a WebView that loads an HTML string.
 */
package app.ui.components

import android.graphics.Color
import android.text.Spanned
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.util.setupTextAction
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

@Composable
fun spannedText(
    text: Spanned,
    modifier: Modifier = Modifier,
    color: Int,
    onLinkClick: ((String, String) -> Unit)? = null,
) {
    AndroidView(
        factory = HtmlTextViewFactory,
        modifier = modifier
    ) { tv: SpTextView ->
        tv.text = text
        // A new TextActionHandler wrapping onLinkClick is created on each update pass; only this
        // function installs one.
        tv.setupTextAction(handler = TextActionHandler(onLinkClick))
        tv.setTextColor(color)
        tv.setLineSpacing((tv.resources.getDimension(R.dimen.small_line_spacing)), 1f)
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX rather than
        // being treated as sp and scaled again.
        tv.setTextSize(COMPLEX_UNIT_PX, tv.context.resources.getDimension(R.dimen.text_size_h6))
    }
}

@Composable
fun htmlText(htmlContent: String, modifier: Modifier) {
    AndroidView({context ->
        WebView(context).apply {
            webViewClient = WebViewClient()
            setBackgroundColor(Color.TRANSPARENT)
            // The HTML is loaded only in the factory, so a later change to htmlContent does not
            // reload this WebView.
            loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
        }
    }, modifier)
}

@Composable
fun spannedTextWithSize(
    text: Spanned,
    modifier: Modifier = Modifier,
    color: Int,
    @DimenRes textSize: Int = R.dimen.text_size_h6,
) {
    AndroidView(
        factory = HtmlSizedTextViewFactory,
        modifier = modifier
    ) { tv: SpTextView ->
        tv.text = text
        tv.setTextColor(color)
        tv.setLineSpacing((tv.resources.getDimension(R.dimen.small_line_spacing)), 1f)
        // textSize is a dimension resource id, resolved to pixels here; by default it matches the
        // size spannedText uses.
        tv.setTextSize(COMPLEX_UNIT_PX, tv.context.resources.getDimension(textSize))
    }
}
