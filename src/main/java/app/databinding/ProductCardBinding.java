/*
 * Holds a product card's CardView root with its image, title and description views, plus a type
 * code chosen by the caller. Both branches of the constructor store the same four views, and
 * getRoot returns the card root for every type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class ProductCardBinding implements ViewBinding {
  // Tells which layout this binding holds.
  public final int type;

  public final CardView rootView;

  public final ImageView imageView;

  public final SpTextView titleView;

  public final SpTextView descriptionView;

  public ProductCardBinding(CardView rootView, ImageView imageView,
      SpTextView titleView, SpTextView descriptionView, int type) {
    this.type = type;
    if (type != 1) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.titleView = titleView;
      this.descriptionView = descriptionView;
      return;
    }
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  /**
   * Returns rootView whatever type holds, so this method and getRoot agree for all values.
   */
  public CardView getCardRoot() {
    switch (type) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  public View getRoot() {
    switch (type) {
      case 0:
        return getCardRoot();
      default:
        return getCardRoot();
    }
  }
}
