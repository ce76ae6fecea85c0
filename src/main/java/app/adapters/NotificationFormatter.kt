package app.adapters

import android.content.Context
import androidx.core.text.HtmlCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import sg.com.brilalor.spservices.model.InAppNotification

/**
 * Makes the text a notification row shows: its message, which the server may send with simple
 * HTML markup (bold, links), else the title of its data.
 */
class NotificationFormatter @Inject constructor(@ApplicationContext val context: Context) {

    fun getTitle(notification: InAppNotification): CharSequence {
        val body = notification.body
        return if (!body.isNullOrBlank()) {
            HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
        } else {
            notification.data?.title ?: ""
        }
    }
}
