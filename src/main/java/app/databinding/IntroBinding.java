package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * b() returns rootLayout as the binding's root. Of the constructor's views, only the button and
 * the three text views are kept.
 */
public final class IntroBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final SpButton actionButton;
  public final SpTextView titleText;
  public final SpTextView bodyText;
  public final SpTextView footerText;

  public IntroBinding(ConstraintLayout rootLayout, SpButton actionButton, ImageView illustrationView,
      SpTextView headerText, SpTextView titleText, SpTextView bodyText,
      SpTextView footerText, View divider) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
