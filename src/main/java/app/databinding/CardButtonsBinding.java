/*
 * View binding for a card with an action button, a title and a message inside a constraint layout;
 * getRoot goes through getRootLayout, which chooses by variant.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class CardButtonsBinding implements ViewBinding {
    /**
     * Set to 1 in the only constructor, so every switch on it here takes the default branch; case
     * 0 is reached only if that assignment changes.
     */
    public final int variant;
    public final ConstraintLayout root;
    public final SpButton actionButton;
    public final SpTextView titleView;
    public final SpTextView messageView;

    public CardButtonsBinding(ConstraintLayout root, SpButton button, SpButton actionButton, ImageView view, SpTextView titleView, SpTextView messageView) {
        variant = 1;
        this.root = root;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    // Every variant of this binding shares the same root layout.
    public ConstraintLayout getRootLayout() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Both branches return the same root from getRootLayout.
        switch (variant) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }
}
