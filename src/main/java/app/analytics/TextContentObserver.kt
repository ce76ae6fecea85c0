package app.analytics

import android.content.Context
import androidx.lifecycle.Observer

/**
 * Passes a TextContent's resolved text to the callback only while the content is pending and a
 * context exists; resolving it calls consume().
 */
class TextContentObserver(private val context: Context?, private val handleEvent: (String) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        (value as TextContent?)?.run {
            if (isPending) {
                context?.let { handleEvent(resolve(it)) }
            }
        }
    }

}
