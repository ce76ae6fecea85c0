/*
 * Passes a CircularViewModel presenter to the root PremiseLayout. setVariable stores the presenter
 * under variable ID 50 and sets bit 1, and invalidateAll sets bit 2. executeBindings clears the
 * flags and, if either bit was set and a presenter exists, calls setPremiseViewHolder on the
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import presenter.CircularViewModel;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.premise.PremiseLayout;

public class PremiseBinding extends BindingBase {

    /**
     * -1 marks all bits dirty until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;

    public final PremiseLayout premiseLayout;

    public PremiseBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the root view itself is the PremiseLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private PremiseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, 0);
        this.premiseLayout = (PremiseLayout) bindings[0];
        this.premiseLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only variable ID 50 is accepted; any other returns false.
        if (50 == variableId) {
            this.presenter = (CircularViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(50);
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        CircularViewModel premisePresenter = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // On the first pass after construction no presenter has been set, so nothing is passed on
        // until one is.
        premisePresenter = this.presenter;
        // Mask 3 covers both bits. Example: setVariable leaves flags 1, and 1 & 3 = 1, so a
        // non-null presenter is passed on. A null presenter is skipped, so the layout keeps
        // whatever holder it had.
        if ((dirtyFlags & 3) != 0 && premisePresenter != null) {
            PremiseLayout premiseLayout = this.premiseLayout;
            // These Kotlin checks throw NullPointerException on a null value; the presenter test
            // above means only a null layout could trigger one.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premiseLayout, "<this>");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premisePresenter, "viewHolder");
            premiseLayout.setPremiseViewHolder(premisePresenter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.dirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces a pending bit 1, but the presenter is still passed on because
            // mask 3 includes bit 2.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        return false;
    }
}
