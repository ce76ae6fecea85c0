/*
 * Bundles eleven deferred actions into one Runnable: each constructor stores a target and a mode
 * code, and run() casts the target back and does that mode's work. The actions cover tooltip
 * display, resetting carousel and horizontal lists to their first item before impression checks, a
 * chart flag reset, view-model reloads, fragment callbacks, a network state update, and the
 * visibility check that PreDrawListener schedules. Mode 0 reads and clears state shared with
 * ViewVisibilityTracker, and its reset of the scheduled flag lets the next pre-draw queue another
 * check.
 */
package app.analytics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import shape.ShapeTooltip;

import java.lang.ref.WeakReference;

import sg.com.brilalor.spservices.core.ViewVisibilityTracker;
import sg.com.brilalor.spservices.domain.NetworkManager;
import sg.com.brilalor.spservices.fragment.tengah.TengahWifiScanFragment;
import sg.com.brilalor.spservices.fragment.webview.Base3dsFragment;
import sg.com.brilalor.spservices.fragment.webview.SecureWebViewFragment;
import sg.com.brilalor.spservices.viewmodel.ExploreViewModelV3;
import sg.com.brilalor.spservices.viewmodel.HomeViewModel;
import sg.com.brilalor.spservices.widget.CustomCombinedChart;
import sg.com.brilalor.spservices.widget.HorizontalRecyclerView;
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView;

public final class RunnableTask implements Runnable {
    public final Object target;
    /**
     * Set only by the constructors, from 0 to 10. It must match the target's type, because run()
     * casts without checking.
     */
    public final int mode;

    public RunnableTask(CarouselBannerAutoSlidingView carouselBannerAutoSlidingView) {
        mode = 9;
        target = carouselBannerAutoSlidingView;
    }

    public RunnableTask(HorizontalRecyclerView target) {
        mode = 8;
        this.target = target;
    }

    public RunnableTask(CustomCombinedChart target) {
        mode = 7;
        this.target = target;
    }

    public RunnableTask(HomeViewModel target) {
        mode = 6;
        this.target = target;
    }

    public RunnableTask(ExploreViewModelV3 target) {
        mode = 5;
        this.target = target;
    }

    public RunnableTask(SecureWebViewFragment target) {
        mode = 4;
        this.target = target;
    }

    public RunnableTask(Base3dsFragment target) {
        mode = 3;
        this.target = target;
    }

    public RunnableTask(TengahWifiScanFragment target) {
        this.target = target;
        mode = 2;
    }

    public RunnableTask(NetworkManager target) {
        this.target = target;
        mode = 1;
    }

    public RunnableTask(ViewVisibilityTracker target) {
        mode = 0;
        this.target = target;
    }
    public RunnableTask(ShapeTooltip target) {
        mode = 10;
        this.target = target;
    }

    @Override
    public final void run() {
        boolean isVisible;

        PopupWindow popupWindow;

        switch (mode) {
            case 10:
                ShapeTooltip shapeTooltip = (ShapeTooltip) this.target;

                // Show the popup while the anchor is on screen, otherwise dismiss it.
                ViewGroup viewGroup = shapeTooltip.anchor;
                isVisible = viewGroup != null && viewGroup.isShown();
                if (isVisible) {
                    popupWindow = shapeTooltip.popupWindow;
                    if (popupWindow != null) {
                        ViewGroup viewGroup2 = shapeTooltip.anchor;
                        int width = viewGroup2 != null ? viewGroup2.getWidth() : 0;
                        ViewGroup viewGroup3 = shapeTooltip.anchor;
                        // With gravity 0, the popup goes to window coordinates equal to the
                        // anchor's width and height. A null popup window means nothing is shown.
                        popupWindow.showAtLocation(viewGroup2, 0, width,
                                viewGroup3 != null ? viewGroup3.getHeight() : 0);

                    }
                } else {
                    shapeTooltip.dismiss();
                }
                return;


            case 9:
                CarouselBannerAutoSlidingView target = (CarouselBannerAutoSlidingView)
                        this.target;

                WeakReference weakReference = target.recyclerRef;
                RecyclerView recyclerView;
                // The recycler is held weakly. If it has been collected, scrolling is skipped but
                // postVisibleItemChecks still runs.
                if (weakReference != null && (
                        recyclerView = (RecyclerView) weakReference.get()) != null) {
                    recyclerView.scrollToPosition(0);
                }
                target.postVisibleItemChecks();
                return;
            case 8:
                HorizontalRecyclerView horizontalRecyclerView =
                        (HorizontalRecyclerView) this.target;

                WeakReference<RecyclerView> weakReferenceRecyclerViewTool = horizontalRecyclerView.selfRef;
                RecyclerView recyclerViewTool;
                if (weakReferenceRecyclerViewTool != null) {
                    recyclerViewTool = weakReferenceRecyclerViewTool.get();
                    if (recyclerViewTool != null) {
                        recyclerViewTool.scrollToPosition(0);
                    }
                }
                // Works as mode 9 does: scroll to the first item when the reference is live, then
                // always track impressions.
                horizontalRecyclerView.trackVisibleImpressions();
                return;
            case 7:
                CustomCombinedChart customCombinedChart = (CustomCombinedChart) this.target;

                customCombinedChart.isFirstTouch = true;
                return;
            case 6:
                HomeViewModel homeViewModel = (HomeViewModel) this.target;
                homeViewModel.updateExploreItems();
                return;
            case 5:
                ExploreViewModelV3 exploreViewModelV3 = (ExploreViewModelV3) this.target;
                exploreViewModelV3.loadItems();
                return;
            case 4:
                // Modes 2 to 4 call static methods on the fragment classes, passing the target as
                // the instance.
                SecureWebViewFragment.showLoadingFailedDialog((SecureWebViewFragment) this.target);
                return;
            case 3:
                Base3dsFragment.invokeCompleteAcsCallback((Base3dsFragment) this.target);
                return;
            case 2:
                TengahWifiScanFragment.rescanWifi((TengahWifiScanFragment) this.target);
                return;
            case 1:
                NetworkManager networkManager = (NetworkManager) this.target;

                // Reports the connection state as true on every run.
                networkManager.updateConnectionState(true);
                return;
            case 0:
                ViewVisibilityTracker viewVisibilityTracker = (ViewVisibilityTracker) this.target;

                // Sort tracked views by whether at least 50% of each is visible.
                for (View view : viewVisibilityTracker.shownViews) {
                    if (viewVisibilityTracker.scope.isVisible(view, 50)) {
                        viewVisibilityTracker.visibleViews.add(view);
                    } else {
                        viewVisibilityTracker.invisibleViews.add(view);
                    }
                }

                ViewVisibilityTracker.VisibilityListener visibilityListener = viewVisibilityTracker.listener;

                // The two lists are handed over as they are and cleared straight after, so a
                // listener that keeps them sees them empty and must copy what it needs.
                if (visibilityListener != null) visibilityListener.onVisibilityChanged(viewVisibilityTracker.visibleViews, viewVisibilityTracker.invisibleViews);


                viewVisibilityTracker.visibleViews.clear();
                viewVisibilityTracker.invisibleViews.clear();
                // scheduled is reset last, which lets PreDrawListener queue the next check. If the
                // listener throws, the flag stays true and no later check is scheduled.
                viewVisibilityTracker.scheduled = false;
                return;
        }
    }
}
