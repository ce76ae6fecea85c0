/*
 * Abstract data-binding holder for a scrolling layout with images and text views; a subclass
 * passes in the inflated views, and the constructor keeps one image view, the scroll view and one
 * text view in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ScrollTextBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ImageView imageView3;

    public final ScrollView scrollView;

    public final SpTextView textView6;

    static {
        DEFAULT_VALUE = 0;
    }

    public ScrollTextBinding(Object component, View root, int localFieldCount, ImageView container,
                                ImageView imageView, ScrollView scrollView, SpTextView textView,
                                SpTextView textView4, SpTextView textView5, View view) {
        // The superclass runs first, tying the binding to its root view.
        super(component, root, localFieldCount);
        this.imageView3 = imageView;
        this.scrollView = scrollView;
        this.textView6 = textView4;
    }
}
