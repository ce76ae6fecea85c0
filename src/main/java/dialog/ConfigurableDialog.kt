package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A message dialog built from a [DialogConfig]: a button is shown only when its text is given,
 * and tapping it runs its action and closes the dialog.
 */
class ConfigurableDialog(private val context: Context, private val config: DialogConfig) {

    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setTitle(config.title)
            .setMessage(config.message)
            .setCancelable(config.cancelable)
        if (config.iconRes != 0) {
            builder.setIcon(config.iconRes)
        }
        config.positiveButtonText?.let { text ->
            builder.setPositiveButton(text) { _, _ -> config.positiveAction?.invoke() }
        }
        config.negativeButtonText?.let { text ->
            builder.setNegativeButton(text) { _, _ -> config.negativeAction?.invoke() }
        }
        config.dismissListener?.let { builder.setOnDismissListener(it) }
        return builder.show()
    }
}
