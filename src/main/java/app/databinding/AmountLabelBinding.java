/*
 * Binds two nullable strings to a pair of text views inside a constraint layout. Each setter
 * stores its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears the flags under the lock and updates only the views whose bit mask matches. Bit 0x1
 * tracks the amount, bit 0x2 the label, and bit 0x4 is the full refresh set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class AmountLabelBinding extends TextPairBinding {

    /**
     * Maps the amountLabel view id to slot 3 of the bindings array, so mapBindings can find that
     * view by id rather than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final SpTextView amountLabel;

    static {
        sViewsWithIds.put(R.id.amountLabel, 3);
    }

    public AmountLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and fills a four-slot array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AmountLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SpTextView) bindings[3], (SpTextView) bindings[1]);
        this.name.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.amountLabel = (SpTextView) bindings[2];
        this.amountLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with bit 0x4 alone, so the first pass refreshes both views
        // through the 0x6 and 0x5 masks.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object component) {
        boolean handled = true;
        // Any other id falls through to false, so the caller knows the variable belongs elsewhere.
        // A value that is not a String fails on the cast.
        if (1 == variableId) {
            setAmount((String) component);
        } else if (22 == variableId) {
            setLabel((String) component);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setAmount(@Nullable String amount) {
        this.amount = amount;
        // The lock guards only the flag update. executeBindings reads and resets the flags under
        // the same lock, so a bit set here is either seen by the running pass or kept for the next
        // one.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String amount = this.amount;
        String label = this.label;

        // Example: after only setAmount the flags are 0x1. Since 0x1 & 0x6 is 0, the name view is
        // left alone, while 0x1 & 0x5 is nonzero and the amount view is updated.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setOptionalText(this.name, label);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.amountLabel, amount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object component, int fieldId) {
        // The superclass was given a local field count of 0, so there are no observed fields and
        // no change is ever handled here.
        return false;
    }
}
