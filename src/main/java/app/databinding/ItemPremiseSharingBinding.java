package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.items.PremiseSharingItem;
import app.binding.ListBindingAdapters;

/**
 * Binding of item_premise_sharing (its views are the root only). The row's PremiseSharingItem arrives as variable 50 (what
 * BindingAdapter sets for every row) and is kept on the binding; a tap on the row hands its model to the item's callback.
 */
public class ItemPremiseSharingBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;
    @Nullable
    public PremiseSharingItem item;
    private final View.OnClickListener rowClick = v -> {
        PremiseSharingItem item = this.item;
        if (item != null) {
            item.getOnSelected().invoke(item.getModel());
        }
    };

    public ItemPremiseSharingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable PremiseSharingItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (50 == variableId) {
            setItem((PremiseSharingItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
