/*
 * Binding for a single text view whose variable is stored but never drawn. For id 50, setVariable
 * keeps an ActionItemModel without marking anything dirty, and executeBindings only clears the
 * flags. The root view returned by mapBindings is itself the text view handed to the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bills.adapter.ActionItemModel;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class LabelBinding extends ButtonBinding  {

    public long mDirtyFlags = -1L;

    public LabelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
                , (SpTextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0], 2);
        ((SpTextView) this.button).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            // Unlike the other setters in these bindings, this sets no dirty bit and requests no
            // rebind. The value stays in the field until something reads it directly.
            this.mutableTag = (ActionItemModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
