/*
 * Abstract binding shared by layouts that expose two views, firstText and secondText, with one
 * layout also supplying a guideline. secondText is always an SpTextView; firstText is typed Object
 * because the constructors give it an SpTextView, an ImageView or a ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class TextViewsBinding extends ViewDataBinding {

    public final Object firstText;

    public final SpTextView secondText;

    /**
     * Only the first constructor assigns it; after any other constructor it stays null.
     */
    public Object guideline;

    /**
     * Note the parameter order: the guideline comes first, then secondText, then firstText.
     */
    public TextViewsBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, SpTextView secondText, SpTextView firstText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.secondText = secondText;
        this.firstText = firstText;
    }

    // Every layout variant binds the same two views.
    public TextViewsBinding(Object _bindingComponent, View _root, int _localFieldCount, SpTextView secondText, SpTextView firstText, int variant) {
        super(_bindingComponent, _root, _localFieldCount);
        this.secondText = secondText;
        this.firstText = firstText;
    }

    /**
     * Here firstText holds an ImageView, so callers must not cast it to a text view.
     */
    public TextViewsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView firstText, SpTextView secondText, int variant) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public TextViewsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout firstText, SpTextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
