/*
 * Abstract data-binding base for an EV charging list screen, exposing its app bar, banner
 * carousel, search bar, filter card, status header, floating action button, clear-location icon,
 * maintenance banner, recycler view, swipe-to-refresh container, title texts and coordinator root
 * as public final fields. The current EvChargingListViewModelV2 lives in the mutable mViewModel
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2;
import sg.com.brilalor.spservices.widget.BgSwipeRefreshLayout;
import sg.com.brilalor.spservices.widget.MaintenanceBannerCard;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.eva.EvLandingHeader;
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView;

public abstract class EvChargingListBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final CarouselBannerAutoSlidingView adBanner;

    public final ConstraintLayout searchView;

    public final CoordinatorLayout viewMain;

    public final CardView cardViewFilter;

    public final EvLandingHeader statusInfo;

    public final FloatingActionButton fab;

    public final ImageView imageViewClearLocation;

    public final MaintenanceBannerCard maintenanceBanner;

    public final RecyclerView recyclerView;

    public final BgSwipeRefreshLayout swipeRefresh;

    public final SpTextView subtitleText;

    public final SpTextView titleText;

    /**
     * Not final and null until something assigns it, so code that reads it must handle null.
     */
    public EvChargingListViewModelV2 mViewModel;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding, then stores
     * thirteen of the given views; the parameter order differs from the field order, so callers
     * must follow the parameter list exactly.
     */
    public EvChargingListBinding(Object _bindingComponent, View _root, int _localFieldCount, CarouselBannerAutoSlidingView adBanner, AppBarLayout appBar, CardView cardViewFilter, FrameLayout headerContainer, FloatingActionButton fab, ImageView imageViewClearLocation, MaintenanceBannerCard maintenanceBanner, RecyclerView recyclerView, View divider, ConstraintLayout searchView, EvLandingHeader statusInfo, BgSwipeRefreshLayout swipeRefresh, SpTextView messageText, SpTextView emptyViewTextView, SpTextView titleText, SpTextView secondaryText, SpTextView subtitleText, CoordinatorLayout viewMain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.appBar = appBar;
        this.cardViewFilter = cardViewFilter;
        this.fab = fab;
        this.imageViewClearLocation = imageViewClearLocation;
        this.maintenanceBanner = maintenanceBanner;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.statusInfo = statusInfo;
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewMain = viewMain;
    }

}
