package app.ui.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that shows one item of type [T]; the adapter calls [bind] each time the row is
 * (re)used for an item.
 */
abstract class BindableViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: T)
}
