/*
 * Binding for two zoomable images; getRoot() returns firstImage, so secondImage is reachable only
 * through its field.
 */
package app.databinding;

import android.view.View;

import sg.com.brilalor.spservices.widget.TouchImageView;

public final class ZoomImageBinding implements androidx.viewbinding.ViewBinding {
  public final TouchImageView firstImage;
  public final TouchImageView secondImage;

  public ZoomImageBinding(TouchImageView firstImage, TouchImageView secondImage) {
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  public View getRoot() {
    return firstImage;
  }
}
