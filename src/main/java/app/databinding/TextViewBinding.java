package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bills.adapter.ActionItemModel;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class TextViewBinding extends SingleTextBinding2  {

    /**
     * Starts with every bit set; the invalidateAll() call in the constructor narrows it to 2L before any
     * binding runs.
     */
    public long dirtyFlags = -1L;

    public TextViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0
            , (SpTextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            , 0
    );
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
}
@Override
public void invalidateAll() {
    synchronized(this) {
            // Bit 1 marks a changed view model and bit 2 a full rebind; 2L alone still passes the
            // 3L mask in executeBindings().
            dirtyFlags = 2L;
    }
    requestRebind();
}

@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
        return false;
    }
}

@Override
public boolean setVariable(int variableId, Object variable) {
  boolean variableSet = true;
    // Only variable id 50 is accepted; any other id returns false and leaves the model and flags
    // untouched.
    if (50 == variableId) {
        this.viewModel = (ActionItemModel) variable;
        // Flags change under the same lock executeBindings() uses to read and clear them, so no update is lost.
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }
    else {
        variableSet = false;
    }
        return variableSet;
}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear in one locked step, so a flag raised during binding survives for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ActionItemModel viewModel = this.viewModel;
        long changedFlags = dirtyFlags & 3L;
        if (changedFlags != 0L && viewModel != null) {
            java.util.Objects.requireNonNull(viewModel);
        }

        if (changedFlags != 0L) {
            // The view model has no members to read, so with a flag set the text is given null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, null);
        }
    }

    }
