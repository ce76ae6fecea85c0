/*
 * Binds a layout whose only view is a text view: the root is mapped into a one-slot array and
 * handed to SpTextBinding as textView. No variable affects it, so executeBindings just clears
 * mDirtyFlags, and setVariable returns true for any id.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class SingleTextBinding extends SpTextBinding  {

public long mDirtyFlags = -1L;

@Override public void executeBindings() {
synchronized(this) {
this.mDirtyFlags = 0L;
}
}
@Override public boolean hasPendingBindings() {
synchronized(this) {
if (mDirtyFlags != 0) {
        return true;
}
}
return false;
}
@Override public void invalidateAll() {
synchronized(this) {

		// Any nonzero value makes hasPendingBindings report true until executeBindings clears it.
		mDirtyFlags = 1L;

}
requestRebind();
}
@Override public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
return false;
}

@Override public boolean setVariable(int variableId, Object variable)  {
    return true;
}

public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
// The single slot is the root, so textView and root are the same view, and both tag calls below
// act on it under different keys.
super(bindingComponent, root, 0, (SpTextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0], 0);
textView.setTag(null);
root.setTag(R.id.dataBinding, this);
invalidateAll();
}
}
