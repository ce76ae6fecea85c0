/*
 * Loads the user's pending tasks and publishes them as list items, plus a list state and a
 * has-tasks flag, through LiveData. retrievePendingTasks first checks terms acceptance: without it
 * no request is made and the guest state is shown. With it, the tasks are requested inside onMain,
 * and every list the flow emits rebuilds all three values. Each item gets a click action that
 * holds this view model.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.domain.SegmentationRepository
import app.event.ConsumableEvent
import app.ui.items.NotificationTaskItem
import kotlinx.coroutines.flow.collectLatest
import app.model2.PendingTaskType
import app.model2.TaskListState
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import app.viewmodel.coroutines.TasksNotificationClickAction
import app.viewmodel.coroutines.ViewModelDependencies

class TasksViewModel(
        private val viewModelInjectionWrapper: ViewModelDependencies,
        private val segmentationRepository: SegmentationRepository,
        val utilitiesProvider: UtilitiesProvider,
        private val userProvider: UserProvider

) : BaseViewModel(viewModelInjectionWrapper) {

    /**
     * Starts at NONE from init; retrievePendingTasks moves it to TASK_LIST, EMPTY_TASK or
     * GUEST_USER.
     */
    private val mutableTaskState = MutableLiveData<TaskListState>()
    internal val taskState: LiveData<TaskListState> = mutableTaskState

    private val mutableTasks = MutableLiveData<List<NotificationTaskItem>>()
    internal val tasks: LiveData<List<NotificationTaskItem>> = mutableTasks

    val mutableTaskResult = MutableLiveData<ConsumableEvent>()
    val taskResult : LiveData<ConsumableEvent> = mutableTaskResult

    val mutableMessage = MutableLiveData<ConsumableEvent>()
    val message : LiveData<ConsumableEvent> = mutableMessage

    /**
     * No sources are added here; the value is set directly next to taskState and is true only
     * after a load that yields at least one item.
     */
    private val mutableHasTasks = MediatorLiveData<Boolean>()
    val hasTasks : LiveData<Boolean> = mutableHasTasks

    val mutableAlert = MutableLiveData<ConsumableEvent>()
    val alert : LiveData<ConsumableEvent> = mutableAlert

    init {
        mutableTaskState.value = TaskListState.NONE
        mutableHasTasks.value = false
    }

    fun retrievePendingTasks() {

        // Guest path skips the request entirely and leaves tasks as it was.
        if (userProvider.hasAcceptedTerms()) {

            onMain {

                // The repository call gets true whenever getMaintenanceStatus returns a non-empty
                // value.
                val isMaintenanceChecked = !getMaintenanceStatus().isNullOrEmpty()

                val call = segmentationRepository.getUserSegmentations(isMaintenanceChecked)

                val flow = handleErrorAndEmptyBody(call)

                // collectLatest cancels the handling of a previous emission if a newer list
                // arrives, so only the latest list ends up published.
                flow.collectLatest { tasks ->

                    val isUserSystemGenerated = utilitiesProvider.isSystemGeneratedUser(userProvider.observeUser().value)

                    // The user is read again at each emission; for a system-generated user
                    // [INVITE_MEMBER, X] becomes just X, while other users keep both.
                    val pendingTasks : List<NotificationTaskItem> =

                        (if (isUserSystemGenerated) tasks.filter { task -> task.taskId != PendingTaskType.INVITE_MEMBER } else tasks)

                            .map { task -> NotificationTaskItem(task, TasksNotificationClickAction(task, this@TasksViewModel)) }

                    // Both branches write all three values, so no stale list or flag from an
                    // earlier load survives.
                    if (pendingTasks.isNotEmpty()) {
                        mutableTaskState.value = TaskListState.TASK_LIST
                        mutableTasks.value = pendingTasks
                        mutableHasTasks.value = true
                    } else {
                        mutableTasks.value = emptyList()
                        mutableTaskState.value = TaskListState.EMPTY_TASK
                        mutableHasTasks.value = false
                    }
                }
            }
        } else {
            mutableTaskState.value = TaskListState.GUEST_USER
            mutableHasTasks.value = false
        }

    }
}
