package dialog

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.widget.Priority

/**
 * A question whose answers leave ([buttonGrant], [onExit]) or stay ([buttonDeny], [onStay]), with
 * a [title], a [message] and an optional [description] under it. [iconImageUrl] is an image link
 * with its drawable in case the link is empty: the drawable is shown when it is not 0.
 */
object CustomDialog {

    fun createDialog(
        context: Context,
        title: String?,
        message: String?,
        description: String?,
        buttonDeny: String?,
        buttonGrant: String?,
        iconImageUrl: Pair<String, Int>,
        onExit: () -> Unit,
        onStay: () -> Unit,
        priority: Priority
    ): Dialog {
        val text = listOfNotNull(message, description?.takeIf { it.isNotBlank() }).joinToString("\n\n")
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(buttonGrant) { _, _ -> onExit() }
            .setNegativeButton(buttonDeny) { _, _ -> onStay() }
        if (iconImageUrl.second != 0) builder.setIcon(iconImageUrl.second)
        return builder.show()
    }
}
