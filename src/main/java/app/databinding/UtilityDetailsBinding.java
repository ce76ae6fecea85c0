package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.ui.adapter.UtilityAccountRowItem;

/**
 * Binding of item_utility_account_details_v2 (its views are the root only); its row item is a UtilityAccountRowItem.
 */
public class UtilityDetailsBinding extends ListRowBinding<UtilityAccountRowItem> {

    public UtilityDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
