package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for {@code R.layout.layout_carousel_banner}: the carousel's list of banners.
 */
public final class LayoutCarouselBannerBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  /** Which carousel inflated it (0: the banner carousel, 1: the home hello bar). */
  public final int variant;

  public LayoutCarouselBannerBinding(LinearLayout rootView, RecyclerView recyclerView, int variant) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.variant = variant;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
