package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.listitems.GoalsDashboardItem;

/**
 * Binding of item_goals_pager (its views are the root only); its row item is a GoalsDashboardItem.
 */
public class LayoutGoalsContainerBinding extends ListRowBinding<GoalsDashboardItem> {

    public LayoutGoalsContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
