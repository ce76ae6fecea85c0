package app.ui

import android.app.Dialog
import android.content.Context
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import sg.com.brilalor.spservices.widget.Priority

/**
 * A message dialog with a picture, one or two buttons and a check box under the message (a "do
 * not remind me again" choice). Built with [Builder]: its [Builder.params] hold what the setters do
 * not set.
 */
object CheckBoxDialog {

    /** What the dialog shows and does. */
    class Params {
        var title: CharSequence? = null
        var message: CharSequence? = null
        var imageId: Int = 0
        var positiveText: CharSequence? = null
        var positiveAction: (() -> Unit)? = null
        var negativeText: CharSequence? = null
        var negativeAction: (() -> Unit)? = null
        var checkBoxText: CharSequence? = null
        var checkBoxListener: ((CompoundButton, Boolean) -> Unit)? = null

        /** Whether tapping the positive button also closes the dialog. */
        var dismissUponPositiveBtnClicked: Boolean = true
        var cancelable: Boolean = true

        /** Runs when the dialog is closed without its positive button. */
        var closeListener: (() -> Unit)? = null
    }

    /** [priority] says which dialog goes first when several wait to be shown. */
    class Builder(private val context: Context, val priority: Priority) {

        val params = Params()

        fun setTitle(title: CharSequence?) = apply { params.title = title }

        fun setMessage(message: CharSequence?) = apply { params.message = message }

        fun setPositiveButton(text: CharSequence?, action: () -> Unit) = apply {
            params.positiveText = text
            params.positiveAction = action
        }

        fun setNegativeButton(text: CharSequence?, action: () -> Unit) = apply {
            params.negativeText = text
            params.negativeAction = action
        }

        fun setCheckBox(text: CharSequence?, listener: (CompoundButton, Boolean) -> Unit) = apply {
            params.checkBoxText = text
            params.checkBoxListener = listener
        }

        fun build(): Dialog {
            var positiveTapped = false
            val builder = AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setCancelable(params.cancelable)
            if (params.imageId != 0) builder.setIcon(params.imageId)
            params.checkBoxText?.let { text ->
                builder.setView(CheckBox(context).apply {
                    this.text = text
                    setOnCheckedChangeListener { button, isChecked -> params.checkBoxListener?.invoke(button, isChecked) }
                })
            }
            params.positiveText?.let { text ->
                builder.setPositiveButton(text) { _, _ ->
                    positiveTapped = true
                    params.positiveAction?.invoke()
                }
            }
            params.negativeText?.let { text ->
                builder.setNegativeButton(text) { _, _ -> params.negativeAction?.invoke() }
            }
            val dialog = builder.create()
            dialog.setOnDismissListener { if (!positiveTapped) params.closeListener?.invoke() }
            if (!params.dismissUponPositiveBtnClicked) {
                // The positive button then leaves the dialog open.
                dialog.setOnShowListener {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                        positiveTapped = true
                        params.positiveAction?.invoke()
                    }
                }
            }
            return dialog
        }
    }
}
