/*
 * Data binding for a layout with a recycler and a frame container and no bound variables. The
 * public constructor has mapBindings collect the root's views into a three-slot array, using
 * sViewsWithIds for two slots, and passes them to the superclass; dirtyFlags only records whether
 * the pending pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;

public class RecyclerContainerBinding extends FrameListBinding  {

    /**
     * Maps ids to array slots: recyclerView to 1, container_maintenance to 2; slot 0 is read as a
     * ConstraintLayout in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.container_maintenance, 2);
    }
    /**
     * All bits are set at first; the constructor's invalidateAll() sets it to 1 and
     * executeBindings() clears it to 0.
     */
    public long dirtyFlags = -1L;
    public RecyclerContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
}
private RecyclerContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (RecyclerView) bindings[1]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets it be found again from the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
}
@Override
public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 1L;
    }
    requestRebind();
}

@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
        return false;
    }
}

@Override
public boolean setVariable(int variableId, Object variable) {
    return true;
}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing to bind; clearing the flag makes hasPendingBindings() report false afterwards.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    }
