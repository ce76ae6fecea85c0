package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_explore_maintenance: its views are the root only and it has no variables.
 */
public class ExploreMaintenanceBinding extends RootOnlyBinding {

    public ExploreMaintenanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
