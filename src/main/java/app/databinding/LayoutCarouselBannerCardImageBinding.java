/*
 * Inflates a carousel card that shows only an image and binds that image. It fails with a
 * NullPointerException naming the ID if the layout has none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

/**
 * A view binding for {@code R.layout.layout_carousel_banner_card_image}.
 */
public final class LayoutCarouselBannerCardImageBinding implements ViewBinding {

  private final android.widget.FrameLayout rootView;

  public final android.widget.ImageView imageView;

  public LayoutCarouselBannerCardImageBinding(android.widget.FrameLayout rootView, android.widget.ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutCarouselBannerCardImageBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated detached and added by hand, so a true attachToParent needs a non-null
    // parent. The card stays attached even when the image lookup fails.
    View root = inflater.inflate(R.layout.layout_carousel_banner_card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    android.widget.ImageView imageView = ViewBindings.findChildViewById(root, R.id.imageView);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.imageView));
    }
    // The root must be a FrameLayout, unlike the LinearLayout root of the title-and-subtitle card.
    // Any other root type throws ClassCastException here.
    return new LayoutCarouselBannerCardImageBinding((android.widget.FrameLayout) root, imageView);
  }
}
