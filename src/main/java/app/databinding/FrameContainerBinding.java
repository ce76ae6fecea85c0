/*
 * Wraps a FrameLayout root for view binding; the constructor keeps the root and ignores
 * containerView, so getRoot gives the only access.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameContainerBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public FrameContainerBinding(FrameLayout rootView, FrameLayout containerView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
