/*
 * Shows or hides a login placeholder layout from a single Boolean variable. setVariable (id 7)
 * stores the value and sets bit 1, and invalidateAll sets bit 2. executeBindings unboxes the value
 * and applies it to the LinearLayout whenever either bit is set. The placeholder's icon, title,
 * message and button are mapped from the layout and handed to the superclass, but nothing here
 * binds data to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ListBindingAdapters;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class LayoutPayTabLoginBindingImpl extends SummaryBinding3 {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imageViewPlaceholderIcon, 1);
        viewIdMap.put(R.id.textViewPlaceholderTitle, 2);
        viewIdMap.put(R.id.textViewPlaceholderMessage, 3);
        viewIdMap.put(R.id.buttonPlaceholderAction, 4);
    }

    public LayoutPayTabLoginBindingImpl(DataBindingComponent component, View view) {
        // Five slots: index 0 for the root layout and indices 1 to 4 for the four mapped
        // placeholder views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIdMap));
    }

    // Receives the views mapped from the layout.
    private LayoutPayTabLoginBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (SpTextView) bindings[4], (LinearLayout) bindings[0], (ImageView) bindings[1], (SpTextView) bindings[3], (SpTextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((LinearLayout) this.titleView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int bindingId, Object value) {
        if (7 == bindingId) {
            optionalView = (Boolean) value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(7);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean optionalViewObj = (Boolean) optionalView;
        boolean optionalViewValue = false;
        // Example: a new value (bit 1) or a full refresh (bit 2) gives a nonzero mask and
        // reapplies the visibility.
        long dirtyFlagsOr2 = dirtyFlags & 3;

        if (dirtyFlagsOr2 != 0) {
            // safeUnbox turns a null Boolean into false, so an unset or cleared variable hides the
            // layout.
            optionalViewValue = ViewDataBinding.safeUnbox(optionalViewObj);
        }

        if (dirtyFlagsOr2 != 0) {
            ListBindingAdapters.setVisible((LinearLayout) this.titleView, optionalViewValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object localFieldObj, int i2) {
        // No observable fields are registered, so this never marks the binding dirty.
        return false;
    }
}
