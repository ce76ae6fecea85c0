/*
 * Maps a ConstraintLayout root and four child views, three SpTextViews and a
 * HorizontalRecyclerView, that are registered by id and not bound by expressions. It accepts a
 * SolsaVexViewModel under variable id 51 but binds nothing from it. As a result executeBindings
 * only clears the dirty flags, and hasPendingBindings turns false after the first pass.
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
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexViewModel;
import sg.com.brilalor.spservices.widget.HorizontalRecyclerView;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ItemGreenMarketplaceSectionBindingImpl extends ItemGreenMarketplaceSectionBinding {

    /**
     * These fill slots 1 to 4 of the mapped array; the superclass receives them in reverse order,
     * slot 4 down to slot 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textViewSeeAllHeader, 1);
        sViewsWithIds.put(R.id.textViewSeeAll, 2);
        sViewsWithIds.put(R.id.textViewHeaderDesc, 3);
        sViewsWithIds.put(R.id.recyclerViewProduct, 4);
    }

    public long mDirtyFlags = -1L;

    @Override
    public void setViewModel(@Nullable SolsaVexViewModel viewModel) {
    }

    public ItemGreenMarketplaceSectionBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Five slots: the root at index 0 plus the four ids registered above.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, sViewsWithIds));
    }

    private ItemGreenMarketplaceSectionBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (HorizontalRecyclerView) bindings[4], (SpTextView) bindings[3],
                (SpTextView) bindings[2], (SpTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type still throws ClassCastException at
        // the cast, even though the result is then dropped.
        if (51 == variableId) {
            // The value is only type-checked; this layout binds nothing from it.
            SolsaVexViewModel viewModel = (SolsaVexViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void executeBindings() {
        // Clearing under the lock keeps hasPendingBindings consistent with concurrent
        // invalidateAll calls.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
