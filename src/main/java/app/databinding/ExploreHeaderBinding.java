package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_explore_header_v2: its views are the root only and it has no variables.
 */
public class ExploreHeaderBinding extends RootOnlyBinding {

    public ExploreHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
