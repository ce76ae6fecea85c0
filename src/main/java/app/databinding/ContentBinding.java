/*
 * Abstract data-binding holder that keeps the label, value, unit and footer text views of a layout
 * bound to a ReceiptHeader. Assigning the header is left to a concrete subclass through
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ev.model.ReceiptHeader;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ContentBinding extends ViewDataBinding {
    public final SpTextView footerView;
    public final SpTextView labelView;
    public ReceiptHeader mViewModel;
    public final SpTextView unitView;
    public final SpTextView valueView;

    public ContentBinding(Object obj, View view, int i, SpTextView labelView, ShapeLayoutBinding shapeLayoutBinding, SpTextView valueView, SpTextView unitView, SpTextView footerView) {
        // The component, root view and local field count go straight to ViewDataBinding.
        super(obj, view, i);
        this.labelView = labelView;
        this.valueView = valueView;
        this.unitView = unitView;
        this.footerView = footerView;
    }

    public abstract void setViewModel(ReceiptHeader receiptHeader);
}
