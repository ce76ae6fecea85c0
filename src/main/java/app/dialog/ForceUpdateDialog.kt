/*
 * Shows a blocking dialog that renders an HTML-formatted message and passes button taps to the
 * caller. The layout is inflated and checked for its three required views before it becomes the
 * content. The dialog cannot be cancelled by back press or outside touch.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.BaseSpDialog
import app.util.ViewUtils.setOnClick
import app.util.toSpannedHtml
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

class ForceUpdateDialog(context: Context, message: String, onClick: () -> Unit) : BaseSpDialog(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_force_update, null, false)
        // All views of the layout must be present, else report the first missing one
        val buttonPositive = ViewBindings.findChildViewById<SpButton>(view, R.id.buttonPositive)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonPositive))
        val textViewMessage: TextView = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewMessage)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewMessage))
        ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewTitle))

        // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        setContentView(view as ConstraintLayout)

        textViewMessage.text = message.toSpannedHtml()

        setCancelable(false)

        // The tap handler does not dismiss the dialog, so it stays on screen unless onClick closes
        // it.
        buttonPositive.setOnClick { onClick() }
    }
}
