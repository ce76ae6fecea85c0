/*
 * Shows a view model's maintenance FAQ items in a RecyclerView. setVariable stores the view model.
 * executeBindings registers the view model's LiveData list as local field 0 and hands its current
 * value to ListBindingAdapters.setItems. onFieldChange marks the binding dirty whenever that
 * LiveData emits, so the list refreshes on the next pass. Dirty bits are 1 for an emission, 2 for
 * a new view model and 4 for a full refresh.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ListBindingAdapters;
import app.evui.MaintenanceFaqItem;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ev.EvMaintenanceViewModel;

public class EvMaintenanceBinding extends GeneratedBinding {
    public long dirtyFlags;
    public final RecyclerView recyclerView;

    public EvMaintenanceBinding(DataBindingComponent component, View view) {
        // No id map is passed and one slot is requested, so slot 0 is the root, which is the
        // RecyclerView itself.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    // Receives the views mapped from the layout.
    private EvMaintenanceBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1, 0);
        this.dirtyFlags = -1;
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int bindingId, Object value) {
        if (51 == bindingId) {
            data = (EvMaintenanceViewModel) value;
            synchronized (this) {
                // Bit 2 forces the LiveData to be re-read and re-registered from the new view
                // model on the next pass.
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(51);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<? extends MaintenanceFaqItem> list = null;
        EvMaintenanceViewModel viewModel = (EvMaintenanceViewModel) this.data;
        // All three bits lead to the same work, because the list is the only thing bound.
        long dirtyFlagsMasked = dirtyFlags & 7;

        if (dirtyFlagsMasked != 0) {
            LiveData<List<MaintenanceFaqItem>> maintenanceItems = viewModel != null ? viewModel.maintenanceItems : null;

            // Registering on each pass replaces any observer left from an earlier view model. When
            // there is no view model, null is passed and the registration is dropped.
            updateLiveDataRegistration(0, maintenanceItems);

            if (maintenanceItems != null) {
                list = maintenanceItems.getValue();
            }
        }

        if (dirtyFlagsMasked != 0) {
            // list is null when there is no view model, no LiveData or no value yet, and it is
            // passed to setItems as is.
            ListBindingAdapters.setItems(recyclerView, list, false, null, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }

        LiveData<List<MaintenanceFaqItem>> localData = (LiveData<List<MaintenanceFaqItem>>) localFieldObj;
        // Field id 0 is the value-change signal from the LiveData. It sets bit 1 and returns true
        // so the library schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }
}
