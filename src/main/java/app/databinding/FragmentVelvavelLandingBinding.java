/*
 * View binding for a frame layout hosting a tab strip and a ViewPager2; the fields give direct
 * access to both, and getRoot returns the frame passed first to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class FragmentVelvavelLandingBinding implements ViewBinding {
    public final FrameLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FragmentVelvavelLandingBinding(FrameLayout frameLayout, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.root = frameLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }
}
