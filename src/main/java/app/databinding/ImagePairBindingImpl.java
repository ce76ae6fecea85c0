/*
 * Data binding for a profile row with two images and a title, driven by an AvatarUIModel set under
 * variable id 18. setModel marks bit 1 dirty and requests a rebind. executeBindings copies and
 * clears the dirty bits under the lock, then pushes the model's tier icon, icon URL or fallback
 * image and persona text into the views. The click listener is attached to the profile container
 * only when bit 2, set by invalidateAll, is pending. A click runs the current model's CTA callback
 * when both the model and the callback are non-null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import callback.ClickListenerImpl;
import app.model2.AvatarUIModel;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import app.binding.ListBindingAdapters;

public class ImagePairBindingImpl extends ImagePairBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Maps the id of a view that has no binding tag to its slot in the array mapBindings fills;
     * the profile layout goes to slot 5.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Bit 1 means the model changed and bit 2 means a full invalidate. The initial -1 is replaced
     * by 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout layoutProfile;

    public final View.OnClickListener clickListener;

    static {
        viewIndexes.put(R.id.layoutProfile, 5);
    }

    public ImagePairBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots are collected, slot 0 being the root container; the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }

    private ImagePairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2], (ConstraintLayout) bindings[5], (SpTextView) bindings[4]);

        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 1 is kept here as the click target of executeBindings, apart from the slot 5
        // container passed to the superclass.
        this.layoutProfile = (ConstraintLayout) bindings[1];
        this.layoutProfile.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The ClickListenerImpl routes clicks back to onClick with source id 1; onClick does not
        // branch on that id.
        this.clickListener = new ClickListenerImpl(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // 18 is the only variable this binding accepts; any other id returns false so the caller
        // knows it was not handled.
        if (18 == variableId) {
            this.setModel((AvatarUIModel) variable);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void setModel(AvatarUIModel model) {
        this.model = model;
        synchronized (this) {
            // The dirty bit is set under the same lock that executeBindings uses to read and clear
            // the flags, so a change made during a rebind is not lost.
            dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The model is read when the click happens, not when the listener is attached, so a later
        // setModel takes effect without rebinding the listener.
        AvatarUIModel model = this.model;
        boolean modelNotNull = model != null;
        if (modelNotNull) {
            Function0<Unit> onCta = model.getOnCTA();
            boolean onCtaNotNull = onCta != null;
            if (onCtaNotNull) {
                Unit result = onCta.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AvatarUIModel model = this.model;
        boolean isTierIconVisible = false;
        // Masking with 3 rebinds the model views on a model change (bit 1) or on a full invalidate
        // (bit 2). The first pass after construction therefore binds them even while the model is
        // still null, clearing the views.
        long modelFlags = 3L & dirtyFlags;
        Integer tierIconImageId;
        String iconUrl;
        String personaTypeText;
        int iconImageId;
        if (modelFlags != 0L) {
            Integer iconImageIdBoxed;
            if (model != null) {
                tierIconImageId = model.getTierIconImageId();
                isTierIconVisible = model.isTierIconVisible();
                personaTypeText = model.getPersonaTypeText();
                iconImageIdBoxed = model.getIconImageId();
                iconUrl = model.getIconUrl();
            } else {
                iconUrl = null;
                tierIconImageId = null;
                personaTypeText = null;
                iconImageIdBoxed = null;
            }

            // safeUnbox turns a null icon id into 0, so loadImage receives 0 when the model has no
            // icon id.
            iconImageId = ViewDataBinding.safeUnbox(iconImageIdBoxed);
        } else {
            iconUrl = null;
            tierIconImageId = null;
            personaTypeText = null;
            iconImageId = 0;
        }

        if (modelFlags != 0L) {
            ListBindingAdapters.setVisible(this.firstImage, isTierIconVisible);
            ListBindingAdapters.setImageResource(this.firstImage, tierIconImageId, Boolean.FALSE);
            ListBindingAdapters.loadImage(this.secondImage, iconUrl, iconImageId);
            ListBindingAdapters.bindText(this.titleText, personaTypeText);
        }

        // Only a full invalidate reattaches the listener. Because onClick reads the model itself,
        // a model change alone does not require it.
        if ((dirtyFlags & 2L) != 0L) {
            ListBindingAdapters.setOnClick(this.layoutProfile, this.clickListener, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: any pending bits are replaced by the invalidate bit,
            // which is enough because bit 2 passes both masks in executeBindings.
            dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
