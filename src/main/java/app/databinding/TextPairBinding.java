/*
 * Abstract base holding the two texts of a label-and-amount layout and the two String variables
 * that feed them; subclasses implement the setters, which store into the protected fields the
 * getters return.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Base binding of layout/layout_receipt_amount: a label (name) and an amount, bound from the
 * amount and label variables.
 */
public abstract class TextPairBinding extends ViewDataBinding {

    public final SpTextView valueView;

    public final SpTextView name;

    /**
     * Unlike the other views this field is not final and the constructor never sets it, so it
     * stays null unless assigned elsewhere.
     */
    public SpTextView amountLabel;

    protected String amount;

    protected String label;

    protected TextPairBinding(Object bindingComponent, View root, int localFieldCount,
            SpTextView valueView, SpTextView name) {
        super(bindingComponent, root, localFieldCount);
        this.valueView = valueView;
        this.name = name;
    }

    public abstract void setAmount(String amount);

    public abstract void setLabel(String label);

    public String getAmount() {
        return amount;
    }

    public String getLabel() {
        return label;
    }
}
