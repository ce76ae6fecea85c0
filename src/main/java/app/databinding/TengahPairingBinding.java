/*
 * Binds a TengahPairingViewModel's pairing items to a device list inside a scrolling screen of
 * header, step and scanning views. setVariable with id 51 stores the view model and marks bit 1.
 * executeBindings then registers an observer on its pairing-items LiveData and passes the current
 * list to the RecyclerView. When that LiveData changes, onFieldChange marks bit 0 and the next
 * pass binds the list again with the new value. Only the list is bound; the other views are kept
 * just as references.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ListBindingAdapters;
import app.ui.items2.AirconPairingItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPairingViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public class TengahPairingBinding extends TengahPairingBindingBase {

    /**
     * Eight views without bindings, mapped to slots 2 to 9 of the ten-slot array; slot 0 is the
     * scroll view root and slot 1 is the device list.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewHeader, 2);
        sViewsWithIds.put(R.id.textViewStep, 3);
        sViewsWithIds.put(R.id.textViewTitle, 4);
        sViewsWithIds.put(R.id.textViewSubtitle, 5);
        sViewsWithIds.put(R.id.textViewDescription, 6);
        sViewsWithIds.put(R.id.textViewAvailUnits, 7);
        sViewsWithIds.put(R.id.progressBarScanning, 8);
        sViewsWithIds.put(R.id.separator, 9);
    }

    // bit 0: pairing items changed, bit 1: view model set, bit 2: full rebind
    public long mDirtyFlags = -1L;


    public TengahPairingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private TengahPairingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the single LiveData at index 0.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (ProgressBar) bindings[8],
                (RecyclerView) bindings[1], (View) bindings[9], (SpTextView) bindings[7],
                (SpTextView) bindings[6], (SpTextView) bindings[3], (SpTextView) bindings[5],
                (SpTextView) bindings[4]);

        ((NestedScrollView) bindings[0]).setTag(null);
        deviceList.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TengahPairingViewModel viewModel = this.viewModel;
        List<AirconPairingItem> pairingItems = null;
        LiveData<List<AirconPairingItem>> liveData = null;
        // Any of the three bits binds the list again. Example: after setViewModel on a new
        // binding, the flags are 4 | 2 = 6, and 6 & 7 is nonzero.
        long viewModelDirty = dirtyFlags & 0x7L;

        if (viewModelDirty != 0L) {
            if (viewModel != null) {
                liveData = viewModel.getPairingItemsLiveData();
            }
            // Registering on each pass moves the observer to the LiveData of the current view
            // model; when there is no view model, null is passed and the list is bound to null.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                pairingItems = liveData.getValue();
            }
        }
        if (viewModelDirty != 0L) {
            ListBindingAdapters.setItems(deviceList, pairingItems, false, null, false, false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind sets just bit 2, which the mask 7 in executeBindings picks up.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelPairingItemsLiveData((LiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelPairingItemsLiveData(LiveData viewModelPairingItemsLiveData, int fieldId) {
        // Only field id 0, a change of the whole value, marks the list dirty; any other id returns
        // false and schedules nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 51 is handled; other ids return false.
        if (51 == variableId) {
            setViewModel((TengahPairingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private void setViewModel(TengahPairingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }
}
