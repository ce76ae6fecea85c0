/*
 * Data binding for a static dialog-style layout with a header image, a title, a message and an OK
 * button, and no bound variables or observed fields. The constructor collects the views, tags
 * itself on the root and requests one rebind. executeBindings only clears the dirty flag, since
 * there is nothing to push into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class SimpleButtonBindingImpl extends SimpleButtonBinding {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // The four views have ids but no binding tags, so these entries put them in slots 1 to 4
        // of the array mapBindings fills; slot 0 is the root.
        viewIndexes.put(R.id.imageHeader, 1);
        viewIndexes.put(R.id.textViewTitle, 2);
        viewIndexes.put(R.id.textViewMessage, 3);
        viewIndexes.put(R.id.buttonOk, 4);
    }

    public SimpleButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    private SimpleButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in the order button, image, message, title, which differs
        // from their slot order.
        super(bindingComponent, root, 0, (SpButton) bindings[4], (ImageView) bindings[1], (SpTextView) bindings[3], (SpTextView) bindings[2]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a rebind does; after it hasPendingBindings reports false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, so setting a variable never fails and never
        // changes the views.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
