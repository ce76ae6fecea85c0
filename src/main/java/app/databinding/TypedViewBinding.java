/*
 * Covers several layouts with one binding class: each constructor records a type code, a root view
 * and two children held as Object. getRoot switches on the code and delegates to getLinearRoot,
 * getCardRoot, getConstraintRoot or getRelativeRoot, each of which casts rootView to its own
 * class. Type 10 is cast to FrameLayout directly. Callers must cast viewBanner and viewCta
 * according to the code, since their classes differ from one constructor to the next.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.ChargingTypeInfo;
import sg.com.brilalor.spservices.widget.HorizontalRecyclerView;
import sg.com.brilalor.spservices.widget.ImageTabNavigatorView;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView;

public final class TypedViewBinding implements ViewBinding {
  // Tells which layout this binding holds, and so the type of the root view.
  public final int type;

  public final Object rootView;

  /**
   * Its class depends on type: for example an SpTextView for type 9, a
   * CarouselBannerAutoSlidingView for type 5 and a plain View for type 1.
   */
  public final Object viewBanner;

  /**
   * Can hold a nested binding rather than a view: type 3 stores a ListHeaderBinding here.
   */
  public final Object viewCta;

  public TypedViewBinding(FrameLayout rootView, SpTextView viewBanner, SpTextView viewCta) {
    type = 10;
    this.rootView = rootView;
    this.viewBanner = viewBanner;
    this.viewCta = viewCta;
  }

  /**
   * The switch does not guard the cast, so it holds only for codes 0, 1, 5 and 6, whose
   * constructors take a LinearLayout root.
   */
  public LinearLayout getLinearRoot() {
    switch (type) {
      case 0:
        return (LinearLayout) rootView;
      case 1:
        return (LinearLayout) rootView;
      case 5:
        return (LinearLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  @Override
  public View getRoot() {
    switch (type) {
      case 0:
        return getLinearRoot();
      case 1:
        return getLinearRoot();
      case 2:
        return getCardRoot();
      case 3:
        return getConstraintRoot();
      case 4:
        return getRelativeRoot();
      case 5:
        return getLinearRoot();
      case 6:
        return getLinearRoot();
      case 7:
        return getCardRoot();
      case 8:
        return getConstraintRoot();
      case 9:
        return getRelativeRoot();
      case 10:
        return (FrameLayout) rootView;
      // Type 11, from the RecyclerView constructor, reaches this branch and resolves to its
      // ConstraintLayout root.
      default:
        return getConstraintRoot();
    }
  }

  /**
   * Holds for code 9, whose constructor takes a RelativeLayout root.
   */
  public RelativeLayout getRelativeRoot() {
    switch (type) {
      case 4:
        return (RelativeLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }

  /**
   * Holds for codes 2 and 7, both built from a CardView root.
   */
  public CardView getCardRoot() {
    switch (type) {
      case 2:
        return (CardView) rootView;
      default:
        return (CardView) rootView;
    }
  }

  /**
   * Holds for codes 3, 8 and 11, each built from a ConstraintLayout root.
   */
  public ConstraintLayout getConstraintRoot() {
    switch (type) {
      case 3:
        return (ConstraintLayout) rootView;
      case 8:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  public TypedViewBinding(LinearLayout rootView, ChargingTypeInfo viewCta, View viewBanner) {
    type = 1;
    this.rootView = rootView;
    this.viewCta = viewCta;
    this.viewBanner = viewBanner;
  }

  public TypedViewBinding(LinearLayout rootView, SpTextView viewBanner, LinearLayout viewCta) {
    type = 0;
    this.rootView = rootView;
    this.viewBanner = viewBanner;
    this.viewCta = viewCta;
  }

  /**
   * Takes viewCta before viewBanner, unlike the FrameLayout constructor; here viewBanner is a
   * CardView.
   */
  public TypedViewBinding(CardView rootView, ImageView viewCta, CardView viewBanner) {
    type = 7;
    this.rootView = rootView;
    this.viewCta = viewCta;
    this.viewBanner = viewBanner;
  }

  public TypedViewBinding(LinearLayout rootView, ImageView viewCta, SpTextView viewBanner) {
    type = 6;
    this.rootView = rootView;
    this.viewCta = viewCta;
    this.viewBanner = viewBanner;
  }

  public TypedViewBinding(LinearLayout rootView, CarouselBannerAutoSlidingView viewBanner,
      LinearLayout viewCta) {
    type = 5;
    this.rootView = rootView;
    this.viewBanner = viewBanner;
    this.viewCta = viewCta;
  }

  public TypedViewBinding(RelativeLayout rootView, SpTextView viewBanner, SpEditText viewCta) {
    type = 9;
    this.rootView = rootView;
    this.viewBanner = viewBanner;
    this.viewCta = viewCta;
  }

  public TypedViewBinding(CardView rootView, ImageView viewCta, SpTextView viewBanner) {
    type = 2;
    this.rootView = rootView;
    this.viewCta = viewCta;
    this.viewBanner = viewBanner;
  }

  public TypedViewBinding(ConstraintLayout rootView, RecyclerView viewCta, SpTextView viewBanner) {
    type = 11;
    this.rootView = rootView;
    this.viewCta = viewCta;
    this.viewBanner = viewBanner;
  }

  public TypedViewBinding(ConstraintLayout rootView, ImageTabNavigatorView viewCta,
      SpTextView viewBanner) {
    type = 8;
    this.rootView = rootView;
    this.viewCta = viewCta;
    this.viewBanner = viewBanner;
  }

  public TypedViewBinding(ConstraintLayout rootView, ListHeaderBinding viewCta,
      HorizontalRecyclerView viewBanner) {
    type = 3;
    this.rootView = rootView;
    this.viewCta = viewCta;
    this.viewBanner = viewBanner;
  }
}
