/*
 * Shows or hides a placeholder block, an icon with a title and message, from a single Boolean
 * state. setVariable with id 7 stores the Boolean and marks bit 0. executeBindings sets the
 * visibility of the root LinearLayout from it whenever the state was set or a full rebind is
 * pending. The icon and texts are only looked up, never bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.binding.ListBindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class PlaceholderBinding extends InfoBinding {
    /**
     * Maps the icon, title and message views to slots 1, 2 and 3 of the four-slot array that
     * mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageViewPlaceholderIcon, 1);
        sViewsWithIds.put(R.id.textViewPlaceholderTitle, 2);
        sViewsWithIds.put(R.id.textViewPlaceholderMessage, 3);
    }

    // bit 0: state set, bit 1: full rebind
    public long mDirtyFlags;

    public PlaceholderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PlaceholderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The root LinearLayout at slot 0 is passed as the base class's secondaryView, so its
        // visibility is what the state controls.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[1], (SpTextView) bindings[3], (SpTextView) bindings[2]);

        // The flags get -1 here because the field has no initializer; invalidateAll right after
        // this narrows them to the full-rebind bit.
        this.mDirtyFlags = -1;
        ((LinearLayout) this.secondaryView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void executeBindings() {
        Boolean stateValue;
        boolean visible;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        stateValue = (Boolean) this.state;
        visible = false;
        long stateDirty = dirtyFlags & 3;

        if (stateDirty != 0) {
            // safeUnbox turns a null state into false, so the placeholder stays hidden until a
            // true value arrives.
            visible = safeUnbox(stateValue);
        }

        if (stateDirty != 0) {

            ListBindingAdapters.setVisible((LinearLayout) this.secondaryView, visible);

        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object vm) {
        boolean z;
        // Only id 7 is handled; other ids return false.
        if (7 != variableId) {
            z = false;
        } else {
            setState((Boolean) vm);
            z = true;
        }
        return z;
    }


    private void setState(Boolean stateValue) {
        this.state = stateValue;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

}
