package binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, made by [viewBinder] from the fragment's view on first use and
 * dropped (after [onViewDestroyed]) when the view is destroyed, so a new view gets a new binding.
 */
class ViewBindingProperty<T : ViewBinding>(
    val fragment: Fragment,
    private val onViewDestroyed: ((T) -> Unit)? = null,
    private val viewBinder: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val viewLifecycle = fragment.viewLifecycleOwner.lifecycle
        return viewBinder(fragment.requireView()).also { made ->
            binding = made
            viewLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding?.let { onViewDestroyed?.invoke(it) }
                    binding = null
                }
            })
        }
    }
}
