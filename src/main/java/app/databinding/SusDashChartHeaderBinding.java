/*
 * Exposes the root and the single button of a chart header layout so a screen can attach a click
 * handler without an id lookup. The guideline, rotating image and two title texts passed to the
 * constructor are not kept as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class SusDashChartHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SpButton button;

  public SusDashChartHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull SpButton button,
      @NonNull Guideline middleGuideline, @NonNull ImageView rotateImageView,
      @NonNull SpTextView title, @NonNull SpTextView titleTips) {
    // getRoot returns this root, which is the view to add to a parent.
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
