/*
 * Connects an SpButton inside a FrameLayout to a data-binding variable that holds an
 * ActionItemModel, and installs one click listener on the button. The constructor maps the two
 * views, tags the root with this binding and calls invalidateAll. That sets the bit
 * executeBindings checks before it passes the listener to BindingAdapters.setOnClick. setVariable
 * stores the model and requests a rebind but sets a different bit, so the listener is attached on
 * a full invalidation and not each time the model changes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Objects;

import app.bills.adapter.ActionItemModel;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import app.binding.BindingAdapters;
import callback.ClickListenerImpl;

public class ActionButtonBinding extends ButtonBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs; bit 0x1 marks a new model and bit 0x2 a full rebind.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public final View.OnClickListener mCallback1;

    public ActionButtonBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // mapBindings returns two slots: index 0 holds the FrameLayout root and index 1 the
        // button.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, null));
    }

    private ActionButtonBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (SpButton) bindings[1]);
        ((SpButton) this.spButton).setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setVariable that arrives during binding
            // leaves its bit set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick((SpButton) this.spButton, this.mCallback1, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            this.mutableTag = (ActionItemModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        final ActionItemModel mutableTag = (ActionItemModel) this.mutableTag;
        boolean mutableTagJavaLangObjectNull = false;
        mutableTagJavaLangObjectNull = (mutableTag != null);
        if (mutableTagJavaLangObjectNull) {
            Objects.requireNonNull(mutableTag);
        }
    }
}
