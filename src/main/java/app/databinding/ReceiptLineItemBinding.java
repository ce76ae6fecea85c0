/*
 * Binds a ChargingReceiptLineItem to a single EvReceiptLineItem view that also serves as the root.
 * setVariable with id 50 stores the data and sets bit 0x1. invalidateAll sets bit 0x2, and either
 * bit makes executeBindings read data.item. The pass shows the view and hands it the item, or
 * hides it when there is no item.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ev.model.ReceiptLineItem;
import app.evui.ChargingReceiptLineItem;
import app.util.ViewUtils;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.eva.EvReceiptLineItem;

public class ReceiptLineItemBinding extends GeneratedBinding  {

    @NonNull
    public final EvReceiptLineItem receiptLineItem;

    public ReceiptLineItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the root itself is the only bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private ReceiptLineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , 1);
        this.receiptLineItem = (EvReceiptLineItem) bindings[0];
        // The root is the line item view, so clearing its tag and tagging the root with this
        // binding apply to the same view.
        this.receiptLineItem.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This sets 0x2 so the first pass runs even before any data is supplied. With no data,
        // that pass hides the view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is included in the 0x3 mask in executeBindings, so an invalidation always
                // re-reads the item.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 is the only id accepted. The value is cast, so a non-ChargingReceiptLineItem object
        // throws ClassCastException here. Any other id returns false with no change.
        if (50 == variableId) {
            this.data = (ChargingReceiptLineItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a setVariable during the pass
        // sets fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChargingReceiptLineItem data = (ChargingReceiptLineItem) this.data;
        ReceiptLineItem dataItem = null;

        // With the data missing or its item null, dataItem stays null, which takes the hidden
        // branch below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.item
                    dataItem = data.item;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            EvReceiptLineItem lineItemView = this.receiptLineItem;
            // the line item is only shown when there is an item to display
            if (dataItem != null) {
                ViewUtils.INSTANCE.setVisible(lineItemView, true);
                lineItemView.setDataModel(dataItem);
            } else {
                // setDataModel is not called in this branch, so the hidden view keeps whatever
                // model it last received.
                ViewUtils.INSTANCE.setVisible(lineItemView, false);
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
