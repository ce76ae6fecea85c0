/*
 * Ties an observer of the fragment's view-lifecycle-owner LiveData to lifecycle events: ON_CREATE
 * starts observing and ON_DESTROY stops it, and every other event is ignored.
 */
package sg.com.brilalor.spservices.arch.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.camera2.FragmentChartObserver
import binding.ViewBindingProperty

class ViewBindingDelegateObserver(private val fragmentHolder: ViewBindingProperty<ViewBinding>) :
    LifecycleEventObserver {
    private val lifecycleObserver: Observer<LifecycleOwner> = FragmentChartObserver(fragmentHolder)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // observeForever is bound to no lifecycle, so this registration stays until the
                // ON_DESTROY branch removes it.
                fragmentHolder.fragment.viewLifecycleOwnerLiveData.observeForever(lifecycleObserver)
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Removing the same observer instance ends the forever observation; without it,
                // the LiveData keeps a reference to the observer and its holder.
                fragmentHolder.fragment.viewLifecycleOwnerLiveData.removeObserver(lifecycleObserver)
            }
            else -> { /** ignore */
            }
        }
    }
}
