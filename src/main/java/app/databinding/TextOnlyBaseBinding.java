/*
 * Abstract base for a data binding with one title text and one String variable: a subclass
 * implements setTextOnlyViewModel to store the value in the protected field, and
 * getTextOnlyViewModel reads that field back.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Base binding of layout/item_cardview_title: one title text bound from a String variable.
 */
public abstract class TextOnlyBaseBinding extends ViewDataBinding {

    public final SpTextView titleView;

    /**
     * Protected so the implementing subclass can write it; the getter returns whatever was last
     * stored, null before any set.
     */
    protected String textOnlyViewModel;

    protected TextOnlyBaseBinding(Object bindingComponent, View root, int localFieldCount,
            SpTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setTextOnlyViewModel(String textOnlyViewModel);

    public String getTextOnlyViewModel() {
        return textOnlyViewModel;
    }
}
