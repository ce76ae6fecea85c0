package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Holds the card's views; getRoot() returns rootView.
 */
public final class PricingCardBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public final ImageView badgeView;

  public final ImageView iconView;

  public final ConstraintLayout contentLayout;

  public final SpTextView detailText;

  public final SpTextView footerText;

  public final SpButton primaryButton;

  public final SpButton secondaryButton;

  public final SpTextView subtitleText;

  public final SpButton tertiaryButton;

  public final SpTextView titleText;

  /**
   * rootView and rootLayout are separate parameters, and only rootView is kept and returned by
   * getRoot(). buttonsLayout, rootLayout, guideline and view are accepted but not stored. Parameter
   * order must match every caller.
   */
  public PricingCardBinding(FrameLayout rootView, SpButton primaryButton,
      SpButton secondaryButton, SpButton tertiaryButton,
      ConstraintLayout buttonsLayout, ConstraintLayout contentLayout,
      FrameLayout rootLayout, Guideline guideline, ImageView iconView,
      ImageView badgeView, SpTextView titleText, SpTextView subtitleText,
      SpTextView detailText, SpTextView footerText, View view) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
