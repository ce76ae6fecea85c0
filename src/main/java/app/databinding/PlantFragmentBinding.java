/*
 * Binds the plant screen's views. inflate creates the layout with no parent, and bind fetches four
 * required children through require and passes them straight to the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import sg.com.brilalor.spservices.R;

/**
 * The views of fragment_plant: the plant card (its animation or picture), the level image and
 * the frame that holds the level header.
 */
public final class PlantFragmentBinding implements ViewBinding {
  private final View rootView;

  public final LottieAnimationView animationViewPlant;

  public final ImageView imageViewLevel;

  public final ViewGroup plantLayout;

  public final View viewMainPlant;

  private PlantFragmentBinding(View rootView, LottieAnimationView animationViewPlant,
      ImageView imageViewLevel, ViewGroup plantLayout, View viewMainPlant) {
    this.rootView = rootView;
    this.animationViewPlant = animationViewPlant;
    this.imageViewLevel = imageViewLevel;
    this.plantLayout = plantLayout;
    this.viewMainPlant = viewMainPlant;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PlantFragmentBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is attached to
    // nothing.
    return bind(inflater.inflate(R.layout.fragment_plant, null, false));
  }

  public static PlantFragmentBinding bind(View rootView) {
    // Arguments are evaluated left to right, so the first missing id in this order is the one
    // reported.
    return new PlantFragmentBinding(rootView,
        require(rootView, R.id.animationViewPlant),
        require(rootView, R.id.imageViewLevel),
        require(rootView, R.id.plantLayout),
        require(rootView, R.id.viewMainPlant));
  }

  /**
   * T is inferred from the constructor parameter each call fills, so a view of the wrong type
   * fails with a ClassCastException where it is passed in, not inside this method.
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
