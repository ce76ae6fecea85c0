/*
 * Holds the root, tab strip and pager of a tabbed layout, created either through the constructor
 * or by inflating the layout with inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class TabLayoutBinding implements ViewBinding {

    public final LinearLayout root;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    /**
     * The title view is accepted but not kept.
     */
    public TabLayoutBinding(LinearLayout root, ViewPager2 viewPager2, TabLayout tabLayout, SpTextView title) {
        this.root = root;
        this.viewPager = viewPager2;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates the Green Goals consumption tabs (layout_green_goals_tabs). */
    public static TabLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view to the parent only when asked. When
        // attachToParent is true, parent must not be null, or addView throws.
        View view = inflater.inflate(R.layout.layout_green_goals_tabs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The children are found with findViewById without any check, so a missing id leaves the
        // matching field null instead of failing here.
        return new TabLayoutBinding((LinearLayout) view, view.findViewById(R.id.viewPager),
                view.findViewById(R.id.tabLayout), view.findViewById(R.id.title));
    }
}
