/*
 * Binds an already inflated placeholder whose root is a ConstraintLayout. It looks up the icon,
 * title, description and button one at a time, and builds the binding only when all four exist. It
 * uses the same four ids as NotificationPlaceholderBinding, but gives the views narrower types
 * (ImageView, TextView, SpButton).
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;

/**
 * View binding of an included layout/layout_placeholder_v2 as the e-letters prompts use it (log in,
 * link an account): icon, title, description and the action button.
 */
public final class PlaceholderV2Binding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView imagePlaceholderIcon;

    public final TextView textPlaceholderTitle;

    public final TextView textPlaceholderDescription;

    public final SpButton buttonPlaceholderActionV2;

    private PlaceholderV2Binding(ConstraintLayout rootView, ImageView imagePlaceholderIcon,
            TextView textPlaceholderTitle, TextView textPlaceholderDescription, SpButton buttonPlaceholderActionV2) {
        this.rootView = rootView;
        this.imagePlaceholderIcon = imagePlaceholderIcon;
        this.textPlaceholderTitle = textPlaceholderTitle;
        this.textPlaceholderDescription = textPlaceholderDescription;
        this.buttonPlaceholderActionV2 = buttonPlaceholderActionV2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PlaceholderV2Binding bind(View rootView) {
        // id always holds the last id tried, so when a lookup returns null the throw below names
        // that one. For example, if the icon and title are found but the description is missing,
        // the message names textViewPlaceholderMessageV2.
        int id = R.id.imageViewPlaceholderIconV2;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.textViewPlaceholderTitleV2;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.textViewPlaceholderMessageV2;
                TextView description = ViewBindings.findChildViewById(rootView, id);
                if (description != null) {
                    id = R.id.buttonPlaceholderActionV2;
                    SpButton button = ViewBindings.findChildViewById(rootView, id);
                    if (button != null) {
                        // The root cast needs the layout's root to be a ConstraintLayout. A found
                        // view of the wrong type already fails with a ClassCastException at its
                        // assignment above.
                        return new PlaceholderV2Binding((ConstraintLayout) rootView, icon, title, description, button);
                    }
                }
            }
        }
        // Reached only when one of the nested null checks fails.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
