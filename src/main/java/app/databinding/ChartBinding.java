/*
 * Binds a corporate-premises view model to a layout with a title, a linked description, a
 * call-to-action text and a value text. The root is hidden when there is no model. setViewModel
 * stores the model, marks bit 0x1 dirty and schedules a rebind. invalidateAll marks bit 0x2.
 * executeBindings takes and clears the flags under the object lock, then applies the model's
 * strings and description resource. Tapping the call-to-action text runs the model's onFaqCta. The
 * function callback passed into the linked description leads to handleAction, which runs
 * onUportalCta.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import app.binding.ListBindingAdapters;
import callback.ActionListenerFactory;
import callback.ClickListenerImpl;
import app.model2.CorporatePremisesUiModel;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ChartBinding extends DetailBinding implements ClickListenerImpl.ClickHandler, ActionListenerFactory.ActionHandler {

    /**
     * Only the empty-chart image is found by id, into slot 4. It is captured but never touched by
     * the bindings here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind. The value stays -1
     * until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallback;
    /**
     * Handed to the linked-text adapter for the description. Its handler is handleAction, which
     * ignores the source id 1.
     */
    public final Function0 mFunctionCallback;

    static {
        sViewsWithIds.put(R.id.emptyChartImage, 4);
    }

    public ChartBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root layout, 1 to 3 are the text views and 4 is the empty-chart
        // image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Receives the views that were mapped from the layout's tags.
    private ChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is also the root layout here. Clearing its tag below is what removes the root's
        // mapping tag.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (SpTextView) bindings[2], (ImageView) bindings[4], (SpTextView) bindings[3], (SpTextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.unitText.setTag(null);
        this.valueText.setTag(null);
        // Lets the binding be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        this.mCallback = new ClickListenerImpl(this, 2);
        this.mFunctionCallback = new ActionListenerFactory(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 18 is routed through setViewModel, so both paths mark the same dirty bit. A
        // value that is not a CorporatePremisesUiModel fails the cast.
        if (18 == variableId) {
            setViewModel((CorporatePremisesUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CorporatePremisesUiModel viewModel) {
        this.mViewModel = viewModel;
        // Shares its lock with executeBindings, which clears the flags while holding it.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 0x2. That still passes the 0x3 mask, so every value
            // is rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never cause a rebind.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Reads the model at click time. A null model or a null onFaqCta leaves the click with no
        // effect.
        CorporatePremisesUiModel viewModel = this.mViewModel;
        if (viewModel != null) {
            Function0<kotlin.Unit> onFaqCta = viewModel.onFaqCta;
            if (onFaqCta != null) {
                onFaqCta.invoke();
            }
        }
    }

    @Override
    public final kotlin.Unit handleAction(int sourceId) {
        // Runs onUportalCta from the current model and returns null as the Unit result. A null
        // model or a null action does nothing.
        CorporatePremisesUiModel viewModel = this.mViewModel;
        if (viewModel != null) {
            Function0<kotlin.Unit> onUportalCta = viewModel.onUportalCta;
            if (onUportalCta != null) {
                onUportalCta.invoke();
            }
        }
        return null;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CorporatePremisesUiModel viewModel = this.mViewModel;
        // Stays false when the model is null, which hides the root layout on the next bind.
        boolean viewModelNotNull = false;
        long viewModelDirtyFlags = dirtyFlags & 0x3L;
        String viewModelCtaString;
        String viewModelTitle;
        // description is a resource id, not text. It goes to setLinkedText together with the
        // function callback.
        Integer viewModelDescription;

        if (viewModelDirtyFlags != 0) {
            if (viewModel != null) {
                viewModelCtaString = viewModel.ctaString;
                viewModelTitle = viewModel.title;
                viewModelDescription = viewModel.description;
            } else {
                viewModelCtaString = null;
                viewModelTitle = null;
                viewModelDescription = null;
            }
            if (viewModel != null) {
                viewModelNotNull = true;
            }
        } else {
            viewModelCtaString = null;
            viewModelTitle = null;
            viewModelDescription = null;
        }
        if (viewModelDirtyFlags != 0) {
            // With no model, the root is hidden and every text is cleared to null.
            ListBindingAdapters.setVisible(this.rootLayout, viewModelNotNull);
            ListBindingAdapters.setLinkedText(this.titleText, viewModelDescription, null, this.mFunctionCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, viewModelCtaString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only unitText, which shows ctaString, gets the click listener, and only on a full
            // rebind.
            ListBindingAdapters.setOnClick(this.unitText, this.mCallback, null);
        }
    }

}
