/*
 * Gives typed access to a dialog layout built from a ConstraintLayout root, a message view,
 * primary and secondary buttons and an included form that has a binding of its own.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Holds the views of a dialog layout. contentBinding is a nested binding, and getRoot() returns root.
 */
public final class DialogButtonsBinding implements androidx.viewbinding.ViewBinding {
    public final OpenAccountFormBinding contentBinding;
    public final ConstraintLayout root;
    public final SpButton buttonPrimary;
    public final SpButton buttonSecondary;
    public final SpTextView messageView;

    /**
     * Arguments arrive in the layout's view order, so a caller must pass each view at its matching
     * position.
     */
    public DialogButtonsBinding(ConstraintLayout root, SpButton buttonPrimary,
                                SpButton buttonSecondary, Guideline guideline,
                                OpenAccountFormBinding contentBinding, SpTextView messageView,
                                SpTextView titleView, View topDivider) {
        this.root = root;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        // Views inside the included form are reached through contentBinding, not through fields of
        // this class.
        this.contentBinding = contentBinding;
        this.messageView = messageView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
