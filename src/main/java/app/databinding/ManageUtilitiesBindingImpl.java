/*
 * Binds the manage utilities view model to its layout, switching between an empty-state group and
 * a scrolling list of shared items. Setting the view model, a change in its sharedWithMeItems
 * LiveData, or invalidateAll each set a bit in dirtyFlags and lead to a rebind. executeBindings
 * then snapshots and clears the bits under the lock, re-registers the LiveData observer and
 * applies visibility and list items. Bits 0x1, 0x2 and 0x4 live in the field; 0x8 to 0x40 are set
 * only on the local copy to record which branch was taken.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.ManageUtilitiesViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ManageUtilitiesBindingImpl extends ManageUtilitiesBinding {

    /**
     * Maps view ids that carry no binding expression to fixed slots 4 to 9 of the array built by
     * mapBindings; slots 0 to 3 hold the views whose tags are cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textViewPendingInvite, 4);
        sViewsWithIds.put(R.id.imageViewLightbulb, 5);
        sViewsWithIds.put(R.id.textViewNoSharedUtilities, 6);
        sViewsWithIds.put(R.id.textViewNoInvite, 7);
        sViewsWithIds.put(R.id.buttonViewPendingInvite, 8);
        sViewsWithIds.put(R.id.textViewHowToGetInvited, 9);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x4.
     */
    public long dirtyFlags = -1L;

    public ManageUtilitiesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ManageUtilitiesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is used for the sharedWithMeItems
        // LiveData.
        super(bindingComponent, root, 1, (SpButton) bindings[8], (Group) bindings[3],
                (ConstraintLayout) bindings[0], (ImageView) bindings[5], (NestedScrollView) bindings[1],
                (RecyclerView) bindings[2], (SpTextView) bindings[9], (SpTextView) bindings[7],
                (SpTextView) bindings[6], (SpTextView) bindings[4]);

        // Clears the tags that mapBindings used to find these views, then tags the root with this
        // binding so it can be looked up from the view.
        this.container.setTag(null);
        this.group.setTag(null);
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            // Assignment rather than OR: 0x4 alone passes every 0x7 check in executeBindings, so a
            // full bind follows.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // 51 is the view model's variable id, the same one passed to notifyPropertyChanged; any
        // other id returns false.
        if (51 == variableId) {
            setViewModel((ManageUtilitiesViewModel) variable);
        }
        else { variableSet = false; }

        return variableSet;
    }

    @Override
    public void setViewModel(ManageUtilitiesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new view model, which makes executeBindings look up and re-register its
            // LiveData.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean temp0 = false;
        // Only slot 0, the LiveData registered in executeBindings, is observed; other slots report
        // no change.
        if (localFieldId != 0) {
            return false;
        }
        LiveData viewModelSharedWithMeItems = (LiveData) object;
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
                temp0 = true;
            }
        }
        return temp0;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock lets changes that arrive during binding set fresh
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ManageUtilitiesViewModel viewModel = this.mViewModel;

        List viewModelSharedWithMeItemsGetValue = null;
        boolean containerViewVisibleViewModelSharedWithMeItemsInt01 = true;
        int visible = 0;
        boolean viewModelSharedWithMeItemsGetValueJavaUtilListNull;

        if (((dirtyFlags & 0x7L) != 0)) {
            LiveData viewModelSharedWithMeItems;
            if (viewModel != null) {
                viewModelSharedWithMeItems = viewModel.sharedWithMeItems;
            } else {
                viewModelSharedWithMeItems = null;
            }
            // Re-registering on each relevant pass moves the observer to the new LiveData when the
            // view model is replaced, and null drops it when there is no view model.
            this.updateLiveDataRegistration(0, viewModelSharedWithMeItems);

            if (viewModelSharedWithMeItems != null) {
                viewModelSharedWithMeItemsGetValue = (List) viewModelSharedWithMeItems.getValue();
            }

            // True when the LiveData holds a list; it decides whether the local bit 0x10 or 0x8 is
            // set.
            viewModelSharedWithMeItemsGetValueJavaUtilListNull = (viewModelSharedWithMeItemsGetValue) != (null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelSharedWithMeItemsGetValueJavaUtilListNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            viewModelSharedWithMeItemsGetValue = null;
            viewModelSharedWithMeItemsGetValueJavaUtilListNull = false;
        }

        // The list counts as shown only when it is non-null and has at least one item. For
        // example, null or empty leaves the group visible and the scroll view hidden, while
        // three items give group GONE and a visible scroll view.
        if ((dirtyFlags & 0x10L) == 0 || (viewModelSharedWithMeItemsGetValue != null ?
                viewModelSharedWithMeItemsGetValue.size() : 0) <= 0) {
            containerViewVisibleViewModelSharedWithMeItemsInt01 = false;
        }

        // The list is shown when it has items; the empty-state group is hidden then
        if ((dirtyFlags & 0x7L) != 0) {
            if (!viewModelSharedWithMeItemsGetValueJavaUtilListNull) {
                containerViewVisibleViewModelSharedWithMeItemsInt01 = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= containerViewVisibleViewModelSharedWithMeItemsInt01 ? 0x40L : 0x20L;
            }
            if (containerViewVisibleViewModelSharedWithMeItemsInt01) {
                visible = View.GONE;
            }
        } else {
            containerViewVisibleViewModelSharedWithMeItemsInt01 = false;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // visible stays 0, which is View.VISIBLE, unless the list has items.
            this.group.setVisibility(visible);
            BindingAdapters.setVisible(this.scrollView, containerViewVisibleViewModelSharedWithMeItemsInt01);
            // The list, possibly null, is passed to BindingAdapters.setItems together with the
            // fixed remaining arguments.
            BindingAdapters.setItems(this.recyclerView, viewModelSharedWithMeItemsGetValue, false, null, false, false);
        }
    }

}
