/*
 * Holds direct references to the views of an action card with a button, title and message, and
 * provides its ConstraintLayout as the root for the view-binding contract. The constructor stores
 * four of the passed views and a variant number. getRoot goes through getContainer, and both
 * return the container for every variant.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class ActionCardBinding implements ViewBinding {

    public final ConstraintLayout container;

    public final SpButton button;

    public final SpTextView titleView;

    public final SpTextView messageView;

    /**
     * The dashed divider image is accepted but not kept. Both branches store the same four views,
     * so the variant changes nothing about which views the fields hold.
     */
    public ActionCardBinding(
        ConstraintLayout container,
        SpButton button,
        ImageView dashedDivider,
        SpTextView message,
        SpTextView title,
        int variant) {
        this.variant = variant;
        if (variant != 1) {
            this.container = container;
            this.button = button;
            this.titleView = title;
            this.messageView = message;
            return;
        }
        this.container = container;
        this.button = button;
        this.titleView = title;
        this.messageView = message;
    }

    public ConstraintLayout getContainer() {
        switch (variant) {
            case 0:
                return container;
            default:
                return container;
        }
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return getContainer();
            default:
                return getContainer();
        }
    }

    public final int variant;
}
