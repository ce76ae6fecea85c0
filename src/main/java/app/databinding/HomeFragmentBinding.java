/*
 * Declares the view fields of a home screen's data binding: a bottom button, a cover image, a
 * content group, a carousel header, a list, a scroll view, a swipe-to-refresh container, tabs and
 * two texts. The class is abstract, so a subclass supplies the views through the constructor and
 * implements the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView;

public abstract class HomeFragmentBinding extends ViewDataBinding {
    public final SpButton bottomLeftButton;

    public final ConstraintLayout container;

    public final ImageView coverImage;

    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once.
     */
    public final Group groupContent;

    public final CarouselBannerAutoSlidingView headerView;

    public final RecyclerView recyclerView;

    public final NestedScrollView scrollView;

    /**
     * The pull-to-refresh container. Its refresh indicator is driven through this field.
     */
    public final SwipeRefreshLayout swipeRefresh;

    public final TabLayout tabLayout;

    public final SpTextView title;

    public final SpTextView txtSubTitle;

    /**
     * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed
     * fields.
     */
    public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SpButton bottomLeftButton, ConstraintLayout container, ImageView coverImage,
            Group groupContent, CarouselBannerAutoSlidingView headerView, RecyclerView recyclerView,
            NestedScrollView scrollView, SwipeRefreshLayout swipeRefresh, TabLayout tabLayout,
            SpTextView title, SpTextView txtSubTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLeftButton = bottomLeftButton;
        this.container = container;
        this.coverImage = coverImage;
        this.groupContent = groupContent;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.title = title;
        this.txtSubTitle = txtSubTitle;
    }

}
