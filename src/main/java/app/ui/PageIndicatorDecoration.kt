/*
 * Draws a page indicator in a band below a RecyclerView's items, with one grey dot per adapter
 * item and a mint mark for the first visible item that shifts toward the next dot as it scrolls
 * off. getItemOffsets reserves the band, and onDrawOver centres the dots in it. Sizes come from
 * the system display density in the companion object.
 */
package app.ui
import androidx.core.content.ContextCompat

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sg.com.brilalor.spservices.R

class PageIndicatorDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val mintColor = ContextCompat.getColor(context, R.color.chart_mint)
    private val greyColor = ContextCompat.getColor(context, R.color.grey300)
    /**
     * Same 16 dp as itemSpacing, but kept as an Int for item offsets.
     */
    private val itemSpacingPx: Int = (16 * density).toInt()
    /**
     * Used as the step unit between dots and as the length of the mint line. The circles are drawn
     * with a quarter of it as radius, so their visible size comes mostly from the 8 dp stroke.
     */
    private val dotRadius: Float = 2 * density
    private val itemSpacing: Float = 16 * density
    private val interpolator = AccelerateDecelerateInterpolator()
    private val paint: Paint = Paint()

    init {
        paint.apply {
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 8 * density
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        outRect.set(0, 0, 0, 0)
        // Each item gets a 16 dp bottom margin, and the indicator is drawn inside that band.
        outRect.bottom = itemSpacingPx
    }

    override fun onDrawOver(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
        // An adapter must be attached; the non-null assertion throws otherwise.
        val itemCount = view.adapter!!.run {
            itemCount
        }

        // With 3 items and density 2, this gives 3 × 4 + 2 × 32 = 76 px, so on a 1080 px wide list
        // the dots start at x = 502.
        val totalLength: Float = dotRadius * itemCount
        val itemSpacingTotal = itemSpacing * (itemCount - 1).coerceAtLeast(0)
        val indicatorTotalWidth = totalLength + itemSpacingTotal
        val indicatorStartX = (view.width - indicatorTotalWidth) / 2f
        // Vertical centre of the reserved bottom band.
        val indicatorPosY = view.height - itemSpacingPx / 2f

        // draw dots
        paint.color = greyColor
        var x = indicatorStartX
        for (i in 0 until itemCount) {
            canvas.drawCircle(x, indicatorPosY, dotRadius / 4, paint)
            x += dotRadius + itemSpacing
        }

        // draw indicator
        val linearLayoutManager = view.layoutManager as LinearLayoutManager?
        val activePosition = linearLayoutManager!!.run {
            findFirstVisibleItemPosition()
        }
        // Without a visible item, only the grey dots are drawn.
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }
        val activeChild = linearLayoutManager.findViewByPosition(activePosition)!!
        val left = activeChild.left
        val width = activeChild.width

        // The share of the first visible item scrolled off the left edge, eased. For example, left
        // = −540 with width 1080 gives 0.5, which stays 0.5 after easing.
        val progress = interpolator.getInterpolation((left * -1).toFloat() / width)
        paint.color = mintColor
        val singleDotWidth = dotRadius + itemSpacing
        // At rest, a mint dot covers the active grey dot.
        if (progress == 0f) {
            canvas.drawCircle(indicatorStartX + singleDotWidth * activePosition, indicatorPosY, dotRadius / 4, paint)
        } else {
            val resolvedActive = indicatorStartX + (singleDotWidth * activePosition)
            // The line on the active dot shrinks from its left as progress grows, while the line
            // on the next dot grows. At progress 0.5 with dotRadius 4, they span +2…+4 and
            // +36…+38.
            canvas.drawLine(resolvedActive + (progress * dotRadius), indicatorPosY, resolvedActive + dotRadius, indicatorPosY, paint)
            // The last item has no next dot to extend onto.
            if (activePosition < itemCount - 1) {
                canvas.drawLine(resolvedActive + singleDotWidth, indicatorPosY,
                    resolvedActive + singleDotWidth + (progress * dotRadius), indicatorPosY, paint)
            }
        }
    }

    companion object {
        /**
         * Uses the system density rather than the context's, and is shared by every instance.
         */
        val density = Resources.getSystem().displayMetrics.density
    }
}
