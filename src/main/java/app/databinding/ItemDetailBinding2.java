/*
 * Binds a DetailState to a card that shows a tier item's description, period, points and an
 * optional icon. setVariable with id 50 stores the state and marks bit 0. executeBindings reads
 * the nested item model, derives two extra local bits from its estimationVisible flag, loads the
 * icon drawable only when that flag is true, and then writes every view in one block. When the
 * state or its item is null, all texts become null and every visibility flag is false. Nothing is
 * observed, so changes inside the model show only after it is set again or the binding is
 * invalidated.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ListBindingAdapters;
import app.model2.GreenUpTierStatusItemModel;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import state.DetailState;

public class ItemDetailBinding2 extends CardListBinding {

    // bit 0: model set, bit 1: full rebind, bits 2/3: icon hidden/shown
    public long mDirtyFlags = -1L;


    public ItemDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ItemDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Mapped slots 1 and 5 are image views, slots 2, 3, 4, 6 and 7 are text views and slot 0
        // is the root layout; they are passed to the base class in the order it expects.
        super(bindingComponent, root, 0, (ImageView) bindings[1],
                (ImageView) bindings[5],
                (SpTextView) bindings[7],
                (SpTextView) bindings[3],
                (SpTextView) bindings[6],
                (SpTextView) bindings[4],
                (SpTextView) bindings[2]);

        ((ImageView) icon).setTag(null);
        ((ImageView) container).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        ((SpTextView) badge).setTag(null);
        ((SpTextView) actionText).setTag(null);
        ((SpTextView) bannerView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlagsLocal;
        synchronized (this) {
            mDirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DetailState detailState = (DetailState) this.model;
        boolean estimationVisible = false;
        // Mask 3 means the model was set or a full rebind is pending; otherwise every local falls
        // back to null or false and no view is touched.
        long mDirtyFlagsInvalidatedState = mDirtyFlagsLocal & 3;
        GreenUpTierStatusItemModel itemModel;
        String usePeriod;
        boolean titlePeriodVisible;
        String description;
        String newPillButtonAccessibility;
        String pointsRequiredLabel;
        String pointsRequiredAccessibility;
        boolean newPillButtonVisible;
        String pointsRequired;
        if (mDirtyFlagsInvalidatedState != 0) {
            if (detailState != null) {
                // A null state gives a null item, which leads to the defaults in the else branch
                // below.
                itemModel = detailState.item;
            } else {
                itemModel = null;
            }
            if (itemModel != null) {
                usePeriod = itemModel.usePeriod;
                titlePeriodVisible = itemModel.titlePeriodVisible;
                pointsRequired = itemModel.getPointsRequired();
                description = itemModel.getDescription();
                newPillButtonAccessibility = itemModel.newPillButtonAccessibility;
                estimationVisible = itemModel.estimationVisible;
                pointsRequiredLabel = itemModel.pointsRequiredLabel;
                pointsRequiredAccessibility = itemModel.pointsRequiredAccessibility;
                newPillButtonVisible = itemModel.newPillButtonVisible;
            } else {
                pointsRequiredAccessibility = null;
                newPillButtonVisible = false;
                pointsRequired = null;
                pointsRequiredLabel = null;
                usePeriod = null;
                titlePeriodVisible = false;
                newPillButtonAccessibility = null;
                description = null;
            }
            // Bits 4 and 8 exist only in this local copy, never in mDirtyFlags. They record
            // whether estimationVisible was false or true, so the drawable is loaded only when it
            // will be shown. Example: after setModel, local flags of 1 with estimationVisible true
            // become 1 | 8 = 9.
            if (mDirtyFlagsInvalidatedState != 0) {
                if (estimationVisible) {
                    mDirtyFlagsLocal |= 8;
                } else {
                    mDirtyFlagsLocal |= 4;
                }
            }
        } else {
            itemModel = null;
            pointsRequiredAccessibility = null;
            newPillButtonVisible = false;
            pointsRequired = null;
            pointsRequiredLabel = null;
            usePeriod = null;
            titlePeriodVisible = false;
            newPillButtonAccessibility = null;
            description = null;
        }
        Drawable titleIcon;
        if ((mDirtyFlagsLocal & 8) != 0) {
            // safeUnbox turns a null titleResId into 0 before the resource lookup.
            int titleResId = safeUnbox(itemModel != null ? itemModel.titleResId : null);
            Context context = getRoot().getContext();
            titleIcon = ContextCompat.getDrawable(context, titleResId);
        } else {
            titleIcon = null;
        }
        long rebindState = mDirtyFlagsLocal & 3;
        // The icon is the loaded drawable only when estimationVisible is true; otherwise the image
        // is cleared to null.
        Drawable iconDrawable = rebindState != 0 ? estimationVisible ? titleIcon : null : null;
        if (rebindState != 0) {
            ((ImageView) this.icon).setImageDrawable(iconDrawable);

            // titlePeriodVisible controls the container image, and newPillButtonVisible controls
            // the subtitle text below.
            ListBindingAdapters.setVisible((ImageView) this.container, titlePeriodVisible);
            ListBindingAdapters.bindText(this.titleText, description);

            ListBindingAdapters.setVisible(this.subtitleText, newPillButtonVisible);
            ListBindingAdapters.bindText((SpTextView) this.badge, usePeriod);

            TextViewBindingAdapter.setText((SpTextView) this.actionText, pointsRequiredLabel);

            TextViewBindingAdapter.setText((SpTextView) this.bannerView, pointsRequired);
            // Content descriptions are set only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.subtitleText.setContentDescription(newPillButtonAccessibility);
                ((SpTextView) this.actionText).setContentDescription(pointsRequiredAccessibility);
            }
        }


    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind sets only bit 1; because executeBindings masks with 3, that alone
            // rebinds every view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object vm) {
        boolean z;
        // Only id 50 is handled; other ids return false.
        if (50 != variableId) {
            z = false;
        } else {
            setModel((DetailState) vm);
            z = true;
        }
        return z;
    }

    private void setModel(DetailState modelValue) {
        this.model = modelValue;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

}
