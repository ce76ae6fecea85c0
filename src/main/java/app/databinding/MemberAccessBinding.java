package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.ui.adapter.MemberAccessRowItem;

/**
 * Binding of item_member_access_detail (its views are the root only); its row item is a MemberAccessRowItem.
 */
public class MemberAccessBinding extends ListRowBinding<MemberAccessRowItem> {

    public MemberAccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
