/*
 * Shows or hides a FrameLayout according to a single Boolean variable. setVariable stores the
 * Boolean in the inherited flag field and marks bit 0x1, and invalidateAll marks 0x2.
 * executeBindings snapshots and clears the flags under the lock. If either bit was set, it applies
 * the unboxed value through the visibility adapter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ListBindingAdapters;

import sg.com.brilalor.spservices.R;

public class ContainerBinding extends BooleanFlagBinding  {

    public long mDirtyFlags = -1L;
    public final FrameLayout container;

    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Only one view is mapped, the root FrameLayout, which is why bindings[0] becomes the
        // container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 17 carries the Boolean. Other ids return false without touching the pending flags.
        if (17 == variableId) {
            this.mFlag = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(17);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModel = this.mFlag;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModel = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel)
                androidxDatabindingViewDataBindingSafeUnboxViewModel = ViewDataBinding.safeUnbox(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ListBindingAdapters.setVisible(this.container, androidxDatabindingViewDataBindingSafeUnboxViewModel);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }
}
