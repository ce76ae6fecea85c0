/*
 * Abstract binding that holds one text view, stored once after ViewDataBinding receives the root
 * and the observed-field count n.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class SpTextBinding extends ViewDataBinding {
    public final SpTextView textView;

    public SpTextBinding(final Object o, final View view, final int n, final SpTextView textView, final int n2) {
        super(o, view, n);
        this.textView = textView;
    }
}
