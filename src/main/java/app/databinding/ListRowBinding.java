package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * A root-only binding of a list row: the row's item arrives as variable 50 (what BindingAdapter sets for every row)
 * and is kept on the binding.
 */
public abstract class ListRowBinding<T> extends RootOnlyBinding {

    @Nullable
    public T item;

    public ListRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    public void setItem(@Nullable T item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (50 == variableId) {
            setItem((T) variable);
            return true;
        }
        return false;
    }
}
