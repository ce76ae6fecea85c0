/*
 * Inflates one carousel banner card and binds its image, title and subtitle. Each view is looked
 * up and null-checked in turn inside inflate, so the first one missing from the layout ends
 * binding with a NullPointerException naming it. There is no separate bind for a card inflated
 * elsewhere.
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
 * A view binding for {@code R.layout.layout_carousel_banner_card}.
 */
public final class LayoutCarouselBannerCardBinding implements ViewBinding {

  private final android.widget.LinearLayout rootView;

  public final android.widget.ImageView imageView;

  public final sg.com.brilalor.spservices.widget.SpTextView textViewTitle;

  public final sg.com.brilalor.spservices.widget.SpTextView textViewSubtitle;

  public LayoutCarouselBannerCardBinding(android.widget.LinearLayout rootView, android.widget.ImageView imageView, sg.com.brilalor.spservices.widget.SpTextView textViewTitle, sg.com.brilalor.spservices.widget.SpTextView textViewSubtitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewTitle = textViewTitle;
    this.textViewSubtitle = textViewSubtitle;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutCarouselBannerCardBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated detached and added by hand, so a true attachToParent needs a non-null
    // parent. Adding comes before the lookups, so the card stays in the parent even if a lookup
    // then throws.
    View root = inflater.inflate(R.layout.layout_carousel_banner_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    android.widget.ImageView imageView = ViewBindings.findChildViewById(root, R.id.imageView);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.imageView));
    }
    // This is reached only after the image was found, so a message naming textViewTitle means the
    // image was present.
    sg.com.brilalor.spservices.widget.SpTextView textViewTitle = ViewBindings.findChildViewById(root, R.id.textViewTitle);
    if (textViewTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.textViewTitle));
    }
    sg.com.brilalor.spservices.widget.SpTextView textViewSubtitle = ViewBindings.findChildViewById(root, R.id.textViewSubtitle);
    if (textViewSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.textViewSubtitle));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException after all three
    // lookups have succeeded.
    return new LayoutCarouselBannerCardBinding((android.widget.LinearLayout) root, imageView, textViewTitle, textViewSubtitle);
  }
}
