/*
 * Binds the bottom action layout's close button and six text views, found by their binding tags.
 * The layout has no variables to apply, so the dirty flags only track whether a rebind is pending.
 * invalidateAll sets them and requests a rebind, and executeBindings clears them and writes
 * nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binding of layout_bottom_action: a close button and its texts, mapped by their binding tags; it
 * has no variables.
 */
public class LayoutBottomActionBindingImpl extends ButtonTextBinding {

    private long mDirtyFlags = -1L;

    public LayoutBottomActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array. Slot 0 is the root, and slots 1 to 7 are the
        // tagged button and texts, passed to the superclass in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private LayoutBottomActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (SpTextView) bindings[2],
                (SpTextView) bindings[3], (SpTextView) bindings[4], (SpTextView) bindings[5],
                (SpTextView) bindings[6], (SpTextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable ID is rejected, since this binding declares none.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from invalidateAll until the next executeBindings clears the flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
