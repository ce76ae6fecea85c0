package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.TasksViewModel;

/**
 * Binding of layout/fragment_notification_task: the pending tasks list and the placeholder shown
 * when there is none (or the user is a guest).
 */
public abstract class FragmentNotificationTaskBinding extends ViewDataBinding {

    public final LayoutPlaceholderV2Binding layoutPlaceholder;

    public final RecyclerView recyclerViewTasks;

    protected TasksViewModel mViewModel;

    protected FragmentNotificationTaskBinding(Object bindingComponent, View root, int localFieldCount,
            LayoutPlaceholderV2Binding layoutPlaceholder, RecyclerView recyclerViewTasks) {
        super(bindingComponent, root, localFieldCount);
        this.layoutPlaceholder = layoutPlaceholder;
        this.recyclerViewTasks = recyclerViewTasks;
    }

    public abstract void setViewModel(TasksViewModel viewModel);

    public TasksViewModel getViewModel() {
        return mViewModel;
    }
}
