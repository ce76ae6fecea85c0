/*
 * Abstract data-binding holder for a layout with a close button and several text views; a subclass
 * passes in the inflated views, and the constructor keeps the close button and two text views in
 * final fields for direct access.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ButtonTextBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ImageButton closeButton;

    public final SpTextView textView2;

    public final SpTextView textView3;

    static {
        DEFAULT_VALUE = 0;
    }

    public ButtonTextBinding(Object component, View root, int localFieldCount,
                                ImageButton closeButton, SpTextView textView2, SpTextView textView3,
                                SpTextView textView4, SpTextView textView5, SpTextView textView6,
                                SpTextView textView7) {
        // The superclass runs first and ties the binding to its root view.
        super(component, root, localFieldCount);
        this.closeButton = closeButton;
        this.textView2 = textView4;
        this.textView3 = textView5;
    }
}
