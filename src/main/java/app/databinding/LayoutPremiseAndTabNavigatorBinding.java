/*
 * View binding that holds the header's root ConstraintLayout, its image tab navigator and its
 * premise text view. It only stores the views handed to its constructor. getRoot narrows its
 * return type to ConstraintLayout so callers need no cast.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.ImageTabNavigatorView;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of the consumption chart's header (layoutPremiseAndTabNavigator): the premise
 * address and the utility tabs.
 */
public final class LayoutPremiseAndTabNavigatorBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageTabNavigatorView imageTabNavigator;

  @NonNull
  public final SpTextView textViewPremise;

  public LayoutPremiseAndTabNavigatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageTabNavigatorView imageTabNavigator, @NonNull SpTextView textViewPremise) {
    this.rootView = rootView;
    this.imageTabNavigator = imageTabNavigator;
    this.textViewPremise = textViewPremise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
