/*
 * Builds a non-cancelable two-button prompt at construction time from a shared layout and binding,
 * showing an image, a fixed title and a caller-chosen message. Each button closes the dialog first
 * and then runs its optional callback, so callers get the choice after dismissal has begun.
 * Nothing needs to be called after the constructor except showing the dialog.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.text.parseAsHtml
import app.databinding.StatusCardBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.Priority
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import app.ui.DismissibleDialog
import app.util.ViewUtils.setOnClick

class PriorityMessageDialog(context: Context, description: Int,
            onPositive: (() -> Unit)?, onNegative: (() -> Unit)?) :
        DismissibleDialog(context, Priority.MEDIUM_PRIORITY) {

    init {
        // Inflated with no parent, so the binding's linearRoot becomes the dialog's whole content.
        StatusCardBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_base, null, false)).apply {
            setContentView(linearRoot)
            // The shared binding's slots for this layout (variant 0).
            val titleText = titleText as SpTextView
            val buttonPositive = secondaryButton as SpButton
            val buttonNegative = actionButton as SpButton
            val secondaryView = secondaryView as ImageView
            // Back presses and outside touches no longer close it, so the buttons are the way the
            // user leaves.
            setCancelable(false)

            titleText.text = context.getString(R.string.label_tutorial_dialog_title)
            titleText.contentDescription = context.getString(R.string.a11y_tutorial_dialog_title)
            // description is a string resource id; its text is parsed as HTML so inline markup
            // shows as styled spans.
            messageText.text = context.getString(description).parseAsHtml()

            buttonPositive.text = context.getString(R.string.label_tutorial_dialog_positive)
            buttonPositive.contentDescription = context.getString(R.string.label_tutorial_dialog_positive)
            buttonNegative.text = context.getString(R.string.label_tutorial_dialog_negative)
            buttonNegative.contentDescription = context.getString(R.string.label_tutorial_dialog_negative)
            // The negative button is made visible explicitly here rather than relying on the
            // layout's default.
            buttonNegative.visibility = View.VISIBLE
            secondaryView.setImageResource(R.drawable.ic_soft_update)
            secondaryView.visibility = View.VISIBLE

            buttonPositive.setOnClick {
                // Dismissing before the callback lets the callback open another dialog without
                // this one still on screen.
                dismiss()
                onPositive?.invoke()
            }
            buttonNegative.setOnClick {
                dismiss()
                onNegative?.invoke()
            }
        }
    }
}
