package dialog

/**
 * A campaign popup (Green Goals' campaign completed): its texts, a confirm button that runs the
 * action listener and an optional second button that only closes it; the dismiss listener runs
 * whenever it closes. Shown through BaseActivity.showListDialog.
 */
class CampaignDialog(
    val title: CharSequence,
    val message: CharSequence,
    private val confirmText: String,
    private val actionText: String?
) {
    private var onAction: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    fun setOnActionListener(listener: () -> Unit) {
        onAction = listener
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    fun getConfirmLabel(): String = confirmText

    fun getActionLabel(): String? = actionText

    fun toConfig(): DialogConfig = DialogConfig(
        title = title,
        message = message,
        positiveButtonText = confirmText,
        negativeButtonText = actionText,
        positiveAction = { onAction?.invoke() },
        dismissListener = { onDismiss?.invoke() }
    )
}
