/*
 * Builds typed handles to the home tab's views from an inflated root that must be a
 * BgSwipeRefreshLayout. bind looks up ten children in argument order, throwing
 * NullPointerException with the resource name of the first absent one, and builds the welcome
 * card's own binding from its included root. The root doubles as the swipe-to-refresh control, so
 * swipeRefresh and getRoot() are one object.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.BgSwipeRefreshLayout;
import sg.com.brilalor.spservices.widget.HomePlacementBannerView;
import sg.com.brilalor.spservices.widget.MaintenanceBannerCard;
import sg.com.brilalor.spservices.widget.PlacementsCarouselView;

/**
 * The views of fragment_home, the home tab: the welcome card, the shortcuts, the banner, the
 * usage chart, the air-con control, the placements carousel and the bottom section, in a
 * swipe-to-refresh scroll view.
 */
public final class FragmentHomeBinding implements ViewBinding {
  private final BgSwipeRefreshLayout rootView;

  public final FrameLayout containerBottom;

  public final FrameLayout containerChart;

  public final FrameLayout containerFcuControl;

  public final LinearLayout containerPlacements;

  public final HomePlacementBannerView homeBannerPlacement;

  public final LayoutHomeWelcomeBinding layoutWelcome;

  public final MaintenanceBannerCard maintenanceCard;

  public final PlacementsCarouselView placementCarouselView;

  public final RecyclerView recyclerViewShortcutItems;

  public final NestedScrollView scrollContainer;

  public final BgSwipeRefreshLayout swipeRefresh;

  /**
   * The constructor has no swipeRefresh parameter; that field is copied from rootView at the end.
   * Parameter order must match the argument order in bind exactly, because several parameters
   * share a type: swapping containerBottom and containerChart would still compile and bind the
   * wrong frames.
   */
  private FragmentHomeBinding(BgSwipeRefreshLayout rootView, FrameLayout containerBottom,
      FrameLayout containerChart, FrameLayout containerFcuControl, LinearLayout containerPlacements,
      HomePlacementBannerView homeBannerPlacement, LayoutHomeWelcomeBinding layoutWelcome,
      MaintenanceBannerCard maintenanceCard, PlacementsCarouselView placementCarouselView,
      RecyclerView recyclerViewShortcutItems, NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.containerBottom = containerBottom;
    this.containerChart = containerChart;
    this.containerFcuControl = containerFcuControl;
    this.containerPlacements = containerPlacements;
    this.homeBannerPlacement = homeBannerPlacement;
    this.layoutWelcome = layoutWelcome;
    this.maintenanceCard = maintenanceCard;
    this.placementCarouselView = placementCarouselView;
    this.recyclerViewShortcutItems = recyclerViewShortcutItems;
    this.scrollContainer = scrollContainer;
    this.swipeRefresh = rootView;
  }

  @Override
  public BgSwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeBinding bind(View rootView) {
    // The cast is the first argument and runs before any lookup, so a layout whose root is another
    // class fails with ClassCastException before any missing child is reported.
    return new FragmentHomeBinding((BgSwipeRefreshLayout) rootView,
        require(rootView, R.id.containerBottom),
        require(rootView, R.id.containerChart),
        require(rootView, R.id.containerFcuControl),
        require(rootView, R.id.containerPlacements),
        require(rootView, R.id.homeBannerPlacement),
        LayoutHomeWelcomeBinding.bind(require(rootView, R.id.layoutWelcome)),
        require(rootView, R.id.maintenanceCard),
        require(rootView, R.id.placementCarouselView),
        require(rootView, R.id.recyclerViewShortcutItems),
        require(rootView, R.id.scrollContainer));
  }

  /**
   * findChildViewById searches the root's children, not the root itself, so swipeRefresh cannot be
   * looked up here and is set from rootView instead.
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
