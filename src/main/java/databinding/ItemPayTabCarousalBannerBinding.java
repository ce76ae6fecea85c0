/*
 * Binds item_pay_tab_carousal_banner, whose root view is the whole row. bind does no child
 * lookups, so it cannot fail on a missing id; it stores the same root in view and secondaryView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
/**
 * A view binding for {@code R.layout.item_pay_tab_carousal_banner}: its root and the views the pay tab's row binds.
 */
public final class ItemPayTabCarousalBannerBinding implements ViewBinding {

  /**
   * Returned by getRoot; the same object as secondaryView.
   */
  public final android.view.View view;

  /** The carousel itself: the row is the carousel view. */
  public final android.view.View secondaryView;

  public ItemPayTabCarousalBannerBinding(android.view.View view) {
    this.view = view;
    this.secondaryView = view;
  }

  @Override
  public android.view.View getRoot() {
    return view;
  }

  public static ItemPayTabCarousalBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPayTabCarousalBannerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's root rather than parent.
    View root = inflater.inflate(R.layout.item_pay_tab_carousal_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPayTabCarousalBannerBinding bind(View root) {
    // The cast to View changes nothing, so any inflated root is accepted.
    return new ItemPayTabCarousalBannerBinding((android.view.View) root);
  }
}
