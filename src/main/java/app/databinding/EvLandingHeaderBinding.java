package app.databinding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding shared by several layouts; this variant is the meter scan's model download header
 * (layout/layout_meter_scan_download, made by MeterScanFragmentBindingInflater).
 */
public final class EvLandingHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final SpButton buttonAppUpdate;
  public final Group groupAppOutdated;
  public final Group groupProgressBar;
  public final ProgressBar progressBarPercentage;
  public final SpTextView textViewAppOutdated;
  public final SpTextView textViewDownloading;
  public final SpTextView textViewGuide;
  public final SpTextView textViewPercentage;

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
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
