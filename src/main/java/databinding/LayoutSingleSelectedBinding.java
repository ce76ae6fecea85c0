package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/layout_single_selected (TextSingleSelectedView): the title, the selected
 * value (messageText, textViewSelectField) and the chevron. {@link #variant} is the number the
 * caller gives for the layout's variant.
 */
public final class LayoutSingleSelectedBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView imageViewChevronDown;

    public final SpTextView messageText;

    public final SpTextView titleText;

    public final int variant;

    public LayoutSingleSelectedBinding(ConstraintLayout rootView, ImageView imageViewChevronDown,
        SpTextView textViewSelectField, SpTextView textViewTitle, int variant) {
        this.rootView = rootView;
        this.imageViewChevronDown = imageViewChevronDown;
        this.messageText = textViewSelectField;
        this.titleText = textViewTitle;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
