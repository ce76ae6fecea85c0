package app.viewmodel.coroutines

import app.analytics.ScreenRoutes
import app.databinding.ViewModelFactories
import app.model.Label
import app.model2.PendingTask
import sg.com.brilalor.spservices.viewmodel.TasksViewModel

/**
 * Click handler attached to a `PendingTask` row from the Tasks
 * notification panel. Dispatches on the position of the task type:
 *
 * - 0 -> post `mutableMessage`.
 * - 1 -> navigate to `LINK_ACCOUNT_FORM_ACTIVITY`.
 * - 5 -> if a maintenance status is set, navigate to
 *   `GENERIC_MAINTENANCE_ACTIVITY`; otherwise post `mutableTaskResult`.
 * - 6 -> navigate to `INVITE_FRIEND_ACTIVITY`.
 * - 7 -> post `mutableAlert`.
 *
 * Every click also fires `trackClickEvent("Notifications Tasks", item.title)`.
 */
class TasksNotificationClickAction(
    private val item: PendingTask,
    private val viewModel: TasksViewModel,
) : Function0<Unit> {

    override fun invoke() {
        // This branches on the enum ordinal, so reordering the task type's constants changes which
        // action runs.
        when (item.taskId.ordinal) {
            0 -> {
                ViewModelFactories.installFactory(viewModel.mutableMessage)
            }

            1 -> {
                viewModel.navigate(Label(ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY))
            }

            5 -> {
                val status = viewModel.getMaintenanceStatus()
                // A null status and an empty status both fall through to posting the task result.
                if (!status.isNullOrEmpty()) {
                    viewModel.navigate(Label(ScreenRoutes.GENERIC_MAINTENANCE_ACTIVITY))
                } else {
                    ViewModelFactories.installFactory(viewModel.mutableTaskResult)
                }
            }

            6 -> {
                viewModel.navigate(Label(ScreenRoutes.INVITE_FRIEND_ACTIVITY))
            }

            7 -> {
                ViewModelFactories.installFactory(viewModel.mutableAlert)
            }

            else -> { /* no-op */
            }
        }
        // Tracking runs after every branch, including unmatched ordinals such as 2 to 4.
        viewModel.trackClickEvent("Notifications Tasks", item.title)
    }
}
