/*
 * Draws a drawable as a separator between the items of a RecyclerView laid out by a
 * LinearLayoutManager. getItemOffsets reserves space before each item: the divider's height in
 * vertical lists or its width in horizontal ones. onDraw then paints the divider into that gap,
 * using the child bounds and margins. showFirst decides whether the first item gets a leading
 * divider, and showLast whether one is drawn after the last child. A null divider makes both
 * methods do nothing.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(val divider: Drawable?): RecyclerView.ItemDecoration() {

    var showFirst = false
    var showLast = false

    /**
     * Sets both flags at once; with the primary constructor they default to false and can be set
     * afterwards.
     */
    constructor(divider: Drawable?, showFirstOne: Boolean, showLastOne: Boolean) : this(divider) {
        showFirst = showFirstOne
        showLast = showLastOne
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        params.viewLayoutPosition
        // We can supply forced insets for each item view here in the Rect.
        outRect.set(0, 0, 0, 0) // reset

        divider ?: return // safety check

        val position = parent.getChildAdapterPosition(view)

        // This also catches NO_POSITION (-1), which RecyclerView returns for a view being removed.
        // Such a view, and the first item unless showFirst is set, get no inset.
        if (position < 0 || (position == 0 && !showFirst)) { // skip the first item unless shown
            return
        }
        // Vertical lists put the inset on top and horizontal ones on the left; getOrientation
        // throws here for any other layout manager.
        if (getOrientation(parent) == RecyclerView.VERTICAL) {
            outRect[0, divider.intrinsicHeight, 0] = 0
            val finalPosition = parent.getChildAdapterPosition(view)
            // In vertical lists only, the last adapter item also gets room below it, whatever
            // showLast is set to.
            if (finalPosition == state.itemCount-1) {
                outRect.bottom += divider.intrinsicHeight
            }
        } else {
            outRect[divider.intrinsicWidth, 0, 0] = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        divider ?: return // safety check

        val orientation = getOrientation(parent)
        val childCount = parent.childCount
        val size: Int
        var left: Int
        var right: Int
        var top: Int
        var bottom: Int

        if (orientation == RecyclerView.VERTICAL) {
            size = divider.intrinsicHeight
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            top = 0
            bottom = 0 // will be updated by size later
        } else {
            size = divider.intrinsicWidth
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            left = 0
            right = 0
        }

        // Draw the regular dividers
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (!showFirst && parent.getChildAdapterPosition(child) == 0) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.VERTICAL) {
                // With child.top 100, topMargin 4 and size 2, the bounds run from 94 to 96.
                bottom = child.top - params.topMargin
                top = bottom - size
            } else {
                right = child.left - params.leftMargin
                left = right - size
            }

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }

        if (showLast) {
            // Draw the last one
            if (childCount > 0) {
                // The trailing divider goes just past the last attached child, after its bottom or
                // right margin.
                val child = parent.getChildAt(childCount - 1)
                val params = child.layoutParams as RecyclerView.LayoutParams
                if (orientation == RecyclerView.VERTICAL) {
                    top = child.bottom + params.bottomMargin
                    bottom = top + size
                } else {
                    left = child.right + params.rightMargin
                    right = left + size
                }

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }

    /**
     * Both getItemOffsets and onDraw call this, so the RecyclerView must have its
     * LinearLayoutManager set before it lays out or draws.
     */
    fun getOrientation(parent: RecyclerView): Int {
        if (parent.layoutManager is LinearLayoutManager) {
            val layoutManager = parent.layoutManager as LinearLayoutManager
            return layoutManager.orientation
        } else {
            throw IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.")
        }
    }
}
