package app.adapters

import androidx.lifecycle.MutableLiveData

/** Sets [value] on the main thread (the adapters' selection published to their observers). */
fun <T> MutableLiveData<T>.n(value: T) {
    this.value = value
}
