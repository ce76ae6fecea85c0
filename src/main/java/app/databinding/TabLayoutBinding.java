package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding for a tab screen. getRoot returns the LinearLayout passed in, and the pager and
 * tabs are exposed directly.
 */
public final class TabLayoutBinding implements ViewBinding {

    public final LinearLayout root;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public TabLayoutBinding(LinearLayout root, ViewPager2 viewPager2, TabLayout tabLayout, SpTextView title) {
        this.root = root;
        this.viewPager = viewPager2;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
