/*
 * Binds a receipt line item to two text views: a label, and a value whose text color also comes
 * from the item. setItem stores the item and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings clears both under the lock and rewrites all three properties when either bit is
 * set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ev.model.ReceiptLineItem;
import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class TwoLabelBinding extends LayoutEvChargingLineItemsBinding {

    public long mDirtyFlags = -1L;

    public TwoLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed. The three slots hold the root ConstraintLayout and the two text
        // views, all found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TwoLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SpTextView) bindings[1], (SpTextView) bindings[2]);
        this.labelText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.valueText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object component) {
        // Only id 18 is accepted; any other id returns false, so the caller knows the variable was
        // not handled here.
        if (18 == variableId) {
            setItem((ReceiptLineItem) component);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setItem(@Nullable ReceiptLineItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReceiptLineItem Item = this.item;
        String itemLabel = null;
        String itemValue = null;
        int itemValueColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item both texts stay null and the color stays 0, and these are still
            // written to the views below.
            if (Item != null) {
                // read item.label
                itemLabel = Item.getLabel();
                // read item.value
                itemValue = Item.getValue();
                // read item.valueColor
                itemValueColor = Item.getValueColor();
            }
        }
        // Example: setItem on a clean binding gives flags 0x1. Since 0x1 & 0x3 is nonzero, the
        // label, the value and the color are all rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, itemLabel);
            TextViewBindingAdapter.setText(this.valueText, itemValue);
            BindingAdapters.setTextColor(this.valueText, itemValueColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1; because the mask 0x3 also matches 0x2, a full refresh
            // still reads the current item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object component, int fieldId) {
        return false;
    }
}
