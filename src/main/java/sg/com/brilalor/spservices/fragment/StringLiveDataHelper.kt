package sg.com.brilalor.spservices.fragment

import androidx.lifecycle.MutableLiveData
import app.event.ContentEvent

/**
 * Sets this string as a new one-off event on [target]; call it on the main thread.
 */
fun String.postStringEvent(target: MutableLiveData<ContentEvent<String>>) {
    target.value = ContentEvent(this)
}

/** [postStringEvent] as the callers that name this file's class call it. */
object StringLiveDataHelper {

    @JvmStatic
    fun postStringEvent(value: String, target: MutableLiveData<ContentEvent<String>>) = value.postStringEvent(target)

    @JvmStatic
    fun postEvent(value: String, target: MutableLiveData<ContentEvent<String>>) = value.postStringEvent(target)
}
