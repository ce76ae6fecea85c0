package theme

import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent

/**
 * Posts the general error message, so that it can be called from any thread.
 */
fun MutableLiveData<TextContent>.applyDefaultTheme() {
    postValue(TextContent())
}
