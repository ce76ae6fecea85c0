package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

/**
 * Wraps every observer in an [EvTncObserver] when it is registered.
 */
open class EventLiveData<T> : MutableLiveData<T>() {

    /**
     * Each call creates a new wrapper, even for an observer passed before.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Register the wrapper instead of the given observer
        super.observe(owner, EvTncObserver(observer, this))
    }
}
