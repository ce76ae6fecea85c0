/*
 * View binding holder for a scroll view layout that keeps the root ScrollView, a link button and a
 * skip-now text view. getRoot returns that ScrollView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class LayoutScrollViewBinding implements androidx.viewbinding.ViewBinding {
    public final ScrollView rootView;
    public final SpButton buttonLinkUtilities;
    public final SpTextView textViewSkipNow;

    /**
     * Of the non-root arguments, only button and textView are kept, as buttonLinkUtilities and
     * textViewSkipNow.
     */
    public LayoutScrollViewBinding(ScrollView rootView, SpButton button, ImageView imageView, SpTextView textView, SpTextView secondText, SpTextView thirdText) {
        this.rootView = rootView;
        this.buttonLinkUtilities = button;
        this.textViewSkipNow = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
