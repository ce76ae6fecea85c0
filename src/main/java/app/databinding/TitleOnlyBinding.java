/*
 * Supplies a data binding for a layout that shows only a title SpTextView inside a
 * ConstraintLayout root. It passes that title to SpTextBinding. No variables or observed fields
 * are bound. invalidateAll and executeBindings simply set and clear the single invalidate-all bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;

import sg.com.brilalor.spservices.widget.SpTextView;

public class TitleOnlyBinding extends SpTextBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title is the only view found by id, at slot 1. The root occupies slot 0.
        sViewsWithIds.put(R.id.title, 1);
    }

    public TitleOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots hold the root and the title. The null argument means no layouts are included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private TitleOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (SpTextView) bindings[1]
            , 1);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(sg.com.brilalor.spservices.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 keeps hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
