/*
 * Keeps the accounts RecyclerView of fragment_select_one_account_v2 in step with the view model's
 * accountItems live data. setVariable stores the view model and sets bit 0x2, a change in
 * accountItems sets bit 0x1 through onFieldChange, and invalidateAll sets 0x4. Any of these makes
 * executeBindings re-register the live data observer and push the current list to the list. Flags
 * are swapped out under the object's lock, so a change arriving during a rebind is kept for the
 * next pass.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.BindingAdaptersKt;
import app.ui.items.CartPayNowItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.payment.UtilitiesCheckoutViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binds layout/fragment_select_one_account_v2: the accounts list follows viewModel.accountItems.
 */
public class UtilitiesCheckoutBindingImpl extends UtilitiesCheckoutBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public UtilitiesCheckoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; 1 scroll view, 2 title, 3 list, 4 divider, 5 button (tags binding_1 to 5).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private UtilitiesCheckoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: viewModel.accountItems (local field 0).
        super(bindingComponent, root, 1, (SpButton) bindings[5], (NestedScrollView) bindings[1],
                (RecyclerView) bindings[3], (SpTextView) bindings[2], (View) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Clears the tag on each child slot, so every slot from 1 to 5 must hold a View; slot 0 is
        // cleared just above.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Tagging the root with R.id.dataBinding lets the data binding library retrieve this
        // binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            this.viewModel = (UtilitiesCheckoutViewModel) variable;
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
        // Local field 0 is the only one registered; any other id returns false, so no rebind is
        // requested for it.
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
            mDirtyFlags = 0;
        }
        UtilitiesCheckoutViewModel viewModel = this.viewModel;
        List<CartPayNowItem> items = null;
        // 0x7 covers all three bits, so a new view model, a list change and a full invalidation
        // all do the same work.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<List<CartPayNowItem>> accountItems = viewModel != null ? viewModel.getAccountItems() : null;
            // Runs on every dirty pass so the observer follows the current view model's live data;
            // a null view model registers null and drops the old observation.
            updateLiveDataRegistration(0, accountItems);
            if (accountItems != null) {
                items = accountItems.getValue();
            }
            // A null view model or a live data without a value passes null as the list; the
            // remaining arguments are fixed values for every call.
            BindingAdaptersKt.updateRecyclerItems(this.recyclerView, (List) items, false, null, false, false);
        }
    }
}
