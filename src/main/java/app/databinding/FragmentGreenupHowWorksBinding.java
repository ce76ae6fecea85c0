/*
 * Abstract ViewDataBinding that exposes one action button, primary and secondary texts, and two
 * nested TextOnlyBaseBinding items as public final fields for code working with this layout; its
 * constructor only stores references and binds nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Abstract binding for a summary card with two nested TextOnlyBaseBinding items. DEFAULT_VALUE is
 * always 0.
 */
public abstract class FragmentGreenupHowWorksBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final SpButton actionButton;

    public final SpTextView primaryText;

    public final SpTextView secondaryText;

    public final TextOnlyBaseBinding firstItem;

    public final TextOnlyBaseBinding secondItem;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Passes the binding component, root and local field count to ViewDataBinding; of its many
     * view parameters, only the action button, the primary and secondary texts and the two item
     * bindings are stored.
     */
    public FragmentGreenupHowWorksBinding(Object _bindingComponent, View _root, int _localFieldCount, SpButton actionButton, Guideline guideline, ImageView imageView, ImageView leftImageView, ImageView imageView2, ImageView rightIcon, SpTextView header, SpTextView title, SpTextView primaryText, SpTextView primaryAmount, SpTextView billText, SpTextView secondaryText, View firstDivider, View secondDivide, ConstraintLayout firstContainer, TextOnlyBaseBinding firstItem, TextOnlyBaseBinding secondItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

}
