package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.ui.adapter.UtilityAccountRowItem;

/**
 * Binding of item_edit_mailing_address_v2 (its views are the root only); its row item is a UtilityAccountRowItem.
 */
public class EditMailingAddressBinding extends ListRowBinding<UtilityAccountRowItem> {

    public EditMailingAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
