/*
 * Holds one introduction page's root, picture, title and description text. It has no bind or
 * inflate: the caller finds the views and passes them in. rootView is public as well as returned
 * by getRoot, which types it as View.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of fragment_introduction that IntroductionFragment looks up: one page's picture, title
 * and description.
 */
public final class FragmentIntroductionBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ImageView imageViewGuideline;
  public final SpTextView textViewEnergyInsights;
  public final SpTextView textViewTitle;

  /**
   * The arguments are stored as given, without checks.
   */
  public FragmentIntroductionBinding(ConstraintLayout rootView, ImageView imageViewGuideline,
      SpTextView textViewEnergyInsights, SpTextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewGuideline = imageViewGuideline;
    this.textViewEnergyInsights = textViewEnergyInsights;
    this.textViewTitle = textViewTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
