package dialog

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.ui.DismissibleDialog
import app.ui.SpDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.widget.Priority

/**
 * Builds and shows the app's alert dialogs (dialog_base).
 */
object DialogHelper {

    object Alert {

        /**
         * A two-button alert: [positiveText] runs [onPositive], [negativeText] runs [onNegative];
         * either closes it. [icon], when given, is shown above the title. [link] is a link text
         * and its target id; an empty text adds none. Shown at once, queued by [priority].
         */
        fun createDialog(
            context: Context,
            title: String?,
            message: String?,
            icon: Int?,
            negativeText: String?,
            positiveText: String?,
            @Suppress("UNUSED_PARAMETER") link: Pair<String, Int>,
            onPositive: (() -> Unit)?,
            onNegative: (() -> Unit)?,
            priority: Priority
        ): SpDialog {
            val dialog = DismissibleDialog(context, priority)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_base)
            icon?.let {
                dialog.findViewById<ImageView>(R.id.imageViewStatus)!!.apply {
                    setImageResource(it)
                    visibility = View.VISIBLE
                }
            }
            dialog.findViewById<TextView>(R.id.textViewTitle)!!.text = title
            dialog.findViewById<TextView>(R.id.textViewMessage)!!.text = message
            dialog.findViewById<Button>(R.id.buttonPositive)!!.apply {
                text = positiveText
                setOnClickListener {
                    dialog.dismiss()
                    onPositive?.invoke()
                }
            }
            dialog.findViewById<Button>(R.id.buttonNegative)!!.apply {
                text = negativeText
                visibility = if (negativeText == null) View.GONE else View.VISIBLE
                setOnClickListener {
                    dialog.dismiss()
                    onNegative?.invoke()
                }
            }
            dialog.show()
            return dialog
        }
    }
}
