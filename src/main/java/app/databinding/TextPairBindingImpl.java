/*
 * Binds a label string and an amount string to two texts. Each setter stores its value, marks a
 * dirty bit and requests a rebind, and executeBindings applies only the texts whose bits are set.
 * Bit 0x1 is the amount, 0x2 the label and 0x4 a full invalidation that refreshes both. No
 * observable fields are tracked, so changes reach the views only through the setters or
 * setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binding of item_card_utility_maintenance: a label (variable 22) and a value (variable 1) in two
 * texts, the label hidden while it is empty.
 */
public class TextPairBindingImpl extends TextPairBinding {

    private long mDirtyFlags = -1L;

    public TextPairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, name at 1 and valueView at 2, as the private constructor
        // reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TextPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0, (SpTextView) bindings[2], (SpTextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.valueView.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 is the amount and 22 the label; any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setAmount((String) variable);
        } else if (22 == variableId) {
            setLabel((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAmount(@Nullable String amount) {
        this.amount = amount;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x6 means label or full invalidation; e.g. after setAmount alone the flags are 0x1, so
        // only valueView is updated and the label text stays as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setOptionalText(this.name, this.label);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, this.amount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x4, which both checks in executeBindings include, so every
            // text is rebound from the current fields.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
