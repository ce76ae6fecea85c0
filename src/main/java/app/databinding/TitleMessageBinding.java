/*
 * Binds a RedeemStepItem to two texts: a heading formatted from the step's label, and a message
 * that can carry a link handled by the step's deep-link callback. setVariable with id 50 stores
 * the item and marks bit 0. executeBindings unwraps the step, formats two strings from the label
 * with the view's resources, and writes the heading, its content description and the linked
 * message. Nothing inside the item is observed, so a change shows only after the item is set again
 * or the binding is invalidated.
 */
package app.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.binding.ListBindingAdapters;
import taltania.reward.TaltaniaRedeemStep;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import redeem.RedeemStepItem;

public class TitleMessageBinding extends TextViewsBinding {

    // bit 0: model set, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public TitleMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TitleMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 2 is the message text, slot 1 the heading and slot 0 the root layout.
        super(bindingComponent, root, 0, (SpTextView) bindings[2],
                (SpTextView) bindings[1]

                , 7);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.secondText.setTag(null);
        ((SpTextView) this.firstText).setTag(null);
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


        // The RedeemStepItem model is kept in the inherited guideline field, which is where setModel
        // writes it.
        RedeemStepItem modelData = (RedeemStepItem) this.guideline;
        String label = null;
        // Mask 3 is nonzero for a new item or a full rebind.
        long mDirtyFlagsInvalidatedState = mDirtyFlagsLocal & 3;
        Function1<String, Unit> function1;
        String contentDescription;
        String text;
        if (mDirtyFlagsInvalidatedState != 0) {

            TaltaniaRedeemStep model = null;
            if (modelData != null) {
                model = modelData.getStep();
            }

            String message;
            if (model != null) {
                function1 = model.getDeepLinkCallback();
                label = model.getStepLabel();
                message = model.getStepDescription();
            } else {
                message = null;
                function1 = null;
            }

            Resources resources = ((SpTextView) this.firstText).getResources();

            // Both strings are formatted from the same step label: one becomes the heading's
            // content description and the other its text. With no step, the label is still null
            // here and is passed as the format argument.
            contentDescription = resources.getString(2131891466, label);
            text = resources.getString(2131890937, label);
            // label is reused for the message after formatting, so the link text below gets the
            // step description, not the step label.
            label = message;
        } else {
            text = null;
            function1 = null;
            contentDescription = null;
        }


        if (mDirtyFlagsInvalidatedState != 0) {
            // The message and its callback come from the same step, so a null step gives both a
            // null message and a null callback.
            ListBindingAdapters.setLinkText(this.secondText, label, function1);

            TextViewBindingAdapter.setText((SpTextView) this.firstText, text);
            // The content description is set only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                ((SpTextView) this.firstText).setContentDescription(contentDescription);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is set; because executeBindings masks with 3, this alone rebinds
            // everything.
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
            setModel((RedeemStepItem) vm);
            z = true;
        }
        return z;
    }

    private void setModel(RedeemStepItem modelValue) {
        this.guideline = modelValue;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

}
