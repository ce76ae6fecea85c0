package app.injection

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

object LaunchViews {

    /**
     * Sets [text] on [view] and returns the activity's binding, to read the next view from.
     */
    fun setTextAndGetBinding(activity: LaunchBaseActivity<*>, @StringRes text: Int, view: TextView): ViewBinding {
        view.setText(text)
        return activity.binding
    }
}
