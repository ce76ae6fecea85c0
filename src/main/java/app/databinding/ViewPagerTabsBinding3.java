/*
 * View binding for a layout with a ViewPager2 and a TabLayout; it stores the three views as given
 * and returns the layout as its root.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ViewPagerTabsBinding3 implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout root;
   public final ViewPager2 pager;
   public final TabLayout readersPagerTabs;

   public ViewPagerTabsBinding3(ConstraintLayout root, ViewPager2 pager, TabLayout readersPagerTabs) {
      this.root = root;
      this.pager = pager;
      this.readersPagerTabs = readersPagerTabs;
   }

   @Override
   public View getRoot() {
      // Returns the layout passed to the constructor.
      return this.root;
   }
}
