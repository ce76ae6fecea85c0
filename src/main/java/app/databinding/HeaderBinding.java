/*
 * Shows a DistrictItem's district model as two texts: the model code goes to the description view
 * and the model name to the button text. setVariable with id 50 stores the item and marks bit 0x1,
 * and invalidateAll marks 0x2. executeBindings snapshots and clears these bits under the lock.
 * When either bit is set, it reads item.model and that model's two fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listitems.DistrictItem;
import app.goals.DistrictModel;
import app.binding.ListBindingAdapters;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class HeaderBinding extends ComponentBinding  {

    /**
     * Holds the one view with no binding expression, the guideline, at slot 3. This lets
     * mapBindings return it alongside the bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;
    /**
     * Public and written directly by setVariable. Assigning the field without going through
     * setVariable does not schedule a rebind.
     */
    public DistrictItem extraView;
    static {
        sViewsWithIds.put(R.id.guideline, 3);
    }

    public HeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root layout at 0, the two texts at 1 and 2, and the guideline at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SpTextView) bindings[1], (Guideline) bindings[3], (SpTextView) bindings[2]);
        this.description.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((SpTextView) this.button).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            this.extraView = (DistrictItem) variable;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DistrictItem viewModel = (DistrictItem) this.extraView;
        java.lang.String viewModelName = null;
        java.lang.String viewModelCode = null;
        DistrictModel viewModelModel = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // The chain stops at the first null. A missing item or model therefore passes null to
            // both text adapters, which clears the texts.
            if (viewModel != null) {
                // read viewModel.model
                viewModelModel = viewModel.getModel();
            }

            if (viewModelModel != null) {
                // read viewModel.model.name
                viewModelName = viewModelModel.getName();
                // read viewModel.model.code
                viewModelCode = viewModelModel.getCode();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ListBindingAdapters.bindText(this.description, viewModelCode);
            ListBindingAdapters.bindText((SpTextView) this.button, viewModelName);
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
        // No observable fields are tracked, so field change callbacks are ignored.
        switch (localFieldId) {
        }
        return false;
    }
}
