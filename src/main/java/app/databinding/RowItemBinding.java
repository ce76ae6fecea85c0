/*
 * Serves several row and card layouts through one class: each of the eleven constructors stamps a
 * distinct layoutId from 0 to 10 and places its views into the same slots, primaryView through
 * quinaryView, plus titleText and subtitleText. The slots are typed Object, so code reading them
 * must know the layoutId and cast to what that constructor stored. getRoot dispatches on layoutId
 * to a root cast matching the constructor's root type, using getLinearRoot and getConstraintRoot
 * for the LinearLayout and ConstraintLayout cases.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpNumberPicker;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;

/** Shared binding for several layouts; layoutId tells which constructor filled the slots. */
public final class RowItemBinding implements ViewBinding {
  public final int layoutId;

  /**
   * Root type depends on layoutId: ScrollView for 3, CardView for 9, LinearLayout for 6 and 7, and
   * ConstraintLayout for 0, 1, 2, 4, 5, 8 and 10.
   */
  public final Object rootView;

  /**
   * A CheckBox in 3 and 7, a Guideline in 0, the arrow ImageView in 1, 2, 4 and 8, the first
   * picker in 6, a CardView in 9, a divider in 10 and a ConstraintLayout in 5.
   */
  public final Object primaryView;

  public final SpTextView titleText;

  /**
   * Carries the layout's second text: hint text in 7, criteria text in 2, type text in 1 and 8,
   * and value text in 4.
   */
  public final SpTextView subtitleText;

  /**
   * The main ImageView in every layout except 6, where it is the second picker, and 7, where it is
   * the footer text.
   */
  public final Object secondaryView;

  /**
   * A button in 0, 1, 2 and 3, a text view in 4, 7 and 9, the arrow ImageView in 5 and 10, the
   * third picker in 6 and a divider in 8.
   */
  public final Object tertiaryView;

  /**
   * The second button in 0, 2 and 3, a FrameLayout in 1, a ConstraintLayout in 10, an ImageView in
   * 5, and a text view in 4, 6, 7, 8 and 9.
   */
  public final Object quaternaryView;

  /**
   * A criteria ImageView in 2 and 3, the third button in 0, a plain View in 9, and a text view in
   * 1, 4, 5, 6, 7, 8 and 10.
   */
  public final Object quinaryView;

  public RowItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox container,
      @NonNull SpTextView titleText, @NonNull SpTextView hintText, @NonNull SpTextView footerText,
      @NonNull SpTextView messageText, @NonNull SpTextView firstLabel, @NonNull SpTextView secondLabel) {
    this.layoutId = 7;
    this.rootView = rootView;
    this.primaryView = container;
    this.titleText = titleText;
    this.subtitleText = hintText;
    this.secondaryView = footerText;
    this.tertiaryView = messageText;
    this.quaternaryView = firstLabel;
    this.quinaryView = secondLabel;
  }

  /**
   * The only constructor with a ScrollView root, which getRoot returns directly for layoutId 3;
   * the two buttons go to tertiaryView and quaternaryView, not primaryView.
   */
  public RowItemBinding(@NonNull ScrollView rootView, @NonNull SpButton primaryButton,
      @NonNull SpButton secondaryButton, @NonNull CheckBox checkBox, @NonNull ImageView image,
      @NonNull ImageView imageCriteria, @NonNull SpTextView titleText,
      @NonNull SpTextView subtitleText) {
    this.layoutId = 3;
    this.rootView = rootView;
    this.tertiaryView = primaryButton;
    this.quaternaryView = secondaryButton;
    this.primaryView = checkBox;
    this.secondaryView = image;
    this.quinaryView = imageCriteria;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public RowItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView image, @NonNull SpButton primaryButton, @NonNull SpButton secondaryButton,
      @NonNull SpButton tertiaryButton, @NonNull SpTextView titleText,
      @NonNull SpTextView subtitleText) {
    this.layoutId = 0;
    this.rootView = rootView;
    this.primaryView = guideline;
    this.secondaryView = image;
    this.tertiaryView = primaryButton;
    this.quaternaryView = secondaryButton;
    this.quinaryView = tertiaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * The arrow image, not the first parameter, goes to primaryView, and criteriaText goes to
   * subtitleText.
   */
  public RowItemBinding(@NonNull ConstraintLayout rootView, @NonNull SpButton buttonPrimary,
      @NonNull SpButton buttonSecondary, @NonNull ImageView image, @NonNull ImageView imageArrow,
      @NonNull ImageView imageCriteria, @NonNull SpTextView titleText, @NonNull SpTextView criteriaText) {
    this.layoutId = 2;
    this.rootView = rootView;
    this.tertiaryView = buttonPrimary;
    this.quaternaryView = buttonSecondary;
    this.secondaryView = image;
    this.primaryView = imageArrow;
    this.quinaryView = imageCriteria;
    this.titleText = titleText;
    this.subtitleText = criteriaText;
  }

  public RowItemBinding(@NonNull ConstraintLayout rootView, @NonNull SpButton button,
      @NonNull ImageView image, @NonNull ImageView imageArrow, @NonNull FrameLayout imageSymbol,
      @NonNull SpTextView titleText, @NonNull SpTextView typeText, @NonNull SpTextView unitText) {
    this.layoutId = 1;
    this.rootView = rootView;
    this.tertiaryView = button;
    this.secondaryView = image;
    this.primaryView = imageArrow;
    this.quaternaryView = imageSymbol;
    this.titleText = titleText;
    this.subtitleText = typeText;
    this.quinaryView = unitText;
  }

  /**
   * The three pickers fill the first three slots in parameter order, and the two labels fill
   * quaternaryView and quinaryView.
   */
  public RowItemBinding(@NonNull LinearLayout rootView, @NonNull SpNumberPicker firstPicker,
      @NonNull SpNumberPicker secondPicker, @NonNull SpNumberPicker thirdPicker,
      @NonNull SpTextView titleText, @NonNull SpTextView subtitleText,
      @NonNull SpTextView firstLabel, @NonNull SpTextView secondLabel) {
    this.layoutId = 6;
    this.rootView = rootView;
    this.primaryView = firstPicker;
    this.secondaryView = secondPicker;
    this.tertiaryView = thirdPicker;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.quaternaryView = firstLabel;
    this.quinaryView = secondLabel;
  }

  /**
   * The only constructor with a CardView root, which getRoot returns directly for layoutId 9; the
   * inner card is a separate CardView kept in primaryView.
   */
  public RowItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView image, @NonNull SpTextView titleText, @NonNull SpTextView subtitleText,
      @NonNull SpTextView messageText, @NonNull SpTextView footerText, @NonNull View container) {
    this.layoutId = 9;
    this.rootView = rootView;
    this.primaryView = card;
    this.secondaryView = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tertiaryView = messageText;
    this.quaternaryView = footerText;
    this.quinaryView = container;
  }

  /**
   * layoutId 10 has no case of its own in getRoot or getConstraintRoot and reaches the
   * ConstraintLayout cast through default.
   */
  public RowItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView image, @NonNull ImageView imageArrow, @NonNull ConstraintLayout buttonView,
      @NonNull SpTextView titleText, @NonNull SpTextView subtitleText,
      @NonNull SpTextView valueText) {
    this.layoutId = 10;
    this.rootView = rootView;
    this.primaryView = divider;
    this.secondaryView = image;
    this.tertiaryView = imageArrow;
    this.quaternaryView = buttonView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.quinaryView = valueText;
  }

  public RowItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageArrow, @NonNull View divider, @NonNull SpTextView titleText,
      @NonNull SpTextView typeText, @NonNull SpTextView unitText, @NonNull SpTextView valueText) {
    this.layoutId = 8;
    this.rootView = rootView;
    this.secondaryView = image;
    this.primaryView = imageArrow;
    this.tertiaryView = divider;
    this.titleText = titleText;
    this.subtitleText = typeText;
    this.quaternaryView = unitText;
    this.quinaryView = valueText;
  }

  public RowItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout container, @NonNull ImageView imageArrow,
      @NonNull SpTextView titleText, @NonNull SpTextView subtitleText, @NonNull ImageView icon,
      @NonNull SpTextView valueText) {
    this.layoutId = 5;
    this.rootView = rootView;
    this.secondaryView = image;
    this.primaryView = container;
    this.tertiaryView = imageArrow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.quaternaryView = icon;
    this.quinaryView = valueText;
  }

  public RowItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageArrow, @NonNull SpTextView titleText, @NonNull SpTextView valueText,
      @NonNull SpTextView rateText, @NonNull SpTextView changeText, @NonNull SpTextView chargeText) {
    this.layoutId = 4;
    this.rootView = rootView;
    this.secondaryView = image;
    this.primaryView = imageArrow;
    this.titleText = titleText;
    this.subtitleText = valueText;
    this.tertiaryView = rateText;
    this.quaternaryView = changeText;
    this.quinaryView = chargeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Example: a binding from the ScrollView constructor has layoutId 3 and returns its root cast
    // to ScrollView; one with layoutId 10 falls to default and returns getConstraintRoot().
    switch (layoutId) {
      case 0:
      return getConstraintRoot();
      case 1:
      return getConstraintRoot();
      case 2:
      return getConstraintRoot();
      case 3:
      return (ScrollView) rootView;
      case 4:
      return getConstraintRoot();
      case 5:
      return getConstraintRoot();
      case 6:
      return getLinearRoot();
      case 7:
      return getLinearRoot();
      case 8:
      return getConstraintRoot();
      case 9:
      return (CardView) rootView;
      default:
      return getConstraintRoot();
    }
  }

  @NonNull
  public LinearLayout getLinearRoot() {
    // Both branches perform the same cast, so only layouts 6 and 7 can call this without a
    // ClassCastException.
    switch (layoutId) {
      case 6:
      return (LinearLayout) rootView;
      default:
      return (LinearLayout) rootView;
    }
  }

  @NonNull
  public ConstraintLayout getConstraintRoot() {
    // All branches cast alike; layouts 3, 6, 7 and 9 have other root types and would throw
    // ClassCastException here.
    switch (layoutId) {
      case 0:
      return (ConstraintLayout) rootView;
      case 1:
      return (ConstraintLayout) rootView;
      case 2:
      return (ConstraintLayout) rootView;
      case 4:
      return (ConstraintLayout) rootView;
      case 5:
      return (ConstraintLayout) rootView;
      case 8:
      return (ConstraintLayout) rootView;
      default:
      return (ConstraintLayout) rootView;
    }
  }
}
