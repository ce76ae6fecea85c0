/*
 * Pairs a FrameLayout root with the binding of the placeholder layout inside it. The constructor
 * stores both as given, and getRoot returns the frame.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.databinding.LayoutServicesPlaceholderBinding;

/**
 * View binding of layout/fragment_other_service_link_utilities: a frame around the services
 * placeholder (OtherServiceLinkUtilitiesFragment binds it itself).
 */
public final class FrameLayoutBinding implements ViewBinding {

  private final FrameLayout rootView;

  /**
   * Nested binding, so the placeholder's views are reached through this binding's own fields.
   */
  public final LayoutServicesPlaceholderBinding layoutServicePlaceholder;

  public FrameLayoutBinding(FrameLayout rootView, LayoutServicesPlaceholderBinding layoutServicePlaceholder) {
    this.rootView = rootView;
    this.layoutServicePlaceholder = layoutServicePlaceholder;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
