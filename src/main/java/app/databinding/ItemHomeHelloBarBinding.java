/*
 * Abstract binding for a home bar item holding a horizontal scroll view, a text view and an
 * ItemViewModel slot that is null until assigned; a subclass supplies the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.widget.SpTextView;
import app.ui.items.ItemViewModel;

public abstract class ItemHomeHelloBarBinding extends ViewDataBinding {

    public final HorizontalScrollView scrollView;
    public final SpTextView textView;

    public ItemViewModel viewModel;

    public ItemHomeHelloBarBinding(Object component, View root, int localFieldCount, HorizontalScrollView scrollView2, SpTextView textView2) {
        super(component, root, localFieldCount);
        this.scrollView = scrollView2;
        this.textView = textView2;
    }

}
