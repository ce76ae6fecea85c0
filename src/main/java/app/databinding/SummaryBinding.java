/*
 * View binding for a summary screen held in a NestedScrollView. It keeps a close button and the
 * dateText, titleText, amountText, balanceText and noteText views as final fields, and getRoot
 * returns the scroll view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;

public final class SummaryBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final SpTextView dateText;

    @NonNull
    public final SpTextView titleText;

    @NonNull
    public final SpTextView amountText;

    @NonNull
    public final SpTextView balanceText;

    @NonNull
    public final SpTextView noteText;

    /**
     * No views are looked up here, so the caller must pass views that are already inflated. Each
     * kept field is assigned once.
     */
    public SummaryBinding(
            @NonNull NestedScrollView rootView,
            @NonNull ImageButton closeButton,
            @NonNull SpTextView dateText,
            @NonNull SpTextView dateLabel,
            @NonNull SpTextView titleText,
            @NonNull SpTextView titleLabel,
            @NonNull SpTextView amountText,
            @NonNull SpTextView amountLabel,
            @NonNull SpTextView detailText,
            @NonNull SpTextView detailLabel,
            @NonNull SpTextView balanceLabel,
            @NonNull SpTextView balanceText,
            @NonNull SpTextView noteText,
            @NonNull SpTextView noteLabel
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.dateText = dateText;
        this.titleText = titleText;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.noteText = noteText;
    }

    /**
     * Returns the NestedScrollView given to the constructor, as the ViewBinding interface
     * requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
