package dialog

import android.content.DialogInterface
import androidx.annotation.DrawableRes

/**
 * What a message dialog shows: an optional icon, a title, a message and up to two buttons, each
 * with the action its tap runs before the dialog closes. [ConfigurableDialog] shows it.
 */
data class DialogConfig(
    @DrawableRes val iconRes: Int = 0,
    val title: CharSequence? = null,
    val message: CharSequence? = null,
    val positiveButtonText: CharSequence? = null,
    val negativeButtonText: CharSequence? = null,
    val positiveAction: (() -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null,
    val cancelable: Boolean = true,
    val dismissListener: DialogInterface.OnDismissListener? = null
)
