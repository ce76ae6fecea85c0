package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_goals_pager, a goal's page in the Green Goals pager: the same goal card as the
 * dashboard's item (item_goals_dashboard), filling the page.
 */
public class LayoutGoalsContainerBinding extends GoalsCardContainerBinding {

    public LayoutGoalsContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
