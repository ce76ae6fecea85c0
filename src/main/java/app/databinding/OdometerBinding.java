/*
 * Connects an odometer layout's views to the CardBindingBase fields without binding any data. The
 * constructor maps seven slots, six by ID through viewIdMap, and hands the guidelines, odometer
 * view, value texts and tree image to the parent before scheduling one bind pass. executeBindings
 * only clears dirtyFlags, so the views keep whatever the layout or other code sets on them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.odometer.OdometerView;

public class OdometerBinding extends CardBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    public OdometerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private OdometerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[5], (Guideline) bindings[6], (OdometerView) bindings[1], (SpTextView) bindings[4], (SpTextView) bindings[3], (AppCompatImageView) bindings[2]);
        // Marks everything dirty until invalidateAll narrows it to 1.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind, and it lets hasPendingBindings report false
            // afterward.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable ID without storing the value.
        return true;
    }

    static {
        // Slot numbers must match the casts in the private constructor: 1 odometer, 2 image, 3 and
        // 4 the min and max texts, 5 and 6 the guidelines.
        viewIdMap.put(R.id.odometerView, 1);
        viewIdMap.put(R.id.treeImage, 2);
        viewIdMap.put(R.id.textViewMinValue, 3);
        viewIdMap.put(R.id.textViewMaxValue, 4);
        viewIdMap.put(R.id.guidelineLeft, 5);
        viewIdMap.put(R.id.guidelineRight, 6);
    }
}
