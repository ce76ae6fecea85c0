package dialog

import androidx.annotation.DrawableRes

/**
 * A message dialog with one secondary button (BaseActivity.showMessageDialog): its art, title,
 * message and the button's text and tap action; shown as a [DialogConfig].
 */
data class MessageDialogConfig(
    @DrawableRes val drawableRes: Int = 0,
    val title: CharSequence? = null,
    val message: CharSequence? = null,
    val btnSecondaryText: CharSequence? = null,
    val btnSecondary: (() -> Unit)? = null
) {
    fun toConfig(): DialogConfig = DialogConfig(
        iconRes = drawableRes,
        title = title,
        message = message,
        negativeButtonText = btnSecondaryText,
        negativeAction = btnSecondary
    )
}
