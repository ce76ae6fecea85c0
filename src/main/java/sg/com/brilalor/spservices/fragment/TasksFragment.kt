/*
 * Shows the user's pending tasks using the TasksViewModel it shares with the hosting activity, and
 * turns that view model's events into navigation. The list is fetched again on every start and
 * whenever a maintenance message arrives. doBindings fills the empty-state placeholder, and
 * onViewModelInitialized sets up the observers. Whether tasks remain goes out through the optional
 * callback, and the other events open the email app, a quest details screen or a MainActivity tab.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.event.ContentEvent
import app.event.EventObserver
import app.model.Label
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.TasksViewModel
import app.signals.BooleanStateKey
import app.util.ViewUtils.setOnClick
import databinding.FragmentNotificationTaskBinding

@AndroidEntryPoint
class TasksFragment : Hilt_TasksFragment<FragmentNotificationTaskBinding>() {

    /**
     * Receives each hasTasks value; only newInstance sets it, so it stays null when the fragment
     * is created any other way.
     */
    private var undoneTaskCallback: ((Boolean) -> Unit)? = null

    override val containerLayoutId = R.layout.fragment_notification_task

    // Shared with the hosting activity
    override val viewModel: TasksViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not just the first creation, so tasks reload each time the screen
        // becomes visible again.
        viewModel.retrievePendingTasks()
    }

    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.your_tasks)

        baseActivity?.run {
            setStatusBarColor(R.color.contrast_grey)
        }
        binding.layoutPlaceholder.icon.run {
            setImageResource(R.drawable.ic_notification_tick)
        }
        binding.layoutPlaceholder.title.run {
            setText(R.string.no_task)
        }
        binding.layoutPlaceholder.message.run {
            setText(R.string.no_pending_task)
        }
        // The placeholder button asks the view model to navigate, using the login screen label,
        // instead of starting an activity here.
        binding.layoutPlaceholder.buttonPlaceholderActionV2.setOnClick {
            viewModel.navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Forwards every hasTasks value, true or false, so the caller learns whether tasks remain.
        viewModel.hasTasks.observe(this) {
            undoneTaskCallback?.invoke(it)
        }
        viewModel.message.observe(this, EventObserver {
            baseActivity?.run {
                // ACTION_MAIN with CATEGORY_APP_EMAIL opens the email app itself rather than a
                // compose screen, and NEW_TASK starts it in its own task.
                startActivity(Intent(Intent.ACTION_MAIN).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addCategory(Intent.CATEGORY_APP_EMAIL)
                })
            }
        })
        viewModel.taskResult.observe(this, EventObserver {
            baseActivity?.run {
                startActivity(Intent().apply {
                    // Opens the quest details screen by class name for one fixed quest id, marked
                    // as if it came from a deep link.
                    setClassName(requireContext(), ScreenRoutes.GREEN_UP_QUEST_DETAILS_ACTIVITY)
                    putExtra("sg.com.brilalor.spservices.QuestID", "A-SHARE-UTILITIES")
                    putExtra("sg.com.brilalor.spservices.FromDeepLink", true)
                })
            }
        })
        // Switches to the greenup tab only when the host is a MainActivity, then always publishes
        // true on BooleanStateKey.
        viewModel.alert.observe(viewLifecycleOwner, EventObserver {
            (baseActivity as? MainActivity)?.onSelected(R.id.action_greenup)
            BooleanStateKey.value = ContentEvent(true)
        })

        viewModel.maintenanceMessageEvent.observe(viewLifecycleOwner) {
            viewModel.retrievePendingTasks()
        }
    }

    companion object {
        fun newInstance(undoneTaskCallback: ((Boolean) -> Unit)? = null): TasksFragment =
            TasksFragment().apply {
                this.undoneTaskCallback = undoneTaskCallback
            }
    }


    /**
     * Fragment-scoped view models get no creation extras, while the activity-scoped viewModel
     * above uses the activity's extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty


    override fun screenViewTrackData(): TrackData? {
        return TrackScreenViewHelper.buildScreenView("Notifications Tasks Screen", "Notification")
    }

}
