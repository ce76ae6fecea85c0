/*
 * Holds the views of a detail screen rooted at a NestedScrollView, with an included layout and a
 * nested StatusCardBinding carried as child bindings. The constructor is given fifteen views and
 * bindings but stores eleven. The content container, the separator image, the bottom container and
 * the separator text are not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class SpDetailScreenBinding implements androidx.viewbinding.ViewBinding {

  public final SpButton button;

  public final ImageView imageView;

  public final SpTextView titleText;

  public final SpTextView subtitleText;

  public final SpTextView descriptionText;

  public final SpTextView stepText;

  public final SpTextView availableUnitsText;

  /**
   * Child binding for an included layout; its own views are reached through it rather than through
   * this class.
   */
  public final AmiLayoutBinding includedLayout;

  public final SpTextView footerText;

  public final NestedScrollView scrollView;

  public final StatusCardBinding statusCard;

  public SpDetailScreenBinding(NestedScrollView scrollView, AmiLayoutBinding includedLayout,
      SpButton button, ConstraintLayout contentView, ImageView imageView, ImageView separator,
      FrameLayout bottomViews, StatusCardBinding statusCard, SpTextView titleText,
      SpTextView subtitleText, SpTextView descriptionText, SpTextView stepText,
      SpTextView availableUnitsText, SpTextView separatorText, SpTextView footerText) {
    this.scrollView = scrollView;
    this.includedLayout = includedLayout;
    this.button = button;
    this.imageView = imageView;
    this.statusCard = statusCard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.stepText = stepText;
    this.availableUnitsText = availableUnitsText;
    this.footerText = footerText;
  }

  @Override
  public View getRoot() {
    // The scroll view passed first to the constructor is the root handed back to callers.
    return scrollView;
  }
}
