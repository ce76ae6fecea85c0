package sg.com.brilalor.spservices.fragment

import androidx.lifecycle.MutableLiveData
import app.event.ContentEvent

/**
 * Sets this string as a new one-off event on [target]; call it on the main thread.
 */
fun String.postStringEvent(target: MutableLiveData<ContentEvent<String>>) {
    target.value = ContentEvent(this)
}
