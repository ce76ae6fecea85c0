/*
 * Binds a non-chart display model to a layout with two icons, a loading shimmer and two texts, the
 * second of which acts as a call-to-action. setData stores the model and marks bit 0x1.
 * invalidateAll marks bit 0x2. executeBindings takes and clears the flags under the lock. It
 * unboxes the model's resource ids, treating null as 0, and uses 0 to hide the matching view.
 * Tapping the call-to-action text runs the model's onCta. Its click listener is attached only on a
 * full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.billing.model.NonChartDisplay;
import app.binding.ListBindingAdapters;
import callback.ClickListenerImpl;

import kotlin.jvm.functions.Function0;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class ShimmerItemBinding extends BaseChartBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Bit 0x1 means the data changed and bit 0x2 means a full rebind. The value stays -1 until the
     * constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    /**
     * Created once with source id 1. onClick ignores the source id.
     */
    public final View.OnClickListener mCallback21;

    public ShimmerItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root layout and 1 to 5 are the tagged views. No views are looked up
        // by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    // Receives the views that were mapped from the layout's tags.
    private ShimmerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 become nextIcon and previousIcon, 1 becomes loadingShimmer, 5 becomes
        // secondaryText and 4 becomes primaryText.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[3], (ShimmerFrameLayout) bindings[1], (SpTextView) bindings[5], (SpTextView) bindings[4]);
        this.nextIcon.setTag(null);
        this.previousIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loadingShimmer.setTag(null);
        this.secondaryText.setTag(null);
        this.primaryText.setTag(null);
        // Lets the binding be found from its root view.
        root.setTag(R.id.dataBinding, this);
        this.mCallback21 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 19 is routed through setData. A value of another type fails the cast.
        if (19 == variableId) {
            setData((NonChartDisplay) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(NonChartDisplay data) {
        this.data = data;
        // Uses the same lock executeBindings holds while it clears the flags.
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which still passes the 0x3 mask, so the data values are rebound
                // too.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View v) {
        // Reads the data at click time. A null model or a null onCta makes the click do nothing.
        NonChartDisplay data = this.data;
        if (data != null) {
            Function0<kotlin.Unit> onCta = data.getOnCta();
            if (onCta != null) {
                onCta.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NonChartDisplay data = this.data;
        // Set only from non-null data, so previousIcon is hidden when there is no data.
        boolean showChartInformationIcon = false;
        long dataDirtyFlags = dirtyFlags & 0x3L;
        boolean dataNotNull;
        Integer imageChartResId;
        int descriptionResId;
        int ctaButtonTextRes;
        boolean shimmerVisible;
        boolean ctaVisible;
        int contentDescriptionRes;
        boolean descriptionVisible;

        if (dataDirtyFlags != 0) {
            dataNotNull = data != null;
            Integer ctaButtonTextId;
            Integer contentDescriptionId;
            if (data != null) {
                showChartInformationIcon = data.getShowChartInformationIcon();
                imageChartResId = data.getImageChartResId();
                ctaButtonTextId = data.getCtaButtonTextId();
                descriptionResId = data.getDescriptionResId();
                contentDescriptionId = data.getButtonContentDescriptionTextId();
            } else {
                contentDescriptionId = null;
                imageChartResId = null;
                ctaButtonTextId = null;
                descriptionResId = 0;
            }
            // safeUnbox turns a null Integer into 0, so a missing id counts as "none". Example: if
            // ctaButtonTextId is null, ctaButtonTextRes is 0, ctaVisible is false and primaryText
            // is hidden.
            int imageChartRes = ViewDataBinding.safeUnbox(imageChartResId);
            ctaButtonTextRes = ViewDataBinding.safeUnbox(ctaButtonTextId);
            descriptionVisible = descriptionResId != 0;
            contentDescriptionRes = ViewDataBinding.safeUnbox(contentDescriptionId);
            // The shimmer is shown only when a chart image id is present.
            shimmerVisible = imageChartRes != 0;
            ctaVisible = ctaButtonTextRes != 0;
        } else {
            imageChartResId = null;
            descriptionVisible = false;
            ctaVisible = false;
            dataNotNull = false;
            contentDescriptionRes = 0;
            ctaButtonTextRes = 0;
            descriptionResId = 0;
            shimmerVisible = false;
        }
        if (dataDirtyFlags != 0) {
            // nextIcon receives the boxed id, which can be null, while the shimmer's visibility
            // uses the unboxed value.
            ListBindingAdapters.setImageResource(this.nextIcon, imageChartResId, null);
            ListBindingAdapters.setVisible(this.previousIcon, showChartInformationIcon);
            // The whole root is hidden when there is no data.
            ListBindingAdapters.setVisible(this.mboundView0, dataNotNull);
            ListBindingAdapters.setVisible(this.loadingShimmer, shimmerVisible);
            // A descriptionResId of 0 is passed to the text adapter and also hides secondaryText
            // on the next line.
            ListBindingAdapters.setTextRes(this.secondaryText, descriptionResId);
            ListBindingAdapters.setVisible(this.secondaryText, descriptionVisible);
            ListBindingAdapters.setTextRes(this.primaryText, ctaButtonTextRes);
            ListBindingAdapters.setVisible(this.primaryText, ctaVisible);
            // The content description id is 0 when the data has none.
            ListBindingAdapters.setContentDescriptionRes(this.primaryText, contentDescriptionRes);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on a full rebind, because mCallback21 never changes.
            ListBindingAdapters.setOnClick(this.primaryText, this.mCallback21, null);
        }
    }

}
