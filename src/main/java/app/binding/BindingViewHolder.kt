/*
 * Wraps a row's binding and makes the row its own lifecycle owner, which BindingAdapter moves to
 * RESUMED on attach and to CREATED on detach.
 */
package app.binding

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

/**
 * Default properties of ViewHolder for data binding usage.
 */
class BindingViewHolder<V : ViewDataBinding>(val binding: V) :
        RecyclerView.ViewHolder(binding.root), LifecycleOwner {

    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    init {
        // The row starts inactive, so the binding's observers get no updates until the row is
        // first attached.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry
}
