/*
 * Binds a CheckoutViewModel to a screen with an account list and a submit button. setVariable with
 * id 51 stores the view model. executeBindings then observes its cartAccountItems LiveData, passes
 * the current list to the RecyclerView and, on a full rebind, attaches the submit click listener.
 * Later LiveData changes reach onFieldChange, which marks bit 0 so the list is rebound on the next
 * pass. Clicking submit calls submitPayNow(true) on whichever view model is set at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ListBindingAdapters;
import callback.ClickListenerImpl;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.CheckoutViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class FragmentSelectOneAccountBindingImpl extends CheckoutBindingBase implements ClickListenerImpl.ClickHandler {

    /**
     * Maps views that have ids but no binding expressions to their slots; mapBindings uses it to
     * put them in slots 3 to 5 of its six-slot array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerContentView, 3);
        sViewsWithIds.put(R.id.textViewHeader, 4);
        sViewsWithIds.put(R.id.viewDivider, 5);
    }

    // bit 0: item list changed, bit 1: view model set, bit 2: full rebind
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallback;

    public FragmentSelectOneAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentSelectOneAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which matches the single LiveData
        // registered as field 0 in executeBindings.
        super(bindingComponent, root, 1, (SpButton) bindings[2], (NestedScrollView) bindings[3],
                (RecyclerView) bindings[1], (SpTextView) bindings[4], (View) bindings[5]);

        submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        itemList.setTag(null);
        root.setTag(R.id.dataBinding, this);

        mCallback = new ClickListenerImpl(this, 1);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveData liveData = null;
        List cartAccountItems = null;
        CheckoutViewModel viewModel = this.viewModel;
        // Mask 7 covers all three bits, so a list change, a new view model or a full rebind each
        // fetch and bind the list again.
        long viewModelDirty = dirtyFlags & 0x7L;

        if (viewModelDirty != 0L) {

            if (viewModel != null) {
                liveData = viewModel.cartAccountItems;
            }
            // Registers this binding as the observer of the LiveData under local field 0 and drops
            // the earlier registration; with no view model, null is passed and the list is bound
            // as null.
            updateLiveDataRegistration(0, liveData);

            if (liveData != null) {
                cartAccountItems = (List) liveData.getValue();
            }
        }

        // The click listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            ListBindingAdapters.setOnClick(submitButton, mCallback, null);
        }

        if (viewModelDirty != 0L) {
            ListBindingAdapters.setItems(itemList, cartAccountItems, false, null, false, true);
        }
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
                return onChangeViewModelCartAccountItems((LiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelCartAccountItems(LiveData viewModelCartAccountItems, int fieldId) {
        // Only field id 0, a change of the whole value, marks the list dirty; returning true makes
        // the framework schedule a rebind.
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
            setViewModel((CheckoutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private void setViewModel(CheckoutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        CheckoutViewModel viewModel = this.viewModel;
        // With no view model set, the click is ignored.
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {

            viewModel.submitPayNow(true);
        }
    }
}
