/*
 * Supplies a factory function that creates a plain SpTextView for spannedTextWithSize.
 */
package app.ui.components

import android.content.Context

import sg.com.brilalor.spservices.widget.SpTextView

internal object HtmlSizedTextViewFactory: (Context) -> SpTextView {
    override fun invoke(context: Context): SpTextView {
        return SpTextView(context)
    }
}
