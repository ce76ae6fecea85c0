package grid

import androidx.recyclerview.widget.GridLayoutManager

/** Where an item of a grid sits among the spans of its row. */
object GridSpans {

    /** True when the item at [position] fills the last span of its row (or column). */
    fun isLastSpan(layoutManager: GridLayoutManager, position: Int): Boolean {
        val lookup = layoutManager.spanSizeLookup
        return lookup.getSpanIndex(position, layoutManager.spanCount) + lookup.getSpanSize(position) == layoutManager.spanCount
    }
}
