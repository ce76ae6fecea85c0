/*
 * Holds the themed quest dialog views that callers read: two buttons, a level progress bar, and
 * count, days and title texts under a ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of dialog_themed_quest: the root and its children, in the order the generated
 * binding takes them (root, then by id).
 */
public final class DialogThemedQuestBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout rootView;

  public final SpButton buttonNegative;

  public final SpButton buttonPositive;

  public final ProgressBar progressBarLevel;

  public final SpTextView textViewCount;

  public final SpTextView textViewDays;

  public final SpTextView textViewTitle;

  /**
   * Takes every child in the layout's fixed order but keeps only the two buttons, the progress bar
   * and the count, days and title texts; several parameters share a type, so a swapped argument
   * still compiles and binds the wrong view.
   */
  public DialogThemedQuestBinding(ConstraintLayout rootView, SpButton buttonNegative,
      SpButton buttonPositive, ConstraintLayout layout, FrameLayout containerPoints,
      ImageView imageViewPoints, ProgressBar progressBarLevel, SpTextView textViewCount,
      SpTextView textViewDays, SpTextView textViewDescription, SpTextView textViewPoints,
      SpTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.progressBarLevel = progressBarLevel;
    this.textViewCount = textViewCount;
    this.textViewDays = textViewDays;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the root typed only as View, so a caller that needs ConstraintLayout methods must
   * cast.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
