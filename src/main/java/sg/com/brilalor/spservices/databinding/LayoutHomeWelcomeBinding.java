/*
 * Binds the home welcome layout: a ConstraintLayout root holding a charging container, its image
 * and two welcome cards. bind checks each of the four ids with require, in argument order, and
 * passes the typed views to the private constructor. A binding therefore exists only when every
 * view was found.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.widget.home.WelcomeCard;
import sg.com.brilalor.spservices.widget.home.WelcomeCardV2;

/**
 * The views of layout_home_welcome, the top of the home tab: the welcome card (or its second
 * version) and the charging indicator beside it.
 */
public final class LayoutHomeWelcomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout containerWelcomeCharging;

  public final ImageView imageCharging;

  public final WelcomeCard welcomeCard;

  public final WelcomeCardV2 welcomeCardV2;

  private LayoutHomeWelcomeBinding(ConstraintLayout rootView, FrameLayout containerWelcomeCharging,
      ImageView imageCharging, WelcomeCard welcomeCard, WelcomeCardV2 welcomeCardV2) {
    this.rootView = rootView;
    this.containerWelcomeCharging = containerWelcomeCharging;
    this.imageCharging = imageCharging;
    this.welcomeCard = welcomeCard;
    this.welcomeCardV2 = welcomeCardV2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutHomeWelcomeBinding bind(View rootView) {
    // Both welcomeCard and welcomeCardV2 are required. If containerWelcomeCharging is absent, the
    // exception names it before any later id is checked.
    return new LayoutHomeWelcomeBinding((ConstraintLayout) rootView,
        require(rootView, sg.com.brilalor.spservices.R.id.containerWelcomeCharging),
        require(rootView, sg.com.brilalor.spservices.R.id.imageCharging),
        require(rootView, sg.com.brilalor.spservices.R.id.welcomeCard),
        require(rootView, sg.com.brilalor.spservices.R.id.welcomeCardV2));
  }

  /**
   * T is inferred from the constructor parameter at each call. A view with the right id but a
   * different class therefore fails with ClassCastException at that call, not inside this method.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
