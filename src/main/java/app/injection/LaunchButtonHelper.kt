package app.injection

import android.view.View
import androidx.viewbinding.ViewBinding
import app.util.ViewUtils.setVisible

object LaunchButtonHelper {

    /**
     * Shows or hides [button] and returns the activity's binding, to read the next view from.
     * [value] is the view as read from the binding; [name] names it when it is missing.
     */
    fun setButtonStateAndGetBinding(
        value: Any?,
        name: String,
        button: View,
        visible: Boolean,
        activity: LaunchBaseActivity<*>
    ): ViewBinding {
        requireNotNull(value) { "$name must not be null" }
        button.setVisible(visible)
        return activity.binding
    }
}
