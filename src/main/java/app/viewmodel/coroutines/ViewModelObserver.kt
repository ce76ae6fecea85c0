package app.viewmodel.coroutines

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

/**
 * What a view model does with each value of a source it follows through [ViewModelObserver].
 */
fun interface ObservedValueReceiver<T> {
    fun onObservedValue(value: T)
}

/**
 * The observer a view model keeps in a field and registers with observeForever on a repository's
 * live data (and removes in onCleared): each value goes to the view model's
 * [ObservedValueReceiver.onObservedValue]. One instance per source, so that removeObserver finds it.
 */
class ViewModelObserver<T>(private val viewModel: ViewModel) : Observer<T> {

    override fun onChanged(value: T) {
        @Suppress("UNCHECKED_CAST")
        (viewModel as? ObservedValueReceiver<T>)?.onObservedValue(value)
    }
}
