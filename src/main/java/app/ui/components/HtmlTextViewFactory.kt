/*
 * Supplies a factory function that creates a plain SpTextView for spannedText.
 */
package app.ui.components

import android.content.Context

import sg.com.brilalor.spservices.widget.SpTextView

internal object HtmlTextViewFactory: (Context) -> SpTextView {
    override fun invoke(context: Context): SpTextView {
        return SpTextView(context)
    }
}
