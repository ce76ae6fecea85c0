/*
 * Binds a layout whose root is a single RecyclerView and which updates no views from data.
 * setVariable returns true for id 51 and false for any other id. executeBindings only clears the
 * flags, so the binding's work is limited to tagging the root and tracking whether a pass is
 * pending.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.QuestsViewModelV2;

public class QuestsListBinding extends RecyclerBinding {
    public long mDirtyFlags;

    public QuestsListBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // One slot is mapped, and its index 0, the root, is the RecyclerView itself.
        super(dataBindingComponent, view, 0, (RecyclerView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.mDirtyFlags = -1L;
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Returning true tells the caller that id 51 was handled; no flag is set and no rebind is
        // requested.
        if (51 == n) {
            final QuestsViewModelV2 viewModel = (QuestsViewModelV2) o;
            return true;
        }
        return false;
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

    /**
     * 2 is the only flag used. Only hasPendingBindings() reads it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
