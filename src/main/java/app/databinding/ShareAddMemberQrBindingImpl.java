/*
 * Binds the premise list of a ShareAddMemberQRCodeViewModel to the member RecyclerView on the
 * add-member QR screen. Setting the view model raises bit 0x2, and an emission from the listItems
 * LiveData raises bit 0x1. invalidateAll raises bit 0x4. Any of these makes executeBindings
 * re-read the list, re-register the LiveData observer and pass the current items to
 * ListBindingAdapters.setItems. The other views are only located by id and handed to the
 * superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ListBindingAdapters;
import app.ui.items.PremiseSharingItem;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ShareAddMemberQrBindingImpl extends ShareAddMemberQrBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 2 to 8. Slot 1 is the member list, found by its binding tag, and
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollViewSelectPremise, 2);
        sViewsWithIds.put(R.id.textViewMessage, 3);
        sViewsWithIds.put(R.id.viewDivider, 4);
        sViewsWithIds.put(R.id.textViewSelect, 5);
        sViewsWithIds.put(R.id.linearBottom, 6);
        sViewsWithIds.put(R.id.buttonConfirm, 7);
        sViewsWithIds.put(R.id.buttonCancel, 8);
    }

    public ShareAddMemberQrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root, the tagged member list and the seven views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ShareAddMemberQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, id 0, is reserved for the listItems LiveData.
        super(bindingComponent, root, 1
            , (SpButton) bindings[8]
            , (SpButton) bindings[7]
            , (LinearLayout) bindings[6]
            , (NestedScrollView) bindings[2]
            , (RecyclerView) bindings[1]
            , (SpTextView) bindings[3]
            , (SpTextView) bindings[5]
            , (View) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The member list is the only view an expression writes to, so it is the one whose tag is
        // cleared besides the root's.
        this.memberList.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This call replaces the all-ones start value with 0x4, so the first pass reads the list.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51 is the only id accepted. Storing a new view model sets 0x2, which makes the next pass
        // read listItems from that model. Any other id returns false.
        if (51 == variableId) {
            this.viewModel = (ShareAddMemberQRCodeViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. A change with fieldId 0 sets 0x1 and returns true so a rebind
        // is scheduled. Anything else is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListItems((LiveData<List<PremiseSharingItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListItems(LiveData<List<PremiseSharingItem>> ViewModelListItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock keeps changes that arrive mid-pass for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<PremiseSharingItem> viewModelListItemsValue = null;
        ShareAddMemberQRCodeViewModel viewModel = this.viewModel;
        LiveData<List<PremiseSharingItem>> viewModelListItems = null;

        // 0x7 covers all three bits, so every trigger leads to the same full read.
        if ((dirtyFlags & 0x7L) != 0) {

            // listItems is read as a field, not through a getter, each time this block runs.
            if (viewModel != null) {
                // read viewModel.listItems
                viewModelListItems = viewModel.listItems;
            }
            // Registering under id 0 moves the observer to the current LiveData, so its emissions
            // arrive as onFieldChange with local field 0. With no view model, null is passed and
            // no LiveData stays observed.
            updateLiveDataRegistration(0, viewModelListItems);

            if (viewModelListItems != null) {
                // read viewModel.listItems.getValue()
                viewModelListItemsValue = viewModelListItems.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The items are null when the view model, the LiveData or its value is missing. The
            // list adapter receives that null together with the fixed remaining arguments.
            ListBindingAdapters.setItems(this.memberList, viewModelListItemsValue, false, null, false, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.listItems
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
