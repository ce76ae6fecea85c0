/*
 * Holds the three views of the confirm-display-name dialog under a LinearLayout root. bind looks
 * each one up by id in turn and stops at the first absent one, so a built instance always has all
 * three fields non-null.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/dialog_confirm_update_display_name: the title and the cancel and confirm
 * buttons (ConfirmUpdateDisplayNameDialog).
 */
public final class DialogConfirmUpdateDisplayNameBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SpTextView textViewTitle;

    public final SpButton buttonNegative;

    public final SpButton buttonPositive;

    private DialogConfirmUpdateDisplayNameBinding(LinearLayout rootView, SpTextView textViewTitle,
            SpButton buttonNegative, SpButton buttonPositive) {
        this.rootView = rootView;
        this.textViewTitle = textViewTitle;
        this.buttonNegative = buttonNegative;
        this.buttonPositive = buttonPositive;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Fails with the resource name of the first view the layout lacks. */
    public static DialogConfirmUpdateDisplayNameBinding bind(View rootView) {
        // The same id variable is reused for every lookup, so when a check fails, missing reports
        // exactly the id that was just searched; setting id before each call keeps that pairing.
        int id = R.id.textViewTitle;
        SpTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
        if (textViewTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonNegative;
        SpButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
        if (buttonNegative == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonPositive;
        SpButton buttonPositive = ViewBindings.findChildViewById(rootView, id);
        if (buttonPositive == null) {
            throw missing(rootView, id);
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout, and it
        // runs only after all three children have been found.
        return new DialogConfirmUpdateDisplayNameBinding((LinearLayout) rootView, textViewTitle,
                buttonNegative, buttonPositive);
    }

    /**
     * Builds the exception rather than throwing it, so each caller writes throw and the compiler
     * sees bind end there. getResourceName turns the int id into its full resource name for the
     * message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
