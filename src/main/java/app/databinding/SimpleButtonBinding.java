/*
 * Abstract data-binding base for a layout with a button and title and subtitle text views; the
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding and
 * keeps those three views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class SimpleButtonBinding extends ViewDataBinding {

    /**
     * Because it is assigned in the static block, this is not a compile-time constant and is read
     * at run time.
     */
    public static final int DEFAULT_VALUE;
    public final SpButton button;
    public final SpTextView titleText;
    public final SpTextView subtitleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public SimpleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, SpButton button, ImageView logo, SpTextView title, SpTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

}
