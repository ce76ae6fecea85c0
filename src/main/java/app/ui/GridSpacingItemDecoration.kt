/*
 * Adds spacing around the items of a GridLayoutManager so that outer edges get the full spacing
 * and neighbours split it in halves. Other layout managers get the default offsets.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import grid.GridSpans

/**
 * [spacing] must be specified in pixels.
 */
class GridSpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanSize = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)
            when (layoutManager.orientation) {
                // With spacing 16 and two spans, the first column gets left 16 and right 8, and
                // the last column gets left 8 and right 16. The gap between the columns is then 8
                // + 8 = 16.
                GridLayoutManager.VERTICAL -> {
                    // left
                    outRect.left = if (layoutManager.spanSizeLookup.getSpanIndex(position, spanSize) == 0) spacing else spacing / 2
                    // right
                    outRect.right = if (GridSpans.isLastSpan(layoutManager, position)) spacing else spacing / 2
                    // top
                    if (layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanSize) == 0) {
                        // Only the first row gets a top offset, and every item gets a full bottom,
                        // so with spacing 16 the rows end up 16 apart rather than 32.
                        outRect.top = spacing
                    }

                    // bottom
                    outRect.bottom = spacing
                }
                // The same scheme, rotated: spans run from top to bottom and span groups run from
                // left to right.
                GridLayoutManager.HORIZONTAL -> {
                    // top
                    outRect.top = if (layoutManager.spanSizeLookup.getSpanIndex(position, spanSize) == 0) spacing else spacing / 2
                    // bottom
                    outRect.bottom = if (GridSpans.isLastSpan(layoutManager, position)) spacing else spacing / 2
                    // left
                    if (layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanSize) == 0) {
                        outRect.left = spacing
                    }

                    // right
                    outRect.right = spacing
                }
            }
        } else {
            // Non-grid layout managers fall back to the base decoration, which adds no offsets.
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
