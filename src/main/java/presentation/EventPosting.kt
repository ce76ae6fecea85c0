package presentation

import androidx.lifecycle.MutableLiveData
import app.event.ContentEvent

/**
 * Posts [value] as a one-off event on [target], from any thread.
 */
fun <T> postEvent(value: T, target: MutableLiveData<ContentEvent<T>>) {
    target.postValue(ContentEvent(value))
}
