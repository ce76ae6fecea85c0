package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Base of the one-button rows (pay tab load more, payable header, certificate header): the button or
 * text view the row shows, and the row's model (variable 50) kept for its click.
 */
public abstract class ButtonBinding extends ViewDataBinding {

    /** The row's button, for a row that shows an SpButton. */
    public final View spButton;
    /** The row's text, for a row that shows a clickable SpTextView. */
    public final View button;
    /** The row's model, read when the row is clicked. */
    public Object mutableTag;

    protected ButtonBinding(Object bindingComponent, View root, int localFieldCount, SpButton spButton) {
        super(bindingComponent, root, localFieldCount);
        this.spButton = spButton;
        this.button = spButton;
    }

    protected ButtonBinding(Object bindingComponent, View root, int localFieldCount, SpTextView button, int variant) {
        super(bindingComponent, root, localFieldCount);
        this.spButton = button;
        this.button = button;
    }
}
