/*
 * Data binding for a screen held in a ScrollView with header and QR-code images, three text views
 * and a divider. The constructor maps the views by id, passes them to the parent and schedules a
 * rebind. setVariable accepts only variable id 51. executeBindings writes nothing to the views and
 * only clears the dirty state, so after the first pass hasPendingBindings stays false until
 * invalidateAll sets bit 2 again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.viewmodel.premise.MyQRCodePremiseSharingViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public class MyQRCodePremiseSharingBinding extends ScrollTextBinding {

    /**
     * Slots 1 to 6 are found by id; slot 0 is the root ScrollView.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.imageViewHeader, 1);
        VIEW_IDS.put(R.id.textViewBanner, 2);
        VIEW_IDS.put(R.id.viewDivider, 3);
        VIEW_IDS.put(R.id.textViewOpen, 4);
        VIEW_IDS.put(R.id.textViewAllow, 5);
        VIEW_IDS.put(R.id.imageViewQRCode, 6);
    }

    public long dirtyFlags;

    public MyQRCodePremiseSharingBinding(DataBindingComponent component, View v) {
        this(component, v, ViewDataBinding.mapBindings(component, v, 7, null, VIEW_IDS));
    }

    private MyQRCodePremiseSharingBinding(DataBindingComponent component, View v, Object[] bindings) {
        // The parent receives the views in a different order from the slots: header image 1, QR
        // image 6, root 0, then text views 5, 2 and 4, and the divider 3.
        super(component, v, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[6],
                (ScrollView) bindings[0],
                (SpTextView) bindings[5],
                (SpTextView) bindings[2],
                (SpTextView) bindings[4],
                (View) bindings[3]);

        dirtyFlags = -1;

        // Clears the binding marker tag on the root that mapBindings read.
        scrollView.setTag(null);
        v.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int modelId, Object modelObject) {
        boolean modelChanged = false;

        // Any other id returns false.
        if (51 == modelId) {
            modelChanged = true;
            MyQRCodePremiseSharingViewModel viewModel = (MyQRCodePremiseSharingViewModel) modelObject;
        }
        return modelChanged;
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
            // Bit 2 makes hasPendingBindings true until the next executeBindings clears it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
