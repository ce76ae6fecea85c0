/*
 * One binding type serves two unrelated layouts, and the constructor used decides which half of
 * the fields is filled. The first takes the download header's views: update button, groups,
 * progress bar and texts. The second takes the landing header's views: map, scan and usage areas,
 * guideline, red dot, warning icon and footer. The root is common to both, so callers must know
 * which constructor built an instance before reading any other field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding shared by several layouts: the meter scan's model download header
 * (layout/layout_meter_scan_download, made by MeterScanFragmentBindingInflater), and the EV
 * landing header (layout/layout_ev_landing_header, made by EvLandingHeader). The fields of the
 * other layout are null.
 */
public final class EvLandingHeaderBinding implements ViewBinding {
  /**
   * The only field that both constructors set from an argument.
   */
  private final ConstraintLayout rootView;
  public final SpButton buttonAppUpdate;
  public final Group groupAppOutdated;
  public final Group groupProgressBar;
  public final ProgressBar progressBarPercentage;
  public final SpTextView textViewAppOutdated;
  public final SpTextView textViewDownloading;
  public final SpTextView textViewGuide;
  public final SpTextView textViewPercentage;
  public final View footerView;
  public final ConstraintLayout mapView;
  public final ImageView redDot;
  public final ConstraintLayout scanView;
  public final Guideline usageGuideLine;
  public final SpTextView usageText;
  public final ConstraintLayout usageView;
  public final ImageView warningIV;

  /**
   * Fills the download header's fields from its arguments and sets each landing header field to
   * null, since every final field must be assigned in each constructor.
   */
  public EvLandingHeaderBinding(ConstraintLayout rootView, SpButton buttonAppUpdate, Group groupAppOutdated,
      Group groupProgressBar, ProgressBar progressBarPercentage, SpTextView textViewAppOutdated,
      SpTextView textViewDownloading, SpTextView textViewGuide, SpTextView textViewPercentage) {
    this.rootView = rootView;
    this.buttonAppUpdate = buttonAppUpdate;
    this.groupAppOutdated = groupAppOutdated;
    this.groupProgressBar = groupProgressBar;
    this.progressBarPercentage = progressBarPercentage;
    this.textViewAppOutdated = textViewAppOutdated;
    this.textViewDownloading = textViewDownloading;
    this.textViewGuide = textViewGuide;
    this.textViewPercentage = textViewPercentage;
    this.footerView = null;
    this.mapView = null;
    this.redDot = null;
    this.scanView = null;
    this.usageGuideLine = null;
    this.usageText = null;
    this.usageView = null;
    this.warningIV = null;
  }

  /**
   * Mirror of the first constructor; both take nine parameters, and the compiler picks between
   * them by argument types.
   */
  public EvLandingHeaderBinding(ConstraintLayout rootView, View footerView, ConstraintLayout mapView,
      ImageView redDot, ConstraintLayout scanView, Guideline usageGuideLine, SpTextView usageText,
      ConstraintLayout usageView, ImageView warningIV) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.mapView = mapView;
    this.redDot = redDot;
    this.scanView = scanView;
    this.usageGuideLine = usageGuideLine;
    this.usageText = usageText;
    this.usageView = usageView;
    this.warningIV = warningIV;
    this.buttonAppUpdate = null;
    this.groupAppOutdated = null;
    this.groupProgressBar = null;
    this.progressBarPercentage = null;
    this.textViewAppOutdated = null;
    this.textViewDownloading = null;
    this.textViewGuide = null;
    this.textViewPercentage = null;
  }

  /**
   * Returns the same root whichever constructor built the instance.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
