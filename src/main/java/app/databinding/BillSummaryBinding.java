/*
 * Keeps a summary row's views in step with one bound item through a dirty-flag cycle. setVariable
 * or invalidateAll mark bits in mDirtyFlags and call requestRebind, and executeBindings later
 * takes and clears those bits under the lock before applying them. An item change refreshes the
 * text and visibility only, while the click listener is attached only on a full invalidation.
 * mDirtyFlags is the only state shared between threads, and it is guarded by synchronizing on the
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Objects;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

import app.binding.BindingAdapters;
import app.bills.adapter.ActionItemModel;
import callback.ClickListenerImpl;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds an ActionItemModel held in optionalView. ActionItemModel has no members to read, so the
 * views show the empty layout whether or not an item is set.
 */
public class BillSummaryBinding extends SummaryBinding3 implements ClickListenerImpl.ClickHandler {

    /**
     * Maps a view id that carries no binding expression to its slot in the bindings array;
     * rightBarrier lands in slot 6, which the private constructor casts to Barrier.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rightBarrier, 6);
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    public long mDirtyFlags = 0xffffffffffffffffL;

    public final ConstraintLayout constraintLayout;
    public final View separator;

    // listeners
    public final View.OnClickListener mCallback;

    public BillSummaryBinding(DataBindingComponent component, View root) {
        // mapBindings fills a 7-slot array, slots 0 to 6, one for each view the private
        // constructor reads.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private BillSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[6]
            , (SpTextView) bindings[2]
            , (SpTextView) bindings[1]
            , (SpTextView) bindings[3]
            , (SpTextView) bindings[4]
            );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.separator = (View) bindings[5];
        this.separator.setTag(null);
        this.primaryTextView.setTag(null);
        this.secondaryTextView.setTag(null);
        ((SpTextView) this.subtitleView).setTag(null);
        ((SpTextView) this.hintView).setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback = new ClickListenerImpl(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first bind,
        // which attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the one-time listener bit, and it also satisfies the 0x3 mask, so a full
                // invalidation redoes every view as well.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 50 is accepted; any other id returns false so the caller learns this binding has
        // no such variable.
        if (50 == variableId) {
            this.optionalView = (ActionItemModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // item
        ActionItemModel item = (ActionItemModel) this.optionalView;

        if (item != null) {
            // the click performs no action beyond this check
            Objects.requireNonNull(item);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags inside the lock means a setVariable racing with this
            // pass sets its bit again and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // item
        ActionItemModel item = (ActionItemModel) this.optionalView;

        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            Objects.requireNonNull(item);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setIntValue(this.constraintLayout, 0);
            BindingAdapters.setVisible(this.separator, false);
            TextViewBindingAdapter.setText(this.primaryTextView, null);
            TextViewBindingAdapter.setText(this.secondaryTextView, null);
            TextViewBindingAdapter.setText((SpTextView) this.subtitleView, null);
            BindingAdapters.setVisible((SpTextView) this.hintView, false);
        }
        // Reached only after invalidateAll; setVariable sets 0x1 alone, so changing the item
        // leaves the listener in place.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(this.constraintLayout, mCallback, null);
        }
    }
}
