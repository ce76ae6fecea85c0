/*
 * Binds a DistrictSelectionItem to a row with a text and an indicator view. Setting the model
 * through variable id 50 sets bit 0x1 and invalidateAll sets 0x2. On either bit, executeBindings
 * reads the item's district, shows its code in the text and shows the indicator only for a header
 * district whose isMyDistrict is false.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.goals.SusGoalDistrictItem;
import app.listitems.DistrictSelectionItem;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class PendingStatusBinding extends TextViewsBinding {

    public long mDirtyFlags = -1L;
    public DistrictSelectionItem model;

    public final View indicatorView;

    public PendingStatusBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, the three slots are filled only by tagged views: the root, the indicator
        // and the text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PendingStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (SpTextView) bindings[2]);
        ((ConstraintLayout) firstText).setTag(null);
        this.indicatorView = (View) bindings[1];
        this.indicatorView.setTag(null);
        this.secondText.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (50 == variableId) {
            this.model = (DistrictSelectionItem) variable;
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else { variableSet = false; }

        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        DistrictSelectionItem model = (DistrictSelectionItem) this.model;

        boolean unitUsesHeader = false;
        String districtName = null;
        SusGoalDistrictItem district = null;

        if (((dirtyFlags & 0x3L) != 0)) {
            // A null model yields a null district, which leaves the indicator hidden and the text
            // set to null.
            district = ((model != null) ? model.getModel() : null);

            unitUsesHeader = district != null ? district.isHeader() : false;

            districtName = district != null ? district.getCode() : null;

            if ((dirtyFlags & 0x3L) != 0) {
                // 0x8 marks a header row so the isMyDistrict check below runs only for headers;
                // 0x4 records the non-header branch.
                if (unitUsesHeader) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // Holds the negation of isMyDistrict for a header row and false for any other row.
        boolean myDistrict = ((dirtyFlags & 0x8L) != 0) ?
                !(district != null ? district.isMyDistrict() : false) : false;

        boolean indicatorVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a header with isMyDistrict false gives true and shows the indicator; a
            // header with isMyDistrict true, or any non-header, gives false and hides it.
            indicatorVisible = unitUsesHeader ? myDistrict : false;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible(this.indicatorView, indicatorVisible);
            // The text shows the district's code, or null when there is no district.
            BindingAdapters.setText(this.secondText, districtName);
        }

    }
}
