package util

import android.view.View
import app.util.DateTextUtils
import app.util.ViewUtils.setOnClick
import java.util.Date

/**
 * The short view and text helpers that the chart screens call in infix form: a debounced click,
 * visibility from a flag, a length cap, a URL check and an ISO-8601 date.
 */
infix fun View.click(block: () -> Unit) = setOnClick(block)

infix fun View.isVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Cuts the text to [max] characters, the last of them an ellipsis, when it is longer. */
fun String.ellipsize(max: Int): String = if (length > max) take(max - 1) + "\u2026" else this

/** True for an http(s) address. */
fun String?.isValid(): Boolean = this != null && (startsWith("https://") || startsWith("http://"))

fun String?.toDate(): Date? = this?.let { DateTextUtils.parseIso8601(it) }

/** The clock the charts read "now" from. */
object TimeProvider {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
