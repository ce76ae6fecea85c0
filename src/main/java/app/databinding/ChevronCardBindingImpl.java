package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_ev_charge_history: its views are the root only and it has no variables.
 */
public class ChevronCardBindingImpl extends RootOnlyBinding {

    public ChevronCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
