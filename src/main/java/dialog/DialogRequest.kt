package dialog

import androidx.annotation.StringRes
import app.injection.BaseActivity
import sg.com.brilalor.spservices.R

/** How a requested message dialog looks: [hideCloseButton] leaves only its OK button. */
data class DialogStyle(val hideCloseButton: Boolean = false)

/** A message dialog with the text [message], in [style]. */
data class DialogRequest(@StringRes val message: Int, val style: DialogStyle = DialogStyle())

/** Shows the message dialog of [request]; its OK closes it (and its close button, unless hidden). */
fun BaseActivity.showDialog(request: DialogRequest) {
    androidx.appcompat.app.AlertDialog.Builder(this)
        .setMessage(request.message)
        .setPositiveButton(R.string.ok, null)
        .apply { if (!request.style.hideCloseButton) setNegativeButton(R.string.close, null) }
        .show()
}
