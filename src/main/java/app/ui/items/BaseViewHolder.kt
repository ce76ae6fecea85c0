package app.ui.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base [RecyclerView.ViewHolder] for the list adapters: an adapter hands each row's item to
 * [bind], or to [bindItem], which binds only items of the holder's [dataClass].
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The class of the items this holder shows; null when it takes any item.
     */
    open val dataClass: Class<*>? = null

    /**
     * Binds the item to the row's views.
     */
    abstract fun bind(data: Any)

    /**
     * Binds the item when it is of [dataClass]; a null item or one of another class leaves the row
     * as it is.
     */
    fun bindItem(item: Any?) {
        if (item != null && dataClass?.isInstance(item) != false) {
            bind(item)
        }
    }
}
