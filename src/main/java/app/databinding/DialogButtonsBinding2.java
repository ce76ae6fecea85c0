/*
 * Holds final references to a dialog layout's root, its positive and negative buttons and its
 * title. The constructor sets them once, so callers reach each view without a lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Plain holder for the dialog buttons layout. getRoot() returns the root view.
 */
public final class DialogButtonsBinding2 implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final SpButton negativeButton;
    public final SpButton positiveButton;
    public final SpTextView titleText;

    /**
     * Views arrive in layout order. Here the positive button comes before the negative one, the
     * reverse of the field declarations, so swapping the two arguments swaps the buttons.
     */
    public DialogButtonsBinding2(final ConstraintLayout rootView, final SpButton positiveButton, final SpButton negativeButton, final ImageView imageView, final SpTextView spTextView, final SpTextView spTextView2, final SpTextView titleText, final View view) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
