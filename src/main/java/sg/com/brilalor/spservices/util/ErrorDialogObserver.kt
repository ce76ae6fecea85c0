package sg.com.brilalor.spservices.util

import android.content.Context
import androidx.lifecycle.Observer
import sg.com.brilalor.spservices.R

/**
 * Hands an error that a view model reports to [showError] (the screen's error dialog): the server's
 * message, or the generic one when the error came without a message.
 */
class ErrorDialogObserver(
    private val context: Context?,
    private val showError: (String) -> Unit
) : Observer<String?> {

    override fun onChanged(value: String?) {
        val message = value?.takeIf { it.isNotBlank() } ?: context?.getString(R.string.generic_error) ?: return
        showError(message)
    }
}
