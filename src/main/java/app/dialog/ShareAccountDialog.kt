/*
 * Asks the user to confirm sharing an account, with a checkbox whose state is handed to the
 * confirm callback. The constructor inflates the layout, collects its views into a
 * DialogShareAccountBinding and wires three exits: confirm, cancel and a close icon. Only confirm
 * and cancel report back to the caller.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import databinding.DialogShareAccountBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import app.ui.BaseSpDialog
import app.util.ViewUtils.setOnClick

class ShareAccountDialog(context: Context, onCancel: () -> Unit, onConfirm: (isShareholderSelected: Boolean) -> Unit) : BaseSpDialog(context) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_share_account, null, false)

        // Finds a required child of the inflated layout, failing with the missing view's resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val buttonNegative: SpButton = requireChild(R.id.buttonNegative)
        val buttonPositive: SpButton = requireChild(R.id.buttonPositive)
        val checkboxGrant: CheckBox = requireChild(R.id.checkboxGrant)
        val imageViewClose: ImageView = requireChild(R.id.imageViewClose)
        val imageViewConfirm: ImageView = requireChild(R.id.imageViewConfirm)
        val subtitle: SpTextView = requireChild(R.id.subtitle)
        val title: SpTextView = requireChild(R.id.title)
        val root = view as ScrollView
        val binding = DialogShareAccountBinding(root, buttonNegative, buttonPositive, checkboxGrant,
            imageViewClose, imageViewConfirm, subtitle, title)

        setContentView(root)
        buttonPositive.setOnClick {
            dismiss()
            // The checked state is read at click time through the binding's secondaryRoot slot, so
            // the value passed reflects the user's last toggle.
            onConfirm((binding.secondaryRoot as CheckBox).isChecked)
        }
        buttonNegative.setOnClick {
            dismiss()
            // Cancel dismisses and then reports back, like confirm.
            onCancel()
        }
        imageViewClose.setOnClick {
            // The close icon only dismisses; neither onCancel nor onConfirm runs, so callers
            // cannot tell it apart from no answer.
            dismiss()
        }
    }
}
