/*
 * Holds direct references to a dialog layout's root and four of its views: two buttons and two
 * text views. The constructor takes the layout's other views as well but keeps none of them, and
 * getRoot returns the ConstraintLayout passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class DialogActionsBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final SpButton buttonPrimary;

  public final SpButton buttonSecondary;

  public final SpTextView messageText;

  public final SpTextView subContentText;

  public DialogActionsBinding(ConstraintLayout rootView,
      SpButton buttonPrimary, SpButton buttonSecondary,
      Guideline guideline4, ImageView imageViewHeader,
      ImageView imageViewLearnMore, SpTextView messageSubText,
      SpTextView messageText, SpTextView subContentText,
      SpTextView subContentTextLarge, SpTextView titleText, SpTextView extraText) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.messageText = messageText;
    this.subContentText = subContentText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
