/*
 * Binds a payment-method row: the label, method text, chevron and change-status text are all found
 * by id and passed to the shared text-and-image base binding. No variable reaches the views.
 * setVariable returns true for any id without storing anything, and executeBindings only clears
 * the dirty flags that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class PaymentMethodBinding extends BaseTextImageBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids map to slots 1 to 4, and mapBindings gets 5 slots so that slot 0 holds the root.
        viewIdMap.put(R.id.textViewPaymentMethodLabel, 1);
        viewIdMap.put(R.id.textViewPaymentMethod, 2);
        viewIdMap.put(R.id.chevron, 3);
        viewIdMap.put(R.id.cardChangeStatus, 4);
    }
    public long dirtyFlags = -1;

    public PaymentMethodBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIdMap));
    }
    private PaymentMethodBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (SpTextView) bindings[4],
                (ImageView) bindings[3], (SpTextView) bindings[2], (SpTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag used; it keeps the binding pending until the next
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
