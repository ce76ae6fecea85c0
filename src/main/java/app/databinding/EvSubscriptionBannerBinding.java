/*
 * Binds a banner layout that has no variables. The image view and three text views are located by
 * id and passed to the superclass, and nothing is ever written to them here. A bind cycle
 * therefore only clears the one dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class EvSubscriptionBannerBinding extends ComponentBinding {

    /**
     * All four child views are located by id into slots 1 to 4; slot 0, the root ConstraintLayout,
     * has no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageViewEvSubscriptionBanner, 1);
        sViewsWithIds.put(R.id.textViewEvSubscriptionTitle, 2);
        sViewsWithIds.put(R.id.textViewEvSubscriptionQuotaValue, 3);
        sViewsWithIds.put(R.id.textViewEvSubscriptionDescription, 4);
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public long mDirtyFlags = 0xffffffffffffffffL;

    public EvSubscriptionBannerBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private EvSubscriptionBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (SpTextView) bindings[4]
            , (SpTextView) bindings[3]
            , (SpTextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for every id without storing the value or marking anything dirty.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; with no variables there is nothing to apply, so
            // hasPendingBindings turns false after the first pass.
            mDirtyFlags = 0;
        }
    }
}
