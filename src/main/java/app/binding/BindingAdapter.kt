package app.binding

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter that inflates each item's view type as a layout and binds the item to it.
 * Supports updating the list without setting a new Adapter to the RecyclerView.
 */
class BindingAdapter<T : ListItem>(private var items: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.count()

    /**
     * The view type is the layout resource inflated in onCreateViewHolder, so items with the same
     * layout share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<T>) {
        this.items = items
        // The whole list is replaced, so every row rebinds without item animations.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mainView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // bind returns null for a layout without data binding, and !! then throws
        // NullPointerException.
        val binding = DataBindingUtil.bind<ViewDataBinding>(mainView)!!
        // The holder is its own lifecycle owner, so the row's bindings follow its attach state.
        return BindingViewHolder(binding).also { binding.lifecycleOwner = it }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<*>).let {
            val item = items[position]
            item.bindView(it.binding.root)
            // 50 is the generated binding variable id that receives the item
            it.binding.setVariable(50, item)
            it.binding.executePendingBindings()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as BindingViewHolder<*>).run {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as BindingViewHolder<*>).run {
            // CREATED is inactive for LiveData, so observers stop updating while detached
            // and resume when the row is attached again.
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }
}
