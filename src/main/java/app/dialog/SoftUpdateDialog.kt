/*
 * Offers an optional app update as a dialog fragment with an HTML message, an update button, a
 * later button and a close icon. onCreateView builds a ButtonBarBinding2 from the inflated views
 * and onViewCreated reads it to wire the handlers, so the binding must exist before the view is
 * created. The listeners are nullable constructor values, and every handler dismisses before
 * calling one.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.databinding.ButtonBarBinding2
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import app.ui.BaseDialogFragment
import app.util.ViewUtils.setOnClick
import app.util.toSpannedHtml

class SoftUpdateDialog(val message: String,
        val updateListener: (() -> Unit)?, val laterListener: (() -> Unit)?) :
    BaseDialogFragment() {

    /**
     * Assigned in onCreateView; onViewCreated depends on it already being set.
     */
    lateinit var binding: ButtonBarBinding2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated from the fragment's context with no parent rather than through the supplied
        // inflater and container.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_soft_update, null, false)

        // Finds a required child of the inflated layout, failing with the missing view's resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val buttonLater: SpButton = requireChild(R.id.buttonLater)
        val buttonUpdate: SpButton = requireChild(R.id.buttonUpdate)
        val guideline: Guideline = requireChild(R.id.guideline)
        val imageViewClose: ImageView = requireChild(R.id.imageViewClose)
        val textViewMessage: SpTextView = requireChild(R.id.textViewMessage)
        val textViewTitle: SpTextView = requireChild(R.id.textViewTitle)
        binding = ButtonBarBinding2(view as ConstraintLayout, buttonLater, buttonUpdate, guideline,
            imageViewClose, textViewMessage, textViewTitle)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This handler calls laterListener, the same callback as the later button, so closing
        // counts as postponing.
        binding.mIcon.setOnClick({
            dismiss()
            laterListener?.invoke()
        })
        // toSpannedHtml turns markup in the message into styled text.
        binding.mText.text = message.toSpannedHtml()
        binding.mFirstButton.setOnClick({
            dismiss()
            laterListener?.invoke()
        })
        binding.mSecondButton.setOnClick({
            dismiss()
            updateListener?.invoke()
        })
        // Set after the handlers are wired; back presses and outside touches then do not close the
        // dialog.
        isCancelable = false
    }
}
