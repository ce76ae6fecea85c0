package app.ui

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

class VerticalSpacingItemDecoration(@Px private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // don't add spacing if no adapter set
        parent.adapter ?: return

        with(outRect) {

            // Only the first adapter position gets a top offset, so every gap between items equals
            // spacing once, never twice.
            if (parent.getChildAdapterPosition(view) == 0) {

                // apply offset on top position
                top = spacing
            }

            // apply offset on bottom
            bottom = spacing
        }
    }
}
