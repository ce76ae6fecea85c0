/*
 * Holds the views of one of two layouts behind a single type, and records in mode which
 * constructor built it: the first constructor sets 1 and the second sets 0. Several fields are
 * typed Object because the two constructors pass different types into them. For example,
 * subscriptionInfo is a LinearLayout in mode 1 and a ConstraintLayout in mode 0, and thirdSection
 * is a View in mode 1 but a ResourceTextBinder in mode 0. Callers must check mode before casting
 * those fields. getRoot() goes through getRootLayout(), and both return rootLayout in either mode.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.payment.ui.ResourceTextBinder;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class ConstraintBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Set to 1 by the first constructor and 0 by the second; it is final, so a binding never changes
   * mode after construction.
   */
  public final int mode;
  public final ConstraintLayout rootLayout;
  public final Object subscriptionInfo;
  public final ImageView iconFirst;
  public final ImageView iconSecond;
  public final ImageView iconThird;
  public final Object infoButton;
  public final SpTextView titleText;
  public final SpTextView valueText;
  public final SpTextView detailText;
  public final SpTextView footerText;
  public final Object firstSection;
  public final Object secondSection;
  public final Object thirdSection;

  public ConstraintBinding(ConstraintLayout rootLayout, LinearLayout subscriptionInfo, ImageView iconFirst,
      ImageView iconSecond, ImageView iconThird, ImageView infoButton, SpTextView titleText,
      SpTextView valueText, SpTextView detailText, SpTextView footerText, View firstSection,
      View secondSection, View thirdSection) {
    this.mode = 1;
    this.rootLayout = rootLayout;
    this.subscriptionInfo = subscriptionInfo;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.infoButton = infoButton;
    this.titleText = titleText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
  }

  /**
   * The case 0 branch and the fall-through both return rootLayout, so the result does not depend
   * on mode.
   */
  public ConstraintLayout getRootLayout() {
    int i = this.mode;
    switch (i) {
      case 0:
        return rootLayout;
    }

    return rootLayout;
  }

  @Override
  public View getRoot() {
    int i = this.mode;
    switch (i) {
      case 0:
        return getRootLayout();
    }

    return getRootLayout();
  }

  /**
   * Parameters arrive in a different order from the first constructor; each one is matched to its
   * field by name, not by position.
   */
  public ConstraintBinding(ConstraintLayout rootLayout,
      SpButton infoButton,
      SpButton firstSection,
      FrameLayout secondSection,
      ImageView iconFirst,
      ImageView iconSecond,
      ImageView iconThird,
      ConstraintLayout subscriptionInfo,
      ResourceTextBinder thirdSection,
      SpTextView titleText,
      SpTextView valueText,
      SpTextView detailText,
      SpTextView footerText) {
    this.mode = 0;
    this.rootLayout = rootLayout;
    this.infoButton = infoButton;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.subscriptionInfo = subscriptionInfo;
    this.thirdSection = thirdSection;
    this.titleText = titleText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.footerText = footerText;
  }
}
