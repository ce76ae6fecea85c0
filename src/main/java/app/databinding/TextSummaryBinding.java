/*
 * Binds three strings and an optional flag to a layout with three text views and a separator. Each
 * setter stores its value, sets its own bit (title 0x1, flag 0x2, subtitle 0x4, hint 0x8) and
 * requests a rebind, while invalidateAll sets 0x10. executeBindings then updates only the views
 * whose own bit or the full-rebind bit is set. Bits 0x20 and 0x40 exist only on the local copy,
 * recording whether the flag was null.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public class TextSummaryBinding extends TextFieldsBinding {

    public long dirtyFlags = -1L;

    public final View separatorView;

    public TextSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, for the root, three text views and the separator, are all found by tag since
        // no id map is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private TextSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SpTextView) bindings[2], (SpTextView) bindings[1],
                (SpTextView) bindings[3]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.separatorView = (View) bindings[4];
        this.separatorView.setTag(null);
        this.titleTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.hintTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            // 0x10 alone matches every mask in executeBindings, so the first pass sets all four
            // views.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Variable ids: 4 title, 16 enabled flag, 5 subtitle, 6 hint. Any other id returns false,
        // and a value of the wrong type throws ClassCastException at the cast.
        if (4 == variableId) {
            setTitleText((String) variable);
        }
        else if (16 == variableId) {
            setEnabledFlag((Boolean) variable);
        }
        else if (5 == variableId) {
            setSubtitleText((String) variable);
        }
        else if (6 == variableId) {
            setHintText((String) variable);
        }
        else { variableSet = false; }

        return variableSet;
    }

    @Override
    public void setTitleText(String TitleText) {
        this.titleText = TitleText;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // The id passed to notifyPropertyChanged matches the one setVariable uses for this value;
        // the other setters follow the same pairing.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setSubtitleText(String SubtitleText) {
        this.subtitleText = SubtitleText;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setHintText(String HintText) {
        this.hintText = HintText;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setEnabledFlag(Boolean EnabledFlag) {
        // Null is accepted here and leaves the separator visible.
        this.enabledFlagBoolean = EnabledFlag;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }


    /**
     * @return true if the field represented by the local field in bindings is changed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String titleText = this.titleText;

        Boolean enabledFlag = this.enabledFlagBoolean;

        String subtitleText = this.subtitleText;

        String hintText = this.hintText;

        boolean modelEnabledFlagJavaLangObjectNull = false;

        // Mask 0x12 covers a changed flag or a full rebind.
        if (((dirtyFlags & 0x12L) != 0)) {
            modelEnabledFlagJavaLangObjectNull = (enabledFlag) != (null);
            if ((dirtyFlags & 0x12L) != 0) {
                if (modelEnabledFlagJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }

        // With the flag false this gives true and the separator shows; with the flag true it gives
        // false and hides it. A null flag skips this, and the next step uses true.
        boolean flags40modelEnabledFlagBooleanValue = ((dirtyFlags & 0x40L) != 0) ?
                !ViewDataBinding.safeUnbox(enabledFlag) : false;

        boolean visibleViewVisible = false;

        // The separator is shown unless enabledFlag is set to true
        if ((dirtyFlags & 0x12L) != 0) {
            visibleViewVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(modelEnabledFlagJavaLangObjectNull ?
                    flags40modelEnabledFlagBooleanValue : true));
        }

        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setVisible(this.separatorView, visibleViewVisible);
        }

        // Mask 0x11 reapplies the title only when the title changed or on a full rebind; 0x14 and
        // 0x18 below do the same for subtitle and hint.
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.setText(this.titleTextView, titleText);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setText(this.subtitleTextView, subtitleText);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setText(this.hintTextView, hintText);
        }

    }
}
