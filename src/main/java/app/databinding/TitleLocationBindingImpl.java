/*
 * Binds a layout with a title text view, a location text view and a guideline, and has no
 * variables or observable fields. It maps those views, tags the root with itself, and otherwise
 * has nothing to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import sg.com.brilalor.spservices.R;

import sg.com.brilalor.spservices.widget.SpTextView;

public class TitleLocationBindingImpl extends TextViewsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(sg.com.brilalor.spservices.R.id.textviewLocation, 2);
        sViewsWithIds.put(sg.com.brilalor.spservices.R.id.guideline, 3);
    }

    public TitleLocationBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 for the root, found by layout tag, and slots 1 to 3 for the ID-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TitleLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(Guideline) bindings[3]
                ,(SpTextView) bindings[2]
                ,(SpTextView) bindings[1]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(sg.com.brilalor.spservices.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag only records that a pass is pending. executeBindings clears it without
                // touching any view, and hasPendingBindings stays true until then.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable ID as set even though none is stored, so a caller setting a
        // variable never gets false back.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
