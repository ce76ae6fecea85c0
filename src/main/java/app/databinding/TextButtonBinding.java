/*
 * Abstract data binding holder for a single button, whose subclasses must implement setText and
 * bind the layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpButton;

public abstract class TextButtonBinding extends ViewDataBinding {
    public final SpButton button;
    public String textValue;
    public static final int defaultFlags = 0;

    public abstract void setText(String str);

    /**
     * The button argument is stored as the button field.
     */
    public TextButtonBinding(Object bindingComponent, View root, int localFieldId, SpButton button, View secondLayout) {
        super(bindingComponent, root, localFieldId);
        this.button = button;
    }
}
