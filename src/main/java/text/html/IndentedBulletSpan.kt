package text.html

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class IndentedBulletSpan(
        private val indentationPx: Int,
        private val textPx: Int,
        private val bullet: String) : LeadingMarginSpan {

    /**
     * Every line, wrapped ones too, gets the same margin, so the text stays aligned.
     */
    override fun getLeadingMargin(first: Boolean): Int = indentationPx

    override fun drawLeadingMargin(c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout) {
        // Only the line where the span starts gets the bullet
        if ((text as Spanned).getSpanStart(this) == start) {
            // The bullet sits inside the margin, one text size back from the text's edge.
            c.drawText(bullet, (x + dir * (indentationPx - textPx)).toFloat(), baseline.toFloat(), p)
        }
    }
}
