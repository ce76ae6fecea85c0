/*
 * Wraps an inflated placeholder view and exposes its four children as typed fields. bind checks
 * the children one by one. It either returns a binding over the root or throws, naming the first
 * child it could not find. getRoot gives the root back as a ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;

/**
 * View binding of an included layout/layout_placeholder_v2 under the names the tasks page uses:
 * icon, title, message and the action button.
 */
public final class LayoutPlaceholderV2Binding implements ViewBinding {

    /**
     * The view that was passed to bind, stored as the ConstraintLayout that getRoot returns.
     */
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView title;

    public final TextView message;

    public final SpButton buttonPlaceholderActionV2;

    private LayoutPlaceholderV2Binding(ConstraintLayout rootView, ImageView icon, TextView title,
            TextView message, SpButton buttonPlaceholderActionV2) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.buttonPlaceholderActionV2 = buttonPlaceholderActionV2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the children up in a fixed order: icon, title, message, button. id is reassigned
     * before each lookup, so when one fails, id still holds the failing id. Example: if icon and
     * title are found but message is missing, the exception names textViewPlaceholderMessageV2 and
     * the button is never searched.
     */
    public static LayoutPlaceholderV2Binding bind(View rootView) {
        int id = R.id.imageViewPlaceholderIconV2;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.textViewPlaceholderTitleV2;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.textViewPlaceholderMessageV2;
                TextView message = ViewBindings.findChildViewById(rootView, id);
                if (message != null) {
                    id = R.id.buttonPlaceholderActionV2;
                    SpButton button = ViewBindings.findChildViewById(rootView, id);
                    if (button != null) {
                        // The root is cast only after all four children are found. A root of
                        // another type therefore fails here with a ClassCastException, not with
                        // the missing-view error.
                        return new LayoutPlaceholderV2Binding((ConstraintLayout) rootView, icon, title, message, button);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
