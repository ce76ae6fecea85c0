/*
 * Binds one row of a payment-method selection list to a PaymentMethodSelectionModel set through
 * variable id 18 or setModel. Setting the model marks dirty bit 0 and invalidateAll marks bit 1;
 * executeBindings takes and clears those bits under the lock, reads every model getter once and
 * pushes images, colours, texts and visibilities into ten views. A null model binds every text to
 * null, every colour and image id to 0 and every visibility flag to false.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapters;
import app.model2.PaymentMethodSelectionModel;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ItemPaymentMethodSelectionBindingImpl extends ItemPaymentMethodSelectionBinding {
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 2; it is
     * guarded by the lock on this binding.
     */
    public long mDirtyFlags = -1L;

    public ItemPaymentMethodSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses 11 slots and no id map, so every bound view is located by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    private ItemPaymentMethodSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameter list; slot 0 is the root layout, which is
        // not passed on.
        super(bindingComponent, root, 0, (ImageView) bindings[10], (Group) bindings[1], (ImageView) bindings[9], (ImageView) bindings[2], (SpTextView) bindings[4], (SpTextView) bindings[3], (SpTextView) bindings[8], (SpTextView) bindings[7], (SpTextView) bindings[5], (SpTextView) bindings[6]);
        this.iconView.setTag(null);
        this.detailsGroup.setTag(null);
        this.statusIcon.setTag(null);
        this.arrowIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        this.footerText.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding, so it can be looked up
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full bind, which applies defaults when no model has been set yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright, which drops bit 0; a full rebind reads the model again
            // regardless.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered (the local field count is 0).
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only id 18 is handled; a value of the wrong type fails the cast with ClassCastException.
        if (18 == variableId) {
            this.setModel((PaymentMethodSelectionModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setModel(PaymentMethodSelectionModel paymentMethodSelectionModel) {
        // The field is written before the lock is taken, and the dirty bit is ORed in, so a
        // pending full-rebind bit survives.
        this.mModel = paymentMethodSelectionModel;
        synchronized (this) {
            this.mDirtyFlags = 1L | this.mDirtyFlags;
        }
        // Notifies listeners for property 18 before the rebind is requested.
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model is read once after the flags are cleared, so a model set during this pass is
        // handled by the next one.
        PaymentMethodSelectionModel currentModel = this.mModel;
        // Bit 0: model changed, bit 1: full rebind requested.
        long changed = dirtyFlags & 3L;
        boolean hideTagsWhenNotAvailable;
        Integer iconImageRes;
        String titleContentDescription;
        boolean shouldShowUpdate;
        int subTitleColorId;
        boolean isTagDefaultVisible;
        int titleColorId;
        boolean isSelected;
        boolean isTagNotAvailableVisible;
        String subTitle;
        boolean hasArrowImage;
        int arrowImageRes;
        String newLabelText;
        String title;
        if (changed != 0L) {
            // Every getter is called once per pass, and the results are held in locals for the
            // view writes below.
            if (currentModel != null) {
                isTagNotAvailableVisible = currentModel.isTagNotAvailableVisible();
                hideTagsWhenNotAvailable = currentModel.getHideTagsWhenNotAvailable();
                iconImageRes = currentModel.getIconImageRes();
                titleContentDescription = currentModel.getTitleContentDescription();
                title = currentModel.getTitle();
                shouldShowUpdate = currentModel.getShouldShowUpdate();
                subTitleColorId = currentModel.getSubTitleColorId();
                isTagDefaultVisible = currentModel.isTagDefaultVisible();
                newLabelText = currentModel.getNewLabelText();
                arrowImageRes = currentModel.getExpandCollapseArrowImageResId();
                titleColorId = currentModel.getTitleColorId();
                subTitle = currentModel.getSubTitle();
                isSelected = currentModel.isSelected();
            } else {
                iconImageRes = null;
                titleContentDescription = null;
                subTitle = null;
                title = null;
                newLabelText = null;
                isSelected = false;
                isTagNotAvailableVisible = false;
                hideTagsWhenNotAvailable = false;
                shouldShowUpdate = false;
                subTitleColorId = 0;
                isTagDefaultVisible = false;
                arrowImageRes = 0;
                titleColorId = 0;
            }
            // The arrow view is shown only for a non-zero expand/collapse arrow id; for example, 0
            // hides it and any resource id shows it.
            hasArrowImage = arrowImageRes != 0;
        } else {
            subTitle = null;
            iconImageRes = null;
            titleContentDescription = null;
            title = null;
            newLabelText = null;
            isSelected = false;
            hideTagsWhenNotAvailable = false;
            hasArrowImage = false;
            isTagNotAvailableVisible = false;
            shouldShowUpdate = false;
            subTitleColorId = 0;
            isTagDefaultVisible = false;
            titleColorId = 0;
            arrowImageRes = 0;
        }
        if (changed != 0L) {
            // iconView receives the expand/collapse arrow resource, and arrowIcon below receives
            // the model's icon image resource.
            ViewBindingAdapters.setVisible(this.iconView, hasArrowImage);
            ViewBindingAdapters.setImageResource(this.iconView, arrowImageRes, null);
            // The details group is visible exactly when hideTagsWhenNotAvailable is true.
            ViewBindingAdapters.setVisible(this.detailsGroup, hideTagsWhenNotAvailable);
            ViewBindingAdapters.setVisible(this.statusIcon, isSelected);
            // The icon resource is passed boxed, so a null from the model reaches the adapter
            // unchanged.
            ViewBindingAdapters.setImageResource(this.arrowIcon, iconImageRes, null);
            ViewBindingAdapters.setTextColor(this.titleText, titleColorId);
            ViewBindingAdapters.setText(this.titleText, title);
            ViewBindingAdapters.setTextColor(this.subtitleText, subTitleColorId);
            ViewBindingAdapters.setText(this.subtitleText, subTitle);
            ViewBindingAdapters.setVisible(this.valueText, isTagDefaultVisible);
            ViewBindingAdapters.setText(this.dateText, newLabelText);
            ViewBindingAdapters.setVisible(this.amountText, isTagNotAvailableVisible);
            ViewBindingAdapters.setVisible(this.footerText, shouldShowUpdate);
            // The title's content description is set only when the build SDK reported by the
            // binding is 4 or higher; below that, it is left as it is.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.titleText.setContentDescription(titleContentDescription);
            }
        }
    }
}
