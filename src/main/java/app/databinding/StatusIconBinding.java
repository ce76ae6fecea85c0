/*
 * Binds an icon state's resource id to a single image view. setVariable stores the state in the
 * inherited data field, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears the bits under the lock. When either bit was set, it
 * passes the icon resource, or 0 with no state, to ListBindingAdapters.setIconRes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ListBindingAdapters;
import icons.IconState;
import sg.com.brilalor.spservices.R;

public class StatusIconBinding extends GeneratedBinding {

    public final ImageView mboundView1;

    public StatusIconBinding(DataBindingComponent delegate,
            View root) {
        this(delegate, root, ViewDataBinding.mapBindings(delegate, root, 2, null, null));
    }

    private StatusIconBinding(DataBindingComponent delegate, View root, Object[] bindings) {
        super(delegate, root, 0, 3);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 1 of the two-slot array from mapBindings is the image; its binding tag is cleared
        // once the reference is kept.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Overwrites the all-ones field initializer with 0x2, which lies inside the 0x3 mask in
        // executeBindings, so the first pass sets the image even before a state arrives.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // 50 is the id of the icon state variable of this layout
        if (50 == variableId) {
            // A different type under id 50 throws ClassCastException; null is stored and leads to
            // resource 0 on the next pass.
            data = (IconState) variable;
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        IconState data = (IconState) this.data;
        int iconRes = 0;
        long changed = dirtyFlags & 0x3L;

        // Without a state iconRes stays 0, and setIconRes is still called with that 0 below
        // whenever a dirty bit was set.
        if (changed != 0 && data != null) {
            iconRes = data.iconRes;
        }
        if (changed != 0) {
            ListBindingAdapters.setIconRes(this.mboundView1, iconRes, Boolean.FALSE);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
