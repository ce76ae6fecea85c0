package app.ui.items

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Base [RecyclerView.ViewHolder] implementation to be used for views that use data binding.
 */
abstract class BindingViewHolder<VB : ViewBinding, T>(binding: VB) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The class used by bindIfInstance to check and cast incoming data.
     */
    abstract fun getDataClass(): Class<T>
    /**
     * Bind the model to the item view.
     */
    abstract fun bind(data: T)

    /**
     * Only bind if the given data object is of the correct type for the view holder.
     */
    fun bindIfInstance(o: Any?) {
        // Null or wrongly typed data is silently ignored, so nothing is bound and no exception is
        // thrown.
        if (getDataClass().isInstance(o)) {
            val data = getDataClass().cast(o)
            data?.let { bind(it) }
        }
    }
}
