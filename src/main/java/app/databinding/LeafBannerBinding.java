/*
 * Shows a DailyCheckInModel in a banner: a title formatted with the leaf count, a label, and one
 * of two views chosen by the model's checked-in flag. setVariable with id 18 goes through
 * setViewModel, which stores the model, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2. When either bit is set, executeBindings redoes all four view updates, and it falls
 * back to defaults when the model is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rewards.model.DailyCheckInModel;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import app.binding.BindingAdapters;

public class LeafBannerBinding extends BaseViewModelBinding {

    /**
     * leaf (slot 5) and topContainer (slot 6) are found only by id; the bound views fill slots 1
     * to 4, and the root fills slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.leaf, 5);
        sViewsWithIds.put(R.id.topContainer, 6);
    }

    public long mDirtyFlags = -1L;

    @NonNull
    public final SpTextView labelText;

    public LeafBannerBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null, sViewsWithIds));
    }

    private LeafBannerBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (ImageView) bindings[3], (ImageView) bindings[5],
                (ConstraintLayout) bindings[1], (SpTextView) bindings[2], (Barrier) bindings[6]);
        // Clears the tags mapBindings used to find the bound views; the id-only views are left as
        // they are.
        this.imageView.setTag(null);
        this.constraintLayout.setTag(null);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelText = (SpTextView) bindings[4];
        this.labelText.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((DailyCheckInModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DailyCheckInModel Model) {
        // The field is written before the flag is set, so a rebind triggered by requestRebind
        // always reads the new model.
        this.viewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DailyCheckInModel Model = this.viewModel;
        String viewModelLabel = null;
        boolean viewModelCheckedIn = false;
        String titleString;
        boolean viewModelNotCheckedIn;
        if ((dirtyFlags & 0x3L) != 0) {
            int viewModelLeafCount;
            // A null model gives leaf count 0, a null label and checkedIn false, so imageView gets
            // false and constraintLayout gets true.
            if (Model != null) {
                viewModelLeafCount = Model.getLeafCount();
                viewModelLabel = Model.getLabel();
                viewModelCheckedIn = Model.getCheckedIn();
            } else {
                viewModelLeafCount = 0;
                viewModelCheckedIn = false;
            }
            // The count is boxed and passed as the only format argument of the string resource;
            // for example, a leaf count of 7 is passed as Integer 7.
            titleString = this.titleText.getResources().getString(2131886884, Integer.valueOf(viewModelLeafCount));
            viewModelNotCheckedIn = !viewModelCheckedIn;
        } else {
            viewModelLabel = null;
            viewModelNotCheckedIn = false;
            titleString = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Exactly one of the two views receives true. With checkedIn true, imageView gets true
            // and constraintLayout false; with checkedIn false it is the reverse.
            BindingAdapters.setVisible(this.imageView, viewModelCheckedIn);
            BindingAdapters.setVisible(this.constraintLayout, viewModelNotCheckedIn);
            this.titleText.setText(titleString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelLabel);
        }
    }
}
