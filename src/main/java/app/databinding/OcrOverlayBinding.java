/*
 * Holds the views of the meter photo scan screen as they are given to the public constructor, and
 * does no view lookup or checks of its own. getRoot returns the outer ConstraintLayout.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.ocr.OverlayView;

/**
 * View binding of layout/fragment_meter_photo_scan, made by MeterPhotoScanFragment: the photo,
 * the detection overlay over it and the bottom bar.
 */
public final class OcrOverlayBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * An inner ConstraintLayout, separate from rootView; getRoot never returns this one.
   */
  public final ConstraintLayout constraintLayout;
  public final ImageView imageViewEnterMeter;
  public final ImageView imageViewPreview;
  public final ImageView imageViewSelectPhotos;
  public final ImageView imageViewToggleFlash;
  public final LinearLayout layoutSelectEnterMeter;
  public final LinearLayout layoutSelectPhotos;
  public final LinearLayout layoutToggleFlash;
  public final SpTextView textViewEnterMeter;
  public final SpTextView textViewSelectPhotos;
  public final SpTextView textViewToggleFlash;
  public final OverlayView trackingOverlay;

  /**
   * Stores its thirteen arguments by position. Four are ImageViews, three are LinearLayouts and
   * three are SpTextViews, so swapping two of the same type still compiles but binds the wrong
   * view.
   */
  public OcrOverlayBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout, ImageView imageViewEnterMeter,
      ImageView imageViewPreview, ImageView imageViewSelectPhotos, ImageView imageViewToggleFlash,
      LinearLayout layoutSelectEnterMeter, LinearLayout layoutSelectPhotos, LinearLayout layoutToggleFlash,
      SpTextView textViewEnterMeter, SpTextView textViewSelectPhotos, SpTextView textViewToggleFlash,
      OverlayView trackingOverlay) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageViewEnterMeter = imageViewEnterMeter;
    this.imageViewPreview = imageViewPreview;
    this.imageViewSelectPhotos = imageViewSelectPhotos;
    this.imageViewToggleFlash = imageViewToggleFlash;
    this.layoutSelectEnterMeter = layoutSelectEnterMeter;
    this.layoutSelectPhotos = layoutSelectPhotos;
    this.layoutToggleFlash = layoutToggleFlash;
    this.textViewEnterMeter = textViewEnterMeter;
    this.textViewSelectPhotos = textViewSelectPhotos;
    this.textViewToggleFlash = textViewToggleFlash;
    this.trackingOverlay = trackingOverlay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
