/*
 * Binds a summary info box. Its two icons and four texts are found by layout tags, and its two
 * containers by id through viewIdMap. Setting variable 50 stores the SummaryInfo in extra, marks
 * bit 0x1 and schedules a rebind; invalidateAll marks bit 0x2. Either bit makes executeBindings
 * clear the first icon's image, set all four texts to null and hide the second icon, so the stored
 * SummaryInfo itself is not read.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.graphics.ColorUtils;
import app.summary.SummaryInfo;
import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ContainerInfoBinding extends BaseSummaryBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 7 and 8 come after the tagged views in slots 1 to 6, so mapBindings needs 9 slots,
        // with the root in slot 0.
        viewIdMap.put(R.id.containerInfo, 7);
        viewIdMap.put(R.id.containerPoints, 8);
    }
    public long dirtyFlags = -1;

    public ContainerInfoBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, viewIdMap));
    }
    private ContainerInfoBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[8], (ImageView) bindings[1], (ImageView) bindings[5],
                (SpTextView) bindings[3], (SpTextView) bindings[6],
                (SpTextView) bindings[4], (SpTextView) bindings[2]);
        // Each view found by its layout tag has that tag cleared once it is captured.
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.spTextView3.setTag(null);
        this.spTextView4.setTag(null);
        this.spTextView5.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            this.extra = (SummaryInfo) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Copies and resets the flags under the lock, so a change that arrives during this pass
        // sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int iconSecondVisibility = 0;
        SummaryInfo extra = this.extra;
        // Bits 0x1 (variable set) and 0x2 (invalidateAll) both select this branch. For example,
        // after construction the flags are 0x2, so the second icon's visibility becomes 8, which
        // is View.GONE.
        long extraDirtyFlags = dirtyFlags & 0x3L;
        if (extraDirtyFlags != 0) {
            if (extraDirtyFlags != 0) {
                dirtyFlags |= 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= 0x4L;
            }
            iconSecondVisibility = 8;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Resolves the unset color resource against the root view's context.
            int colorResource = ViewDataBinding.safeUnbox((Integer) null);
            Context context = getRoot().getContext();
            Object lock = ColorUtils.LOCK;
            ColorUtils.Compat.getColor(context, colorResource);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on the same bits as the branch above, so every pass started by the variable or
            // by invalidateAll hides the second icon and gives the texts null.
            this.iconFirst.setImageDrawable(null);
            this.iconSecond.setVisibility(iconSecondVisibility);
            TextViewBindingAdapter.setText(this.titleView, null);
            BindingAdapters.setTextOrHide(this.spTextView3, null);
            TextViewBindingAdapter.setText(this.spTextView4, null);
            TextViewBindingAdapter.setText(this.spTextView5, null);
        }
    }
}
