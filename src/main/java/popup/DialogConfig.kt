package popup

import android.content.Context
import sg.com.brilalor.spservices.R

/**
 * An announcement popup (the EV landing's announcements): the creative's picture, title, subtitle
 * and caption, a first button that runs its action and a second one that closes it. Shown as a
 * [dialog.DialogConfig], which has no room for a picture from a URL, so [image] is not drawn.
 */
data class DialogConfig(
    val title: CharSequence,
    val subtitle: CharSequence,
    val caption: CharSequence,
    val button1: () -> Unit,
    val button2: () -> Unit,
    val image: String? = null,
    val cancelable: Boolean = true
) {
    fun toConfig(context: Context): dialog.DialogConfig = dialog.DialogConfig(
        title = title,
        message = listOf(subtitle, caption).filter { it.isNotBlank() }.joinToString("\n\n"),
        positiveButtonText = context.getString(R.string.ev_announcement_open),
        negativeButtonText = context.getString(R.string.ev_announcement_close),
        positiveAction = button1,
        negativeAction = button2,
        cancelable = cancelable
    )
}
