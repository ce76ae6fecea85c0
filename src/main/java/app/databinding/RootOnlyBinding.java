/*
 * Base data binding for a layout that binds only its root and has no variables. The constructor
 * tags the root and schedules a pass, and each pass only clears the dirty flags.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A data binding of a layout whose views are the root only and that has no variables; the mapper's
 * root-only bindings extend it.
 */
public abstract class RootOnlyBinding extends ViewDataBinding {

    /**
     * Every bit is set until the constructor's invalidateAll runs; hasPendingBindings reports any
     * nonzero value as pending.
     */
    protected long mDirtyFlags = -1L;

    public RootOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Clearing the root's tag before setRootTag leaves only this binding's tag on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, since the layout declares none.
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

    /**
     * With nothing to bind, a pass only resets the flags to zero under the lock.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
