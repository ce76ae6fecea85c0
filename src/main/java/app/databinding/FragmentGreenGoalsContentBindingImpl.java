/*
 * Switches a goals screen between a loading container and the goals list according to the view
 * model's loading LiveData. Setting variable 51 stores the view model and marks bit 0x2.
 * executeBindings registers an observer on viewModel.loading as local field 0, so each new value
 * sets bit 0x1 through onFieldChange and schedules another pass. On each pass, the list is shown
 * when the current loading value is null, and the container is shown otherwise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.event.ConsumableEvent;
import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexDynamicContentViewModel;

public class FragmentGreenGoalsContentBindingImpl extends RenteBexBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Only containerConsumption is found by id, in slot 3; the other three slots come from
        // layout tags.
        viewIdMap.put(R.id.containerConsumption, 3);
    }
    public long dirtyFlags = -1;

    public FragmentGreenGoalsContentBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIdMap));
    }
    private FragmentGreenGoalsContentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1, (FrameLayout) bindings[2], (FrameLayout) bindings[3],
                (RecyclerView) bindings[1]);
        this.containerLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.rvGoalsList.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        // Observer slot 0 is the loading LiveData. Field id 0 marks the whole value as changed and
        // sets bit 0x1.
        LiveData<?> loading = (LiveData<?>) object;
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (51 == variableId) {
            this.viewModel = (RenteBexDynamicContentViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(51);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RenteBexDynamicContentViewModel viewModel = this.viewModel;
        boolean containerLayoutVisible = true;
        boolean rvGoalsListVisible = false;
        // Mask 0x7 matches the LiveData bit, the view-model bit and the invalidateAll bit, so
        // every pass recomputes both visibilities.
        long loadingDirtyFlags = dirtyFlags & 0x7L;
        if (loadingDirtyFlags != 0) {
            ConsumableEvent loadingValue = null;
            LiveData<ConsumableEvent> loading;
            if (viewModel != null) {
                loading = viewModel.loading;
            }
            else {
                loading = null;
            }
            // Re-registering on each pass follows the current view model's loading LiveData and
            // stops observing the one from a previous view model.
            updateLiveDataRegistration(0, loading);
            if (loading != null) {
                loadingValue = loading.getValue();
            }
            // With no view model or no value, the value is null, so the list is shown and the
            // container hidden. Any event value hides the list and shows the container.
            rvGoalsListVisible = loadingValue == null;
            if (loadingValue == null) {
                containerLayoutVisible = false;
            }
        }
        else {
            containerLayoutVisible = false;
        }
        if (loadingDirtyFlags != 0) {
            BindingAdapters.setVisible(this.containerLayout, containerLayoutVisible);
            BindingAdapters.setVisible(this.rvGoalsList, rvGoalsListVisible);
        }
    }
}
