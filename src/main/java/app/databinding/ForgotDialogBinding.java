/*
 * Binds a dialog layout to a DialogConfig so that the bottom label shows the config's message. The
 * config arrives through setVariable id 18 or setViewModel, and both set a dirty bit and request a
 * rebind. executeBindings later reads the message once and writes it to labelBottom.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import dialog.DialogConfig;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ForgotDialogBinding extends ItemDetailBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewClose, 2);
        sViewsWithIds.put(R.id.textViewTitle, 3);
        sViewsWithIds.put(R.id.buttonForgotEmail, 4);
        sViewsWithIds.put(R.id.buttonForgotPassword, 5);
        sViewsWithIds.put(R.id.buttonOk, 6);
    }

    /**
     * Bit 0x1 marks a new config and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the initial -1 with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ForgotDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses seven binding slots and no included layouts; the ids listed above fill slots 2 to
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ForgotDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, so only setViewModel or
        // invalidateAll can trigger a rebind.
        super(bindingComponent, root, 0
            , (SpTextView) bindings[4]
            , (SpTextView) bindings[5]
            , (SpButton) bindings[6]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (SpTextView) bindings[1]
            , (SpTextView) bindings[3]
            );
        this.containerLayout.setTag(null);
        this.labelBottom.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((DialogConfig) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogConfig ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable was ever registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps a concurrent setViewModel from
            // being lost, because it sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        DialogConfig viewModel = this.viewModel;
        // viewModel.buttonText
        java.lang.CharSequence viewModelButtonText = null;

        // Either bit runs the update; with a null config, the label text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {

                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.labelBottom.setText(viewModelButtonText);
        }
    }
}
