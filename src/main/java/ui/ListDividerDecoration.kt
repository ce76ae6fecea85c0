package ui

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] under every row of a vertical list but the last, between the list's paddings;
 * [drawableOnLeft] and [drawableOnRight] let it run on into the left or right padding, to the edge.
 */
class ListDividerDecoration(
    private val divider: Drawable?,
    private val drawableOnLeft: Boolean = false,
    private val drawableOnRight: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = if (drawableOnLeft) 0 else parent.paddingLeft
        val right = parent.width - if (drawableOnRight) 0 else parent.paddingRight
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
            drawable.draw(c)
        }
    }
}
