package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.ui.items.PremiseSharingItem;
import app.binding.ListBindingAdapters;

/**
 * Binding of item_premise_sharing (its views are the root only); its row item is a PremiseSharingItem; a tap on the row hands its model to the item's callback.
 */
public class ItemPremiseSharingBinding extends ListRowBinding<PremiseSharingItem> {

    private final View.OnClickListener rowClick = v -> {
        PremiseSharingItem item = this.item;
        if (item != null) {
            item.getOnSelected().invoke(item.getModel());
        }
    };

    public ItemPremiseSharingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ListBindingAdapters.setOnClick(getRoot(), rowClick, null);
        }
    }
}
