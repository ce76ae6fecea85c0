/*
 * Typed access to the plant levels screen: a pager with left and right arrows, and a guest log-in
 * prompt. It can inflate the layout itself or bind an existing root, and in both cases all six
 * children are looked up and must be present.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import sg.com.brilalor.spservices.R;

/**
 * The views of fragment_levels: the pager of plants with its arrows, and the log-in prompt shown
 * instead to a guest.
 */
public final class FragmentLevelsBinding implements ViewBinding {
  private final View rootView;

  public final View containerNonLogin;

  public final View containerViewPager;

  public final ImageView imageViewLeft;

  public final ImageView imageViewRight;

  public final TextView textViewLogIn;

  public final ViewPager2 viewPagerPlant;

  private FragmentLevelsBinding(View rootView, View containerNonLogin, View containerViewPager,
      ImageView imageViewLeft, ImageView imageViewRight, TextView textViewLogIn,
      ViewPager2 viewPagerPlant) {
    this.rootView = rootView;
    this.containerNonLogin = containerNonLogin;
    this.containerViewPager = containerViewPager;
    this.imageViewLeft = imageViewLeft;
    this.imageViewRight = imageViewRight;
    this.textViewLogIn = textViewLogIn;
    this.viewPagerPlant = viewPagerPlant;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentLevelsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so that root is the layout's own root, which bind needs.
    // Adding it to parent afterwards gives the same end state as inflating attached; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The two containers are typed as plain View, so either may be any view class. The arrows, label
   * and pager are cast at this call through require's inferred type.
   */
  public static FragmentLevelsBinding bind(View rootView) {
    return new FragmentLevelsBinding(rootView,
        require(rootView, R.id.containerNonLogin),
        require(rootView, R.id.containerViewPager),
        require(rootView, R.id.imageViewLeft),
        require(rootView, R.id.imageViewRight),
        require(rootView, R.id.textViewLogIn),
        require(rootView, R.id.viewPagerPlant));
  }

  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
