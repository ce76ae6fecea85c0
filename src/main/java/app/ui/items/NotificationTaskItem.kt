/*
 * List entry for a pending task with a click callback. The item_notification_task layout is its
 * view type, and bindView binds nothing.
 */
package app.ui.items

import android.view.View
import app.model2.PendingTask
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class NotificationTaskItem(
    val model: PendingTask,
    val onClick: (() -> Unit)
) : ListItem {

    override fun bindView(rootView: View) = Unit

    override fun getViewType(): Int
        = R.layout.item_notification_task
}
