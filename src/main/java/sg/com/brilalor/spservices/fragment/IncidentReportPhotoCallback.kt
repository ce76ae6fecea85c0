/*
 * Handles a failed Picasso photo load by logging a warning with the photo's URI. If the fragment
 * still has an activity, it then loads the same URI into the same button through the fragment's
 * mImageDecoder, using size for both width and height.
 */
package sg.com.brilalor.spservices.fragment

import android.net.Uri
import android.widget.ImageButton
import com.squareup.picasso.Callback
import app.image.loader.ImageRequest
import app.logging.LogDispatcher
import app.logging.LogLevel

class IncidentReportPhotoCallback(
    private val photoUri: Uri,
    private val fragment: IncidentReportFragment,
    private val size: Int,
    private val imageButton: ImageButton,
) : Callback.EmptyCallback() {

    override fun onError(e: Exception) {
        val message = "Picasso decode fail, uri: ${photoUri}"
        // Lazily create the shared dispatcher before logging the warning.
        var dispatcher = LogDispatcher.instance
        if (dispatcher == null) {
            synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
            }
            // The instance is read again after the lock, because another thread may have created
            // it between the check and the synchronized block.
            dispatcher = LogDispatcher.instance
        }
        dispatcher?.log("IncidentReportFragment", message, LogLevel.WARNING)
        // A null activity means the fragment is detached, so the fallback load is skipped.
        if (fragment.activity == null) return
        fragment.mImageDecoder.load(
            ImageRequest(photoUri, imageButton, size, size, false, true, null)
        )
    }

}
