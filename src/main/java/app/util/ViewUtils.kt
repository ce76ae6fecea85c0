/*
 * Groups view helpers: loading HTML into a WebView, click listeners routed through
 * DebouncedClickListener, turning URL spans into callback links, setting EditText text under a
 * marker tag, and toggling visibility.
 */
package app.util

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import app.ui.DebouncedClickListener
import java.nio.charset.Charset

object ViewUtils {

    fun loadHtmlData(view: WebView, data: String) {
        val htmlString = data.toByteArray(Charset.forName("UTF-8"))

        // Sending the HTML as base64 keeps characters such as # or % from being read as URL syntax
        // by loadData.
        val encodedHtml = Base64.encodeToString(htmlString, Base64.DEFAULT)

        view.loadData(encodedHtml, "text/html; charset=UTF-8", "base64")
    }

    fun View.setOnClick(block: () -> Unit) = block.run {
        // The block runs from onSafeClick, so any click filtering is left to
        // DebouncedClickListener.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(view: View) {
                invoke()
            }
        })
    }

    /** Same debounced click as [setOnClick]. */
    infix fun View.onClick(block: () -> Unit) = setOnClick(block)

    /** [setOnClick] called with the view as its first argument, as `ViewUtils.setOnClick(view) { }`. */
    @JvmName("setOnClickOf")
    fun setOnClick(view: View, block: () -> Unit) = view.setOnClick(block)

    fun TextView.makeLinksClickable(
        underline : Boolean = false,
        onLinkClicked: (url: String, text: String) -> Unit
    ) {
        SpannableStringBuilder(text).run {
            // Each URLSpan is swapped for a ClickableSpan over the same range with the same flags;
            // the callback gets the span's URL and the text it covered.
            getSpans(0, text.length, URLSpan::class.java)?.forEach { urlSpan ->
                // Span bounds are read before the URL span is removed
                val start = getSpanStart(urlSpan)
                val end = getSpanEnd(urlSpan)
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            onLinkClicked(urlSpan.url, this@run.toString().substring(start, end))
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = underline
                        }
                    },
                    start,
                    end,
                    getSpanFlags(urlSpan)
                )
                removeSpan(urlSpan)
            }
            // Assigning the copy back is what puts the replaced spans on screen; the movement
            // method is then needed for clicks on them to be delivered.
            text = this
        }
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun setTextProgrammatically(editText: EditText, text: CharSequence) {
        // The tag marks the change as programmatic while setText runs, so observers such as a
        // TextWatcher can tell it apart from user input; it is cleared right after.
        editText.setTag(PROGRAMMATICALLY)
        editText.setText(text)
        editText.setTag(null)
    }

    fun View.setVisible(visible: Boolean) {
        visibility = when {
            // Hidden views use GONE, so they also give up their layout space.
            visible -> View.VISIBLE
            else -> View.GONE
        }
    }

    /** [setVisible] called with the view as its first argument, as `ViewUtils.setVisible(view, true)`. */
    @JvmName("setVisibleOf")
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    private const val PROGRAMMATICALLY = "Programmatically"
}
