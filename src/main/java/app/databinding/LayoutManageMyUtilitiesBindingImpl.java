/*
 * Drives a utilities screen from its view model: the action button's enabled state, a list of
 * items fed to the RecyclerView, and an empty-state ScrollView left visible while that list is
 * null or empty. The item list is a LiveData observed through local field 0; when it reports a
 * change, onFieldChange sets 0x1 and returns true. executeBindings registers that LiveData again
 * on each pass, so replacing the view model moves observation to the new model's list. Bits 0x8 to
 * 0x40 are set only on the local copy inside executeBindings, to record which branch was taken.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ManageUtilitiesViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

import app.binding.BindingAdapters;

public class LayoutManageMyUtilitiesBindingImpl extends ManageUtilitiesBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageViewLinkUtilities, 4);
        sViewsWithIds.put(R.id.textViewTrackYourUtilities, 5);
        sViewsWithIds.put(R.id.textViewTrackConsumption, 6);
    }

    // dirty flags: 0x1L items, 0x2L view model, 0x4L initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutManageMyUtilitiesBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private LayoutManageMyUtilitiesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observed slot that updateLiveDataRegistration(0,
        // ...) uses.
        super(bindingComponent, root, 1
            , (SpButton) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ScrollView) bindings[2]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[1]
            , (SpTextView) bindings[6]
            , (SpTextView) bindings[5]
            );
        this.button.setTag(null);
        this.layout.setTag(null);
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 51 is accepted, and it goes through setViewModel so the flag and notification
        // steps are shared.
        if (51 == variableId) {
            setViewModel((ManageUtilitiesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ManageUtilitiesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 covers both the button (mask 0x6) and the list and scroll view (mask 0x7).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the items LiveData, is observed here; any other id is rejected.
        if (localFieldId != 0) {
            return false;
        }
        LiveData viewModelMyUtilitiesItems = (LiveData) object;
        // Only fieldId 0 marks the items dirty; any other id returns false with the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        ManageUtilitiesViewModel viewModel = this.mViewModel;
        boolean viewModelMyUtilitiesItemsNotEmpty = true;
        int scrollViewVisibility = View.VISIBLE;
        boolean viewModelIsActionEnabled;
        boolean viewModelMyUtilitiesItemsJavaUtilListNotNull;
        List viewModelMyUtilitiesItemsJavaUtilList;

        if ((dirtyFlags & 0x7L) != 0) {
            // isActionEnabled is read only when the view model bit or the initial bit is set. An
            // items-only change (0x1) yields false here, but the button is not touched then,
            // because its write needs 0x6.
            viewModelIsActionEnabled = (dirtyFlags & 0x6L) != 0 && viewModel != null ? viewModel.isActionEnabled() : false;
            // viewModel.myUtilitiesItems
            LiveData viewModelMyUtilitiesItems = null;
            if (viewModel != null) {
                viewModelMyUtilitiesItems = viewModel.myUtilitiesItems;
            }
            // Registering again on every pass drops the old LiveData when the view model changes
            // or becomes null, so the stale list stops being observed.
            updateLiveDataRegistration(0, viewModelMyUtilitiesItems);
            // read viewModel.myUtilitiesItems.getValue()
            if (viewModelMyUtilitiesItems != null) {
                viewModelMyUtilitiesItemsJavaUtilList = (List) viewModelMyUtilitiesItems.getValue();
            } else {
                viewModelMyUtilitiesItemsJavaUtilList = null;
            }
            viewModelMyUtilitiesItemsJavaUtilListNotNull = viewModelMyUtilitiesItemsJavaUtilList != null;
            if (viewModelMyUtilitiesItemsJavaUtilListNotNull) {
                // 0x10 records a non-null list and 0x8 a null one; both live only in the local
                // copy of the flags.
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        } else {
            viewModelMyUtilitiesItemsJavaUtilListNotNull = false;
            viewModelIsActionEnabled = false;
            viewModelMyUtilitiesItemsJavaUtilList = null;
        }
        // Example: a list of 3 items with 0x10 set keeps NotEmpty true; a null list or an empty
        // list sets it false, and the scroll view then stays VISIBLE.
        if ((dirtyFlags & 0x10L) == 0
                || (viewModelMyUtilitiesItemsJavaUtilList != null ? viewModelMyUtilitiesItemsJavaUtilList.size() : 0) <= 0) {
            viewModelMyUtilitiesItemsNotEmpty = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (!viewModelMyUtilitiesItemsJavaUtilListNotNull) {
                viewModelMyUtilitiesItemsNotEmpty = false;
            }
            // 0x40 and 0x20 record which visibility branch was taken; nothing below reads them.
            dirtyFlags |= viewModelMyUtilitiesItemsNotEmpty ? 0x40L : 0x20L;
            // the empty-state scroll view hides once there are items
            if (viewModelMyUtilitiesItemsNotEmpty) {
                scrollViewVisibility = View.GONE;
            }
        }

        // Mask 0x6: the button follows the view model or a full bind, not item emissions.
        if ((dirtyFlags & 0x6L) != 0) {
            this.button.setEnabled(viewModelIsActionEnabled);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.scrollView.setVisibility(scrollViewVisibility);
            // The list is passed on even when null, so BindingAdapters.setItems decides what an
            // absent list shows.
            BindingAdapters.setItems(this.recyclerView, viewModelMyUtilitiesItemsJavaUtilList, false, null, false, false);
        }
    }
}
