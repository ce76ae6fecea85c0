package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * containerView is not kept; only the root is stored.
 */
public final class FrameContainerBinding implements w5.a_2 {
  public final FrameLayout rootView;

  public FrameContainerBinding(FrameLayout rootView, FrameLayout containerView) {
    this.rootView = rootView;
  }

  @Override
  public View b() {
    return rootView;
  }

}
