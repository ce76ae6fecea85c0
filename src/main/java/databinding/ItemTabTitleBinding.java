package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/item_tab_title: the custom view of a NotificationTabFragment tab, its
 * label and the red dot shown while the tab has unread items.
 */
public final class ItemTabTitleBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView imageRedDot;

    public final SpTextView textView;

    public ItemTabTitleBinding(ConstraintLayout rootView, ImageView imageRedDot, SpTextView textView) {
        this.rootView = rootView;
        this.imageRedDot = imageRedDot;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
