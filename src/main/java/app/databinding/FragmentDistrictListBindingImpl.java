/*
 * Wires up a district list screen that has no bound expressions. The constructor maps twelve
 * views, passes eleven of them to the superclass and tags the binding on the root; after that only
 * dirty-flag bookkeeping remains. executeBindings just clears the flags, so hasPendingBindings()
 * is true only between invalidateAll() and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class FragmentDistrictListBindingImpl extends FragmentDistrictListBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root
     * ConstraintLayout, so these ids take slots 1 to 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textViewAbout, 1);
        sViewsWithIds.put(R.id.imageViewClose, 2);
        sViewsWithIds.put(R.id.textViewMessage, 3);
        sViewsWithIds.put(R.id.textViewAvgHeader, 4);
        sViewsWithIds.put(R.id.textViewAvgDescription, 5);
        sViewsWithIds.put(R.id.textViewEfficientHeader, 6);
        sViewsWithIds.put(R.id.textViewEfficientDescription, 7);
        sViewsWithIds.put(R.id.viewLine, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.source, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
    }

    public long mDirtyFlags;

    public FragmentDistrictListBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // Twelve is the slot count: the root plus the eleven ids registered above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, sViewsWithIds));
    }

    // The bindings are mapped once and then handed to the superclass.
    private FragmentDistrictListBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slots are read in superclass parameter order, not slot order. For example, the close
        // image is slot 2 but is the first view passed, and the recycler view, slot 11, is second.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (RecyclerView) bindings[11], (SpTextView) bindings[10], (SpTextView) bindings[1], (SpTextView) bindings[5], (SpTextView) bindings[4], (SpTextView) bindings[7], (SpTextView) bindings[6], (SpTextView) bindings[3], (SpTextView) bindings[9], (View) bindings[8]);
        // All bits start dirty, and invalidateAll() below narrows the flags to its single bit.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Reports success for any id without storing the value, so setting a variable never
        // changes the flags or requests a rebind.
        return true;
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
