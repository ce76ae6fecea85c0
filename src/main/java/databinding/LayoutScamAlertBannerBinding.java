/*
 * Holds the scam alert banner's views, which are handed in through the public constructor. No
 * lookup happens here, and getRoot returns the ConstraintLayout root as a plain View.
 */
package databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * A view binding for {@code R.layout.layout_scam_alert_banner}: the banner (the clickable
 * viewScamAlert), its description (topLeftShapeView) and its title (topRightShapeView).
 */
public final class LayoutScamAlertBannerBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final SpTextView topLeftShapeView;

  public final SpTextView topRightShapeView;

  public final ConstraintLayout viewScamAlert;

  /**
   * Stores the four views exactly as given, with no null or type check. If a caller passes the two
   * SpTextView arguments in each other's slot, the mix-up raises no error.
   */
  public LayoutScamAlertBannerBinding(ConstraintLayout rootView, SpTextView topLeftShapeView,
      SpTextView topRightShapeView, ConstraintLayout viewScamAlert) {
    this.rootView = rootView;
    this.topLeftShapeView = topLeftShapeView;
    this.topRightShapeView = topRightShapeView;
    this.viewScamAlert = viewScamAlert;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
