/*
 * Shows a non-cancellable disclaimer dialog whose single button closes it and then reports
 * confirmation. The layout is inflated, and its button, message and title views are required
 * before it is set as content. The text comes from the layout itself, since nothing here assigns
 * it.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.BaseSpDialog
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

class GmpDisclaimerDialog(
    context: Context,
    onConfirm: () -> Unit,
) :
    BaseSpDialog(context) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_gmp_disclaimer, null, false)
        // All views of the layout must be present, else report the first missing one
        val buttonPositive = ViewBindings.findChildViewById<SpButton>(view, R.id.buttonPositive)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonPositive))
        ViewBindings.findChildViewById<SpTextView>(view, R.id.consentMessage)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.consentMessage))
        ViewBindings.findChildViewById<SpTextView>(view, R.id.consentTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.consentTitle))

        setContentView(view as ConstraintLayout)
        setCancelable(false)
        // Dismissing before calling onConfirm means the dialog is already gone when the callback
        // runs, so the callback is free to open another screen or dialog.
        buttonPositive.setOnClick {
            dismiss()
            onConfirm()
        }
    }
}
