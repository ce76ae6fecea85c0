package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.bills.adapter.CheckoutCreditCardItem;

/**
 * Binding of item_checkout_credit_card_selection (its views are the root only). The row's CheckoutCreditCardItem arrives as variable 50 (what
 * BindingAdapter sets for every row) and is kept on the binding.
 */
public class GreenCreditCardBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;
    @Nullable
    public CheckoutCreditCardItem item;

    public GreenCreditCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable CheckoutCreditCardItem item) {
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
            setItem((CheckoutCreditCardItem) variable);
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
    }
}
