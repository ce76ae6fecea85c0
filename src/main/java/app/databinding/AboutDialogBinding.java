/*
 * Binds the about dialog layout without any data. The constructor finds the close button and six
 * text views through the id table, hands them to the parent binding and asks for a rebind. No
 * variables or observables are bound, so executeBindings only clears the dirty state, and each
 * rebind requested by invalidateAll ends with hasPendingBindings returning false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class AboutDialogBinding extends ButtonTextBinding {

    /**
     * Maps each view id in the layout to its slot in the array that mapBindings fills; slot 0 is
     * left for the root view.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.textViewAbout, 1);
        VIEW_IDS.put(R.id.buttonClose, 2);
        VIEW_IDS.put(R.id.textViewTitle, 3);
        VIEW_IDS.put(R.id.textViewMessage, 4);
        VIEW_IDS.put(R.id.textViewReasonTitle, 5);
        VIEW_IDS.put(R.id.textViewReasonDescription, 6);
        VIEW_IDS.put(R.id.textViewReasonFaq, 7);
    }

    public long dirtyFlags;

    public AboutDialogBinding(DataBindingComponent component, View v) {
        // Eight slots cover the root at index 0 plus the seven ids listed above.
        this(component, v, ViewDataBinding.mapBindings(component, v, 8, null, VIEW_IDS));
    }

    private AboutDialogBinding(DataBindingComponent component, View v, Object[] bindings) {
        // The parent takes the close button first, then the text views in slot order 1, 4, 6, 7,
        // 5, 3.
        super(component, v, 0, (ImageButton) bindings[2],
                (SpTextView) bindings[1],
                (SpTextView) bindings[4],
                (SpTextView) bindings[6],
                (SpTextView) bindings[7],
                (SpTextView) bindings[5],
                (SpTextView) bindings[3]);

        dirtyFlags = -1;

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding tag lets the root view be matched back to this
        // binding object.
        v.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int modelId, Object modelObject) {
        // Every variable id is reported as handled.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
