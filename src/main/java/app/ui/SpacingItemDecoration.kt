/*
 * Sets only horizontal insets: the first item gets no left inset, and every item but the last gets
 * spacing on its right. With three items and spacing 8, the right insets are 8, 8, 0.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds spacing to the right of each item on [RecyclerView] except the last one.
 */
class SpacingItemDecoration(
  headerSize: Int,
  private val spacing: Int,
  footerSize: Int
) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    parent.adapter?.let { adapter ->
      when (parent.getChildAdapterPosition(view)) {
        0 -> {
          outRect.left = 0
          // A single item gets no spacing.
          outRect.right = if (adapter.itemCount == 1) 0 else spacing
        }
        (adapter.itemCount - 1) -> {
          outRect.right = 0
        }
        else -> {
          outRect.right = spacing
        }
      }
    }
  }
}
