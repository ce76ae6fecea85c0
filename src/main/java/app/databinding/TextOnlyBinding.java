/*
 * Concrete data binding that puts a single nullable String into a title text view inside a card.
 * setVariable with id 3, or a direct call to setTextOnlyViewModel, stores the text, sets dirty bit
 * 0x1 and requests a rebind; invalidateAll sets 0x2 instead. executeBindings clears the flags and
 * writes the stored text whenever either bit was set. The binding observes nothing, so the text
 * changes only when a new value is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class TextOnlyBinding extends TextOnlyBaseBinding {

    public TextOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots with no includes or id lookups: slot 0 is the card root and slot 1 the title
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so there is nothing for onFieldChange to report.
        super(bindingComponent, root, 0
                , (SpTextView) bindings[1]
        );
        ((CardView) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * 0x1 means the text was set and 0x2 means everything was invalidated; the 0x3 mask in
     * executeBindings covers both.
     */
    public long dirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no observed fields and an empty switch, this always returns false and never
        // triggers a rebind.
        return false;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String textOnlyViewModelTitle = this.textOnlyViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, textOnlyViewModelTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // 3 is the variable id of the title text
            if (3 == variableId) {
                // A non-String value throws ClassCastException; null is accepted and binds null
                // text.
                setTextOnlyViewModel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextOnlyViewModel(@Nullable String textOnlyViewModel) {
        this.textOnlyViewModel = textOnlyViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
}
