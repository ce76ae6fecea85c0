package dialog

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * A text dialog built from a [TextDialogConfig]: one field, prefilled and hinted as the config
 * says; the positive button passes the trimmed text on, the negative one only closes.
 */
class TextInputDialog(private val context: Context, private val config: TextDialogConfig) {

    fun show(): AlertDialog {
        val input = EditText(context).apply {
            hint = config.hint
            setText(config.initialInput)
            setSingleLine()
        }
        val builder = AlertDialog.Builder(context)
            .setTitle(config.title)
            .setView(input)
        if (config.iconRes != 0) {
            builder.setIcon(config.iconRes)
        }
        config.positiveBtnText?.let { text ->
            builder.setPositiveButton(text) { _, _ -> config.positiveClickedWithResult?.invoke(input.text.toString().trim()) }
        }
        config.negativeBtnText?.let { text ->
            builder.setNegativeButton(text) { _, _ -> config.negativeClicked?.invoke() }
        }
        return builder.show()
    }
}
