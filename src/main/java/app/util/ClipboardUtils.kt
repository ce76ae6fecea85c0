/*
 * Puts plain text on the system clipboard and reports success as a Boolean, optionally showing a
 * confirmation on a TextView. A RemoteException from the clipboard is logged through the shared
 * LogDispatcher instead of propagating.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.RemoteException
import android.widget.TextView
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R

object ClipboardUtils {

    fun copyToClipboard(context: Context, copyingText: String, view: TextView?): Boolean {
        // Stays false when the clipboard service is unavailable or the copy throws; it becomes
        // true only after setPrimaryClip returns.
        var status = false
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.let { clipboard ->
            try {
                clipboard.setPrimaryClip(ClipData.newPlainText("com.example.app", copyingText))
                status = true
                view?.setText(R.string.account_copied)
            } catch (e: RemoteException) {
                val error = "Not support copy with error ${e.message}"
                // Lazily creates the shared log dispatcher
                val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                    // Checked again inside the lock so two racing threads create only one
                    // dispatcher.
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                    LogDispatcher.instance
                }
                dispatcher?.log(TAG, error, LogLevel.ERROR)
            }
        }
        return status
    }

    private const val TAG = "ClipboardUtils"
}
