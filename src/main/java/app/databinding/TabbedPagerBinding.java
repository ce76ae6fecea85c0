/*
 * Provides typed access to a layout that pairs a ViewPager2 with a TabLayout, plus a static
 * inflate that builds it. inflate inflates the tabbed_pager layout and then finds the pager and
 * the tabs by id. It wraps them together with the root, which it casts to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import sg.com.brilalor.spservices.R;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  public TabbedPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent and attachToParent go straight to LayoutInflater, which decides where the inflated
    // tree is attached.
    View root = inflater.inflate(R.layout.tabbed_pager, parent, attachToParent);
    // The cast throws ClassCastException if the view returned by inflate is not a
    // ConstraintLayout.
    return new TabbedPagerBinding((ConstraintLayout) root, root.findViewById(R.id.viewPager),
        root.findViewById(R.id.tabLayout));
  }
}
