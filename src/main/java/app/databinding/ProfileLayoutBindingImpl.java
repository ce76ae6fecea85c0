/*
 * Binds a profile header: an included avatar layout, a clickable container, an optional right
 * image, texts for email, phone and user name, and an optional QR-code action text. The summary
 * model (variable 24) fills the texts and visibilities and supplies three tap callbacks; the
 * detail model (variable 2) goes to the included avatar binding. Setters set dirty bits,
 * invalidateAll also invalidates the included binding, and executeBindings updates the views and
 * then runs the included binding. Three ClickListenerImpl instances route taps back to onClick
 * with source IDs 1 to 3.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import app.model2.AvatarUIModel;
import app.model2.UserProfileUIModel;
import app.binding.BindingAdapters;
import callback.ClickListenerImpl;

public class ProfileLayoutBindingImpl extends ProfileLayoutBinding implements ClickListenerImpl.ClickHandler {
    /**
     * Nine slots; slot 8 is filled by the included layout_avatar declared in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);

    public final View.OnClickListener callbackPrimary;
    public final View.OnClickListener callbackSecondary;
    public final View.OnClickListener callbackAction;
    /**
     * Bits: 1 means the included binding changed, 2 the summary model, 4 the detail model and 8 a
     * full invalidate. -1 marks everything dirty until invalidateAll sets 8.
     */
    public long dirtyFlags = -1;

    public ProfileLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, null));
    }

    private ProfileLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 is the included avatar binding, and the other casts must follow the layout's slot
        // order; slot 1 is an inner ConstraintLayout that is only untagged here. The 1 is the
        // single observed field, the included binding at field 0.
        super(bindingComponent, root, 1, (ImagePairBinding) bindings[8], (ConstraintLayout) bindings[2], (ImageView) bindings[6], (SpTextView) bindings[4], (SpTextView) bindings[5], (SpTextView) bindings[7], (SpTextView) bindings[3]);
        if (this.headerBinding != null) {
            // Ties the included binding to this one, so it is rebound when this binding runs.
            setContainedBinding(this.headerBinding);
        }
        this.containerLayout.setTag(null);
        this.iconImage.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.callbackPrimary = new ClickListenerImpl(this, 1);
        this.callbackSecondary = new ClickListenerImpl(this, 2);
        this.callbackAction = new ClickListenerImpl(this, 3);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // The included binding gets the same lifecycle owner as this one.
        this.headerBinding.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 24 sets the summary model and variable 2 the detail model; any other ID returns
        // false.
        if (24 == variableId) {
            setSummaryModel((UserProfileUIModel) variable);
        } else if (2 != variableId) {
            return false;
        } else {
            setDetailModel((AvatarUIModel) variable);
        }
        return true;
    }

    @Override
    public void setDetailModel(AvatarUIModel detailModel) {
        this.detailModel = detailModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setSummaryModel(UserProfileUIModel summaryModel) {
        this.summaryModel = summaryModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        UserProfileUIModel viewModel;
        // Source IDs match the constructor: 1 container, 2 right image, 3 value text. Each case
        // reads summaryModel at tap time, so a tap with no model or no callback does nothing.
        switch (sourceId) {
            case 1:
                viewModel = this.summaryModel;
                if (viewModel != null) {
                    Function0<kotlin.Unit> function0 = viewModel.getOnCTA();
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
                return;
            case 2:
                viewModel = this.summaryModel;
                if (viewModel != null) {
                    Function0<kotlin.Unit> function02 = viewModel.getOnRightImageCTA();
                    if (function02 != null) {
                        function02.invoke();
                    }
                }
                return;
            case 3:
                viewModel = this.summaryModel;
                if (viewModel != null) {
                    Function0<kotlin.Unit> function03 = viewModel.getOnMyQRCodeCTA();
                    if (function03 != null) {
                        function03.invoke();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String queryCaption;
        String queryBalance;
        boolean imageRight;
        boolean editBtnQrCodeVisibility;
        String queryAccount;
        AvatarUIModel detailModel;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        queryCaption = null;
        queryBalance = null;
        imageRight = false;
        editBtnQrCodeVisibility = false;
        UserProfileUIModel userProfileUiModel = this.summaryModel;
        queryAccount = null;
        detailModel = this.detailModel;
        // Mask 10 is bits 2 and 8, so summary values are read after a summary change or a full
        // invalidate. Example: setSummaryModel gives flags 2, and 2 & 10 = 2, so the texts
        // refresh; setDetailModel gives 4, and 4 & 10 = 0, so they do not.
        if ((dirtyFlags & 10) != 0) {
            if (userProfileUiModel != null) {
                queryCaption = userProfileUiModel.getDisplayedEmail();
                imageRight = userProfileUiModel.isRightImageVisible();
                editBtnQrCodeVisibility = userProfileUiModel.isQRCodeVisible();
                queryBalance = userProfileUiModel.getDisplayedUserName();
                queryAccount = userProfileUiModel.getDisplayedPhoneNumber();
            }
        }
        // Mask 12 is bits 4 and 8, so the detail model, even a null one, is forwarded on a detail
        // change or a full invalidate.
        if ((dirtyFlags & 12) != 0) {
            this.headerBinding.setModel(detailModel);
        }
        // Listeners are attached only on bit 8 because they read the model when tapped, not when
        // bound.
        if ((dirtyFlags & 8) != 0) {
            BindingAdapters.setOnClickListener(this.containerLayout, this.callbackPrimary, null);
            BindingAdapters.setOnClickListener(this.iconImage, this.callbackSecondary, null);
            BindingAdapters.setOnClickListener(this.valueText, this.callbackAction, null);
        }
        // With no summary model, the texts are cleared and false is passed to setVisible for both
        // optional views.
        if ((dirtyFlags & 10) != 0) {
            BindingAdapters.setVisible(this.iconImage, imageRight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, queryCaption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, queryAccount);
            BindingAdapters.setVisible(this.valueText, editBtnQrCodeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, queryBalance);
        }
        // Runs the included binding's pending work in the same pass, so the avatar stays in step
        // with this layout.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        // Invalidating the included binding as well makes a full rebind refresh the avatar too.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        switch (fieldId) {
            case 0:
                return onChangeHeaderBinding((ImagePairBinding) object, fieldId2);
            default:
                return false;
        }
    }

    private boolean onChangeHeaderBinding(ImagePairBinding headerBinding, int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is in no mask in executeBindings; it makes hasPendingBindings true, and
                // the returned true prompts a rebind that runs the included binding.
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    static {
        // Declares layout_avatar as included inside the view at slot 1, with its binding placed in
        // slot 8.
        includedLayouts.setIncludes(1, new String[]{"layout_avatar"}, new int[]{8}, new int[]{R.layout.layout_avatar});
    }
}
