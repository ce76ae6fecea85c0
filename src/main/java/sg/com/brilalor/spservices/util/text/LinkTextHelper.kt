package sg.com.brilalor.spservices.util.text

import android.content.Context
import android.util.Pair
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/** A text view whose whole text is a link, drawn in the given colour (through [ClickableSpanHelper]). */
object LinkTextHelper {

    abstract class OnClickListener : ClickableSpanHelper.ClickCallback()

    fun setClickableText(
        context: Context,
        textView: TextView,
        @StringRes textId: Int,
        @ColorRes color: Int,
        listener: OnClickListener
    ) {
        val text = context.getString(textId)
        ClickableSpanHelper.makeClickable(context, text, listOf(Pair(text, listener)), color, textView)
    }
}
