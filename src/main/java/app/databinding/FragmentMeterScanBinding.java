/*
 * Holds the views of the meter-scan screen, passed in already found by the caller and kept as
 * final public fields; getRoot returns the layout root. Two fields hold bindings of included
 * layouts rather than views: the camera-permission panel and the header.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.CameraWindowView;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.ocr.OverlayView;

/**
 * View binding of layout/fragment_meter_scan, made by MeterScanFragmentBindingInflater: the camera
 * preview with its window, the permission panel, the model download header and the bottom bar.
 */
public final class FragmentMeterScanBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * Held as the included layout's binding, not as a view; its views are reached through this
   * object.
   */
  public final ItemStateBinding cameraPermissionInstructionContainer;
  public final ConstraintLayout constraintLayout;
  /**
   * Guidelines draw nothing; other views are positioned against them in the ConstraintLayout.
   */
  public final Guideline guidelineBottom;
  public final Guideline guidelineTop;
  public final ImageView imageViewEnterMeter;
  public final ImageView imageViewPreview;
  public final ImageView imageViewSelectPhotos;
  public final ImageView imageViewToggleFlash;
  public final EvLandingHeaderBinding indicatorContainer;
  public final LinearLayout layoutSelectEnterMeter;
  public final LinearLayout layoutSelectPhotos;
  public final LinearLayout layoutToggleFlash;
  public final PreviewView previewView;
  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once, so
   * changing it shows or hides them together.
   */
  public final Group scanEnabledView;
  public final SpTextView textViewDescription;
  public final SpTextView textViewEnterMeter;
  public final SpTextView textViewSelectPhotos;
  public final SpTextView textViewToggleFlash;
  public final OverlayView trackingOverlay;
  public final CameraWindowView viewWindow;

  /**
   * Each argument is stored as given, with no lookup or null check here; constraintLayout arrives
   * as a plain View and is cast below, so a view of another class fails with ClassCastException
   * when the binding is built.
   */
  public FragmentMeterScanBinding(ConstraintLayout rootView, ItemStateBinding cameraPermissionInstructionContainer,
      View constraintLayout, Guideline guidelineBottom, Guideline guidelineTop, ImageView imageViewEnterMeter,
      ImageView imageViewPreview, ImageView imageViewSelectPhotos, ImageView imageViewToggleFlash,
      EvLandingHeaderBinding indicatorContainer, LinearLayout layoutSelectEnterMeter, LinearLayout layoutSelectPhotos,
      LinearLayout layoutToggleFlash, PreviewView previewView, Group scanEnabledView, SpTextView textViewDescription,
      SpTextView textViewEnterMeter, SpTextView textViewSelectPhotos, SpTextView textViewToggleFlash,
      OverlayView trackingOverlay, CameraWindowView viewWindow) {
    this.rootView = rootView;
    this.cameraPermissionInstructionContainer = cameraPermissionInstructionContainer;
    this.constraintLayout = (ConstraintLayout) constraintLayout;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.imageViewEnterMeter = imageViewEnterMeter;
    this.imageViewPreview = imageViewPreview;
    this.imageViewSelectPhotos = imageViewSelectPhotos;
    this.imageViewToggleFlash = imageViewToggleFlash;
    this.indicatorContainer = indicatorContainer;
    this.layoutSelectEnterMeter = layoutSelectEnterMeter;
    this.layoutSelectPhotos = layoutSelectPhotos;
    this.layoutToggleFlash = layoutToggleFlash;
    this.previewView = previewView;
    this.scanEnabledView = scanEnabledView;
    this.textViewDescription = textViewDescription;
    this.textViewEnterMeter = textViewEnterMeter;
    this.textViewSelectPhotos = textViewSelectPhotos;
    this.textViewToggleFlash = textViewToggleFlash;
    this.trackingOverlay = trackingOverlay;
    this.viewWindow = viewWindow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
