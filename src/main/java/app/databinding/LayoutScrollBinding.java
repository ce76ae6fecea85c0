package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binding rooted at a NestedScrollView. Of the constructor's views, only imageButton and textView
 * are reachable afterwards.
 */
public final class LayoutScrollBinding implements androidx.viewbinding.ViewBinding {
    public final NestedScrollView rootView;
    public final ImageButton imageButton;
    public final SpTextView textView;

    public LayoutScrollBinding(NestedScrollView rootView, ImageButton imageButton, SpTextView textView, SpTextView secondText, SpTextView thirdText, SpTextView fourthText) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
