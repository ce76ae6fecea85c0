/*
 * Abstract data binding for one receipt line. The constructor passes the root and local field
 * count on to ViewDataBinding and keeps the label and value text views. The subclass implements
 * setItem to take the line, which may be null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ev.model.ReceiptLineItem;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Views and variable of layout_ev_charging_line_items: a receipt line's label and value texts, and the line
 * itself (variable 18).
 */
public abstract class LayoutEvChargingLineItemsBinding extends ViewDataBinding {

    public final SpTextView labelText;
    public final SpTextView valueText;
    @Nullable
    protected ReceiptLineItem item;

    /**
     * ViewDataBinding uses localFieldCount to size its tracking of observable fields, so the
     * subclass must pass the count it registers.
     */
    protected LayoutEvChargingLineItemsBinding(Object bindingComponent, View root, int localFieldCount,
            SpTextView labelText, SpTextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
    }

    public abstract void setItem(@Nullable ReceiptLineItem item);
}
