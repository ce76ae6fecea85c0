package dialog

import android.content.Context

/**
 * A question with two answers: [title] and [message], the [positiveText] button runs [onPositive]
 * and the [negativeText] button runs [onNegative]; [cancelable] says whether back or a tap outside
 * closes it without an answer.
 */
class ConfirmationDialog(
    private val context: Context,
    private val title: CharSequence?,
    private val message: CharSequence?,
    private val cancelable: Boolean,
    private val positiveText: CharSequence?,
    private val negativeText: CharSequence?,
    private val onPositive: () -> Unit,
    private val onNegative: () -> Unit
) {
    fun show() {
        ConfigurableDialog(
            context,
            DialogConfig(
                title = title,
                message = message,
                positiveButtonText = positiveText,
                negativeButtonText = negativeText,
                positiveAction = onPositive,
                negativeAction = onNegative,
                cancelable = cancelable
            )
        ).show()
    }
}
