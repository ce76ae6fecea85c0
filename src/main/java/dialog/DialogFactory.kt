package dialog

import android.app.Dialog
import android.content.Context
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.widget.Priority

/**
 * A question with a [positiveText] answer ([onPositive]) and a [negativeText] one ([onNegative]):
 * [CustomDialog]'s question with its answers named the other way round.
 */
object DialogFactory {

    fun createDialog(
        context: Context,
        title: String?,
        message: String?,
        description: String?,
        positiveText: String?,
        negativeText: String?,
        iconImageUrl: Pair<String, Int>,
        onPositive: () -> Unit,
        onNegative: (() -> Unit)?,
        priority: Priority
    ): Dialog = CustomDialog.createDialog(
        context, title, message, description, negativeText, positiveText, iconImageUrl, onPositive, { onNegative?.invoke() }, priority
    )
}
