/*
 * Keeps the privacy and security settings list in step with the view model's items LiveData.
 * setVariable or a LiveData change sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits, registers the LiveData again and feeds its current
 * value to updateRecyclerItems. It uses the same flag scheme as PersonaResultBindingImpl.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.BindingAdaptersKt;
import app.ui.items.PrivacySecurityItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.PrivacySecurityViewModel;

/**
 * Binds layout/fragment_privacy_security: the settings list follows viewModel.items.
 */
public class PrivacySecurityBindingImpl extends PrivacySecurityBinding {

    /**
     * Bits: 0x1 means items changed, 0x2 the view model was set, and 0x4 a full invalidation.
     * Starting at -1 sets all of them, so the first pass binds.
     */
    private long mDirtyFlags = -1L;

    public PrivacySecurityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, slot 1 the list (tag binding_1).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private PrivacySecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: viewModel.items (local field 0).
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root under the dataBinding tag key.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than ORing them; 0x4 alone still passes the 0x7
            // mask, so everything is redone.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 51 is the viewModel variable id.
        if (51 == variableId) {
            this.viewModel = (PrivacySecurityViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(51);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the same lock as the read, so bits set during the pass
            // wait for the next one.
            mDirtyFlags = 0;
        }
        PrivacySecurityViewModel viewModel = this.viewModel;
        List<PrivacySecurityItem> items = null;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<PrivacySecurityItem>> itemsLiveData = viewModel != null ? viewModel.getItems() : null;
            // Moves the observer to the current model's LiveData, or drops it when there is none;
            // later updates arrive through onFieldChange(0, ...).
            updateLiveDataRegistration(0, itemsLiveData);
            if (itemsLiveData != null) {
                items = itemsLiveData.getValue();
            }
            // items is null when the view model, the LiveData or its value is missing.
            BindingAdaptersKt.updateRecyclerItems(this.recyclerView, (List) items, false, null, false, false);
        }
    }
}
