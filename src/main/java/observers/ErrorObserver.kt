package observers

import android.content.Context
import androidx.lifecycle.Observer
import app.analytics.TextContent

/**
 * Passes a pending error of a screen to [onError] as its text for [context] (the app's default
 * error text when the error carries none); an error already shown is skipped.
 */
class ErrorObserver(
    private val context: Context?,
    private val onError: (String) -> Unit
) : Observer<TextContent?> {

    override fun onChanged(value: TextContent?) {
        val ctx = context ?: return
        if (value != null && value.isPending) {
            onError(value.resolve(ctx))
        }
    }
}
