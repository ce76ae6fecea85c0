/*
 * Abstract base for a layout's data binding that exposes a RecyclerView and holds a view model
 * field. A subclass passes the found view and its local field count through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.MoreGreenChallengeViewModel;

public abstract class MoreGreenChallengeBinding extends ViewDataBinding {

    public MoreGreenChallengeViewModel viewModel;

    @NonNull
    public final RecyclerView recyclerView;

    public MoreGreenChallengeBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
