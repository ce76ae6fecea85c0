/*
 * Binds an ActionItemModel to a layout made of a ConstraintLayout root and one SpButton, using
 * data binding's dirty-flag cycle: setVariable and invalidateAll set bits and request a rebind,
 * and executeBindings later consumes them. The button's click listener is a ClickListenerImpl that
 * calls back into onClick with source id 1, and it is attached only when the full-rebind bit is
 * set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Objects;

import app.bills.adapter.ActionItemModel;
import app.binding.BindingAdapters;
import callback.ClickListenerImpl;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;

public class ButtonActionBinding extends CardItemBinding2 implements ClickListenerImpl.ClickHandler {

    // Bit 1: the data variable changed; bit 2: a full rebind is pending.
    public long dirtyFlags = -1L;

    public final View.OnClickListener clickListener;

    public ButtonActionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's two tagged views into an array, index 0 being the root
        // ConstraintLayout and index 1 the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ButtonActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SpButton) bindings[1], 4);
        ((SpButton) contentView).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickListenerImpl(this, 1);
        // Runs last so the first binding pass sees the full-rebind bit and attaches the listener
        // created just above.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 50 is handled; any other id returns false and leaves the flags
        // untouched.
        if (50 == variableId) {
            this.dataItem = (ActionItemModel) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ActionItemModel dataItem = (ActionItemModel) this.dataItem;
        if (dataItem != null) {
            Objects.requireNonNull(dataItem);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the same lock the setters use, so a change
            // arriving mid-pass sets a bit again for the next pass. Example: after only
            // setVariable the copy is 1, 1 & 2 is 0 and the listener is not rebound; after
            // invalidateAll the copy is 2 and the listener is bound.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 2) != 0) {
            BindingAdapters.bindClickListener((SpButton) this.contentView, this.clickListener, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
