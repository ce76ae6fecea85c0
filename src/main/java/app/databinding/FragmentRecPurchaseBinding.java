/*
 * Holds the views of a purchase screen as final references, so callers reach each view directly
 * without looking it up again. The public constructor only stores what it is given. No lookup,
 * null check or cast happens here, so whoever builds the binding must pass views from the same
 * inflated layout, with its ConstraintLayout root. Three members are themselves bindings of
 * included layouts: layoutBottomBar, sliderCard and warningCard. Their views are reached one level
 * down, through those bindings' own fields. getRoot hands back the stored root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The green credits purchase screen (R.layout.fragment_rec_purchase); built by RecPurchaseBindingInflater.
 */
public final class FragmentRecPurchaseBinding implements ViewBinding {

  /**
   * The layout's root, kept private and reachable only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final View bottomBarBorder;
  public final ImageView imageViewChevronDown;
  public final AppCompatImageView imageViewPlayVideo;
  public final ImageView imageViewSpotlight;
  public final StatusCardBinding layoutBottomBar;
  public final FrameLayout layoutOverlapBanner;
  public final ConstraintLayout layoutSelectedProject;
  public final SpTextView learnAboutProject;
  public final NestedScrollView scrollView;
  public final LayoutSliderCardBinding sliderCard;
  public final SpTextView textViewBlockSizeMessage;
  public final SpTextView textViewMyGreenCredits;
  public final SpTextView textViewSelectProject;
  public final SpTextView textViewSelectedProject;
  public final SpTextView viewMyCerts;
  public final MaintenanceBannerBinding warningCard;

  /**
   * Takes every view as already found. A null passed here is stored as it is and fails only when a
   * caller later uses that field.
   */
  public FragmentRecPurchaseBinding(ConstraintLayout rootView,
      View bottomBarBorder,
      ImageView imageViewChevronDown,
      AppCompatImageView imageViewPlayVideo,
      ImageView imageViewSpotlight,
      StatusCardBinding layoutBottomBar,
      FrameLayout layoutOverlapBanner,
      ConstraintLayout layoutSelectedProject,
      SpTextView learnAboutProject,
      NestedScrollView scrollView,
      LayoutSliderCardBinding sliderCard,
      SpTextView textViewBlockSizeMessage,
      SpTextView textViewMyGreenCredits,
      SpTextView textViewSelectProject,
      SpTextView textViewSelectedProject,
      SpTextView viewMyCerts,
      MaintenanceBannerBinding warningCard) {
    this.rootView = rootView;
    this.bottomBarBorder = bottomBarBorder;
    this.imageViewChevronDown = imageViewChevronDown;
    this.imageViewPlayVideo = imageViewPlayVideo;
    this.imageViewSpotlight = imageViewSpotlight;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutOverlapBanner = layoutOverlapBanner;
    this.layoutSelectedProject = layoutSelectedProject;
    this.learnAboutProject = learnAboutProject;
    this.scrollView = scrollView;
    this.sliderCard = sliderCard;
    this.textViewBlockSizeMessage = textViewBlockSizeMessage;
    this.textViewMyGreenCredits = textViewMyGreenCredits;
    this.textViewSelectProject = textViewSelectProject;
    this.textViewSelectedProject = textViewSelectedProject;
    this.viewMyCerts = viewMyCerts;
    this.warningCard = warningCard;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
   * constraint-specific methods.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
