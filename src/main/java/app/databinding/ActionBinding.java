/*
 * Binds an ActionViewModel's current redeem step to two text views. The step label goes to the
 * first text, and the step description goes to the second text together with the step's deep-link
 * callback. setVariable stores the view model and sets dirty bit 0x1, and invalidateAll sets bit
 * 0x2. executeBindings takes and clears the flags under the instance lock and then reads the model
 * outside the lock. Both bits fall under the single 0x3 mask, so either one refreshes both views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import redeem.ActionViewModel;
import taltania.reward.TaltaniaRedeemStep;
import app.binding.ListBindingAdapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ActionBinding extends TextViewsBinding  {

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x2
     * straight away.
     */
    public long mDirtyFlags = -1L;

    public ActionBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of mapped views: index 0 is the root layout, and indices 1 and 2 are
        // the two text views passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SpTextView) bindings[2], (SpTextView) bindings[1], 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.secondText.setTag(null);
        ((SpTextView) this.firstText).setTag(null);
        // Storing the binding on the root's tag lets it be found again from its view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 50 is the only variable this layout accepts. Any other id leaves the state untouched
        // and returns false, so the caller knows the variable was not taken.
        if (50 == variableId) {
            this.guideline = (ActionViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionViewModel viewModel = (ActionViewModel) this.guideline;
        TaltaniaRedeemStep viewModelStep = null;
        Function1<java.lang.String, Unit> viewModelStepDeepLinkCallback = null;
        java.lang.String viewModelStepDescription = null;
        java.lang.String viewModelStepLabel = null;

        // If the view model or its step is null, all three values stay null. The views are then
        // cleared rather than left showing a previous step.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.step
                viewModelStep = viewModel.getStep();
            }

            if (viewModelStep != null) {
                // read viewModel.step.deepLinkCallback
                viewModelStepDeepLinkCallback = viewModelStep.getDeepLinkCallback();
                // read viewModel.step.stepLabel
                viewModelStepLabel = viewModelStep.getStepLabel();
                // read viewModel.step.stepDescription
                viewModelStepDescription = viewModelStep.getStepDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ListBindingAdapters.setLinkedText(this.secondText, viewModelStepDescription, viewModelStepDeepLinkCallback);
            TextViewBindingAdapter.setText((SpTextView) this.firstText, viewModelStepLabel);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already forces both views to rebind,
                // whatever else was pending.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so every field change notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }
}
