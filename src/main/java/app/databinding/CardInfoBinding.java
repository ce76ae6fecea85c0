/*
 * Shows one checkout Step taken from a CardInfoState: the step's description with a link callback,
 * its number, its title, and a divider whose visibility follows the step's dot-line flag.
 * setVariable and invalidateAll mark dirty bits and request a rebind; executeBindings reads the
 * step once and writes all four views whenever either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.checkout.model.Step;
import app.ui.items.CardInfoState;
import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class CardInfoBinding extends ComponentBinding {
    // Bit 1: the card info variable changed; bit 2: a full rebind is pending.
    public long dirtyFlags = -1L;

    public final View divider;

    public CardInfoState cardInfoState;

    public CardInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects five tagged views: index 0 is the root ConstraintLayout, index 2
        // the divider, and indices 1, 3 and 4 are handed to the superclass as text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private CardInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SpTextView) bindings[4], (SpTextView) bindings[1], (SpTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        divider = (View) bindings[2];
        divider.setTag(null);
        ((SpTextView) button).setTag(null);
        ((SpTextView) iconView).setTag(null);
        description.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 50 is accepted; the new state reaches the views on the next binding
        // pass, not here.
        if (50 == variableId) {
            this.cardInfoState = (CardInfoState) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A null state, or a state whose step is null, leaves every value at its default, so the
        // divider gets false for visibility and all three texts are set to null.
        final CardInfoState cardInfo = this.cardInfoState;
        boolean shouldShowDotLine = false;
        String description = null;
        Function1 stepLinkCallback = null;
        String title = null;
        String stepNo = null;
        if ((dirtyFlags & 3) != 0) {
            Step step = (cardInfo != null) ? cardInfo.step : null;
            if (step != null) {
                shouldShowDotLine = step.getShouldShowDotLine();
                stepLinkCallback = step.getStepLinkCallback();
                description = step.getDescription();
                title = step.getTitle();
                stepNo = step.getStepNo();
            }
        }
        // Applied on bit 1 or bit 2, so a full rebind rewrites the views even when the state
        // itself did not change.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setVisible(this.divider, shouldShowDotLine);
            // The step's description goes to the view held in button together with the link
            // callback, the step number goes to iconView, and the step's title goes to the view
            // held in description.
            BindingAdapters.setTextWithClick((SpTextView) this.button, description, stepLinkCallback);
            BindingAdapters.setText((SpTextView) this.iconView, stepNo);
            TextViewBindingAdapter.setText(this.description, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
