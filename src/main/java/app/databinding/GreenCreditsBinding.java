package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.ui.items.CertificateItem;
import app.binding.ListBindingAdapters;

/**
 * Binding of item_rec_certificate (its views are the root only); its row item is a CertificateItem; a tap on the row hands its model to the item's callback.
 */
public class GreenCreditsBinding extends ListRowBinding<CertificateItem> {

    private final View.OnClickListener rowClick = v -> {
        CertificateItem item = this.item;
        if (item != null) {
            item.getOnItemClick().invoke(item.getModel());
        }
    };

    public GreenCreditsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
