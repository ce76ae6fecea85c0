package util

import android.content.Context
import androidx.lifecycle.Observer
import app.analytics.TextContent

/**
 * Hands each new one-shot text ([TextContent]) over once, read in [context]'s resources; nothing
 * happens without a context or for a text already handled.
 */
class StringEventObserver(private val context: Context?, private val onText: (String) -> Unit) : Observer<TextContent> {
    override fun onChanged(value: TextContent) {
        val ctx = context ?: return
        if (value.isPending) onText(value.resolve(ctx))
    }
}
