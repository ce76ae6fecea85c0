/*
 * Binds the placeholder card by resolving its five children under a LinearLayout root.
 * bindPlaceholder is the only way to build it, since the constructor is private; it looks the
 * children up one at a time and either returns a full binding or throws naming the first missing
 * id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/layout_placeholder, the empty-state card that a screen includes: icon,
 * title, message and its two buttons. {@link #secondaryView} is the card itself.
 */
public final class LayoutPlaceholderBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpButton buttonBlueAction;

    public final SpButton buttonPlaceholderAction;

    public final ImageView imageViewPlaceholderIcon;

    /**
     * Filled from R.id.textViewPlaceholderMessage; titleText likewise comes from
     * R.id.textViewPlaceholderTitle.
     */
    public final SpTextView messageText;

    public final SpTextView titleText;

    public final LinearLayout secondaryView;

    /**
     * secondaryView is not a parameter: it is set to the root.
     */
    private LayoutPlaceholderBinding(LinearLayout rootView, SpButton buttonBlueAction,
        SpButton buttonPlaceholderAction, ImageView imageViewPlaceholderIcon, SpTextView messageText,
        SpTextView titleText) {
        this.rootView = rootView;
        this.buttonBlueAction = buttonBlueAction;
        this.buttonPlaceholderAction = buttonPlaceholderAction;
        this.imageViewPlaceholderIcon = imageViewPlaceholderIcon;
        this.messageText = messageText;
        this.titleText = titleText;
        this.secondaryView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutPlaceholderBinding bindPlaceholder(View root) {
        // id always holds the id currently being searched for, so after a failed lookup it is the
        // one reported.
        int id = R.id.buttonBlueAction;
        SpButton buttonBlueAction = ViewBindings.findChildViewById(root, id);
        // Each lookup runs only if the previous one succeeded; the first null skips the rest and
        // falls through to the throw.
        if (buttonBlueAction != null) {
            id = R.id.buttonPlaceholderAction;
            SpButton buttonPlaceholderAction = ViewBindings.findChildViewById(root, id);
            if (buttonPlaceholderAction != null) {
                id = R.id.imageViewPlaceholderIcon;
                ImageView icon = ViewBindings.findChildViewById(root, id);
                if (icon != null) {
                    id = R.id.textViewPlaceholderMessage;
                    SpTextView message = ViewBindings.findChildViewById(root, id);
                    if (message != null) {
                        id = R.id.textViewPlaceholderTitle;
                        SpTextView title = ViewBindings.findChildViewById(root, id);
                        if (title != null) {
                            return new LayoutPlaceholderBinding((LinearLayout) root, buttonBlueAction,
                                buttonPlaceholderAction, icon, message, title);
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup. Example: both buttons found but the icon missing leaves
        // id at R.id.imageViewPlaceholderIcon, so its name ends the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
