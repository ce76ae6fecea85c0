/*
 * Binds an ActionItemModel to a row made of a root ConstraintLayout, a text view, a chevron image
 * and a second text. A single click listener is created in the constructor and attached to the
 * root on a full rebind. dirtyFlags uses bit 0x1 for a new model set through setVariable and bit
 * 0x2 for invalidateAll; executeBindings reads and clears them under the lock before touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Objects;

import app.binding.BindingAdapters;
import app.bills.adapter.ActionItemModel;
import callback.ClickListenerImpl;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PayOnBehalfBinding extends ComponentBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Ids of views without binding expressions, placed in slots 2 and 3 of the mapBindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textViewPayOnBehalf, 2);
        sViewsWithIds.put(R.id.imageViewChevron, 3);
    }

    public final View.OnClickListener mCallback3;

    /**
     * All bits set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;
    public ActionItemModel model;

    public final ConstraintLayout rootLayout;

    public PayOnBehalfBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PayOnBehalfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, so onFieldChange never has anything to report.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (SpTextView) bindings[2],
                (SpTextView) bindings[1], 9);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        ((SpTextView) this.button).setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Created once and kept final, with this binding as its handler and 1 as its id, so
        // rebinding never allocates a new listener.
        this.mCallback3 = new ClickListenerImpl(this,1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ActionItemModel model = (ActionItemModel) this.model;

        if (((dirtyFlags & 0x3L) != 0) && (model != null)) {
            Objects.requireNonNull(model);
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // Only a full rebind sets 0x2, so the listener is attached once rather than on each
            // model change.
            BindingAdapters.setClick(this.rootLayout, this.mCallback3, null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText((SpTextView) this.button, null);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // 50 is the model's variable id; the cast throws ClassCastException for a value that is
        // not an ActionItemModel, and other ids return false.
        if (50 == variableId) {
            this.model = (ActionItemModel) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else { variableSet = false; }

        return variableSet;
    }

    /**
     * @return true if the field represented by the local field in bindings is changed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable was registered, so there is never a field change to act on.
        return false;
    }

    @Override
    public final void onClick(int _inverseBindingId, View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        ActionItemModel model = (ActionItemModel) this.model;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            Objects.requireNonNull(model);
        }

    }

}
