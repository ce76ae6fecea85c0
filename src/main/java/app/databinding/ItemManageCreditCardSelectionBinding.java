/*
 * Holds the views of one saved card row for code that fills them. There is no inflate or bind, so
 * the caller must find every view and pass it in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Binds one saved card row of the card selection list (item_manage_credit_card_selection).
 */
public final class ItemManageCreditCardSelectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * This ConstraintLayout is a field separate from rootView, which is what getRoot returns.
   */
  public final ConstraintLayout creditCardLayout;

  public final ImageView imageViewChevron;

  public final ImageView imageViewIcon;

  public final SpTextView textViewDefault;

  public final SpTextView textViewLabel;

  public final SpTextView textViewNewLabel;

  public final SpTextView textViewRecurring;

  public final SpTextView textViewSubTitle;

  public final View viewLineBottom;

  /**
   * The constructor only stores the ten references it is given, with no lookup or null check, so a
   * null argument stays null in its public field.
   */
  public ItemManageCreditCardSelectionBinding(ConstraintLayout rootView,
      ConstraintLayout creditCardLayout, ImageView imageViewChevron, ImageView imageViewIcon,
      SpTextView textViewDefault, SpTextView textViewLabel, SpTextView textViewNewLabel,
      SpTextView textViewRecurring, SpTextView textViewSubTitle, View viewLineBottom) {
    this.rootView = rootView;
    this.creditCardLayout = creditCardLayout;
    this.imageViewChevron = imageViewChevron;
    this.imageViewIcon = imageViewIcon;
    this.textViewDefault = textViewDefault;
    this.textViewLabel = textViewLabel;
    this.textViewNewLabel = textViewNewLabel;
    this.textViewRecurring = textViewRecurring;
    this.textViewSubTitle = textViewSubTitle;
    this.viewLineBottom = viewLineBottom;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
