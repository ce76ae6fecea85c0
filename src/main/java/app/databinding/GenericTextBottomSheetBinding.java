/*
 * Stores a ConstraintLayout root and five views of a bottom sheet, passed ready-made to the public
 * constructor. No lookup or check happens here, so a null argument stays null in its field until a
 * caller uses it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_bottom_sheet_text_with_span: GenericTextBottomSheetWithSpannable's
 * title, text, contact line with its link, divider and close button.
 */
public final class GenericTextBottomSheetBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so only View methods such as visibility are available on it without a
     * cast.
     */
    public final View divider;

    public final ImageView imageViewClose;

    public final TextView textViewContact;

    public final TextView textViewHelpDesc;

    public final TextView textViewTitle;

    public GenericTextBottomSheetBinding(ConstraintLayout rootView, View divider, ImageView imageViewClose,
            TextView textViewContact, TextView textViewHelpDesc, TextView textViewTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.imageViewClose = imageViewClose;
        this.textViewContact = textViewContact;
        this.textViewHelpDesc = textViewHelpDesc;
        this.textViewTitle = textViewTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
