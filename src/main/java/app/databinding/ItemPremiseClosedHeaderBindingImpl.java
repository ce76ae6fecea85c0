package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_premise_closed_header: its views are the root only and it has no variables.
 */
public class ItemPremiseClosedHeaderBindingImpl extends RootOnlyBinding {

    public ItemPremiseClosedHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
