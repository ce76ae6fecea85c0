/*
 * Binds the resident payment layout's tab strip and page pager, for a root the caller has already
 * inflated.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import sg.com.brilalor.spservices.R;

/**
 * View binding of layout/fragment_tengah_resident_payment (TengahResidentPaymentFragment): the tabs
 * and the pager of their pages.
 */
public final class FragmentTengahResidentPaymentBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TabLayout tabNavigator;

    public final ViewPager2 contentViewPager;

    private FragmentTengahResidentPaymentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Both lookups are unchecked, so a field is null if its id is absent; a view of another
        // class under either id throws ClassCastException here.
        this.tabNavigator = rootView.findViewById(R.id.tabNavigator);
        this.contentViewPager = rootView.findViewById(R.id.contentViewPager);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTengahResidentPaymentBinding bind(View view) {
        // A root that is not a LinearLayout fails the cast.
        return new FragmentTengahResidentPaymentBinding((LinearLayout) view);
    }
}
