/*
 * Keeps fragment_notification_task's list and placeholder in step with a TasksViewModel's
 * taskState and tasks live data. Setting the view model, a change in either live data, and
 * invalidateAll each OR a bit into dirtyFlags. executeBindings takes and clears those bits under
 * the lock, re-registers both live data observers when the view model changed, then updates
 * visibility for a state change and the recycler items for a tasks change. The secondary
 * constructor maps the root into three slots (root, list, placeholder) before the base class
 * receives them.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItem
import app.binding.updateRecyclerItems
import app.model2.TaskListState
import databinding.FragmentNotificationTaskBinding
import databinding.LayoutPlaceholderV2Binding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.TasksViewModel

/**
 * Binds layout/fragment_notification_task to TasksViewModel: the list shows viewModel.tasks while
 * the state is TASK_LIST; the placeholder shows for EMPTY_TASK and GUEST_USER, its button only for
 * the guest (it leads to login).
 */
class TasksBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentNotificationTaskBinding(
    bindingComponent, root, 2,
    LayoutPlaceholderV2Binding.bind(bindings[2] as View),
    bindings[1] as RecyclerView
) {

    /**
     * Starts with every bit set so nothing is skipped before the first rebind; invalidateAll in
     * init then narrows it to the three known flags.
     */
    private var dirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS))

    /**
     * Clears the tag the layout left on the root, then tags the root with R.id.dataBinding so the
     * data binding library can find this binding from the view.
     */
    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setViewModel(viewModel: TasksViewModel?) {
        mViewModel = viewModel
        // The bit is set under the same lock executeBindings uses, so a set that races a rebind is
        // either seen by it or kept for the next one.
        synchronized(this) { dirtyFlags = dirtyFlags or FLAG_VIEW_MODEL }
        notifyPropertyChanged(VARIABLE_VIEW_MODEL)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VARIABLE_VIEW_MODEL) return false
        setViewModel(variable as TasksViewModel?)
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = FLAG_VIEW_MODEL or FLAG_STATE or FLAG_TASKS }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 for taskState, 1 for tasks;
     * any other id is not tracked and returns false, so no rebind follows.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        val flag = when (localFieldId) {
            FIELD_STATE -> FLAG_STATE
            FIELD_TASKS -> FLAG_TASKS
            else -> return false
        }
        synchronized(this) { dirtyFlags = dirtyFlags or flag }
        return true
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel = mViewModel
        if (flags and FLAG_VIEW_MODEL != 0L) {
            // Registering only when the view model changed moves the observers to the new view
            // model's live data; passing null when the view model is null drops the old
            // observation.
            updateLiveDataRegistration(FIELD_STATE, viewModel?.taskState)
            updateLiveDataRegistration(FIELD_TASKS, viewModel?.tasks)
        }
        // A null view model or an unset state gives null here, which matches none of the checks
        // below, so the list, the placeholder and its button are all hidden.
        val state = viewModel?.taskState?.value
        if (flags and (FLAG_VIEW_MODEL or FLAG_STATE) != 0L) {
            // Example: TASK_LIST shows only the list; EMPTY_TASK shows the placeholder without its
            // button; GUEST_USER shows the placeholder with its button and hides the list.
            recyclerViewTasks.visibility = if (state == TaskListState.TASK_LIST) View.VISIBLE else View.GONE
            layoutPlaceholder.root.visibility =
                if (state == TaskListState.EMPTY_TASK || state == TaskListState.GUEST_USER) View.VISIBLE else View.GONE
            layoutPlaceholder.buttonPlaceholderActionV2.visibility =
                if (state == TaskListState.GUEST_USER) View.VISIBLE else View.GONE
        }
        if (flags and (FLAG_VIEW_MODEL or FLAG_TASKS) != 0L) {
            val tasks: List<ListItem>? = viewModel?.tasks?.value
            updateRecyclerItems(recyclerViewTasks, tasks)
        }
    }

    private companion object {
        /**
         * Variable id 51 is the view model; FIELD_ values are live data slots and FLAG_ values are
         * bits in dirtyFlags, with FLAG_STATE paired to FIELD_STATE and FLAG_TASKS to FIELD_TASKS.
         */
        const val VARIABLE_VIEW_MODEL = 51
        const val FIELD_STATE = 0
        const val FIELD_TASKS = 1
        const val FLAG_STATE = 0x1L
        const val FLAG_TASKS = 0x2L
        const val FLAG_VIEW_MODEL = 0x4L

        /**
         * Maps each view id to its slot in the bindings array; the primary constructor reads slot
         * 1 as the RecyclerView and slot 2 as the placeholder root.
         */
        val VIEWS_WITH_IDS = SparseIntArray().apply {
            put(R.id.recyclerViewTasks, 1)
            put(R.id.layoutPlaceholder, 2)
        }
    }
}
