/*
 * Binds a text view that acts as a clickable action for an ActionItemModel. The constructor
 * creates one click listener with source id 1 and calls invalidateAll. The first executeBindings
 * pass, driven by the full-rebind bit, attaches that listener to the text view. setVariable with
 * id 50 stores the model and marks bit 0, and clicks go to onClick, which reads the model current
 * at click time.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import java.util.Objects;

import app.bills.adapter.ActionItemModel;
import app.binding.ListBindingAdapters;
import callback.ClickListenerImpl;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class TextActionBinding extends SingleTextBinding2 implements ClickListenerImpl.ClickHandler {

    // bit 0: view model set, bit 1: full rebind
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallback;


    public TextActionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 1 of the two-slot array is the text view and slot 0 is the root layout.
        super(bindingComponent, root, 0,
                (SpTextView) bindings[1],
                1);

        ((ConstraintLayout) bindings[0]).setTag(null);
        textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlagsLocal;
        // Flags are copied and cleared under the lock, so bits set while binding wait for the next
        // pass.
        synchronized (this) {
            mDirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only bit 1, set by invalidateAll, attaches the listener; the listener is final, so
        // attaching it once is enough.
        if ((mDirtyFlagsLocal & 2) != 0) {
            ListBindingAdapters.setOnClick(this.textView, this.mCallback, null);

        }


    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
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
    public boolean setVariable(int variableId, Object vm) {
        boolean z;
        // Only id 50 is handled; other ids return false.
        if (50 != variableId) {
            z = false;
        } else {
            setViewModel((ActionItemModel) vm);
            z = true;
        }
        return z;
    }



    private void setViewModel(ActionItemModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }


    @Override
    public final void onClick(int sourceId, View view) {
        ActionItemModel viewModel = this.viewModel;
        if (viewModel != null) {
            Objects.requireNonNull(viewModel);
        }
    }

}
