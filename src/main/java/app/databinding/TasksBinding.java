/*
 * Abstract data binding for a task list screen. It keeps a root ConstraintLayout, an included
 * state binding and a RecyclerView, with a slot for the tasks view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.TasksViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class TasksBinding extends ViewDataBinding {

    public final ItemStateBinding contentView;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public TasksViewModel viewModel;

    /**
     * Accepts the header row's image, labels, divider and chevron, but keeps only the root layout,
     * the state binding and the list.
     */
    public TasksBinding(
        Object bindingComponent,
        View root,
        int localFieldCount,
        ImageView imageView,
        SpTextView label,
        View divider,
        SpTextView primaryTitle,
        ImageView imageViewChevronRight,
        SpTextView secondaryTitle,
        ConstraintLayout rootView,
        ItemStateBinding contentView,
        RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootView;
        this.contentView = contentView;
        this.recyclerView = recyclerView;
    }
}
