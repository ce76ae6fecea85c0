/*
 * Runs layout-time work just before a view tree draws, with the constructor's argument type
 * setting the mode. A visibility tracker gets at most one pending visibility check; a hello-bar
 * slider has its list's height set to its first item's and is then shown. Mode 0 shares the
 * tracker's scheduled flag and cached runnable with RunnableTask, which clears the flag after its
 * check. Both branches return true, so the frame draws.
 */
package app.analytics;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import databinding.HelloBarBinding;
import app.util.ViewUtils;

import sg.com.brilalor.spservices.core.ViewVisibilityTracker;
import sg.com.brilalor.spservices.widget.home.HelloBarAutoSlidingView;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    public final Object target;

    public PreDrawListener(ViewVisibilityTracker target) {
        this.mode = 0;
        this.target = target;
    }

    public PreDrawListener(HelloBarAutoSlidingView target) {
        this.mode = 1;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        View layoutHelloBarItem;
        switch (mode) {
            case 0:
                ViewVisibilityTracker target = (ViewVisibilityTracker) this.target;

                // Schedule a single delayed visibility check.
                if (!target.scheduled) {
                    // The runnable is built once and reused. scheduled stays true until
                    // RunnableTask's mode 0 resets it, so pre-draws within the 100 ms window queue
                    // no more checks.
                    if (target.pendingCheck == null) target.pendingCheck = new RunnableTask(target);

                    target.scheduled = true;
                    Runnable runnable = target.pendingCheck;
                    if (runnable != null) target.taskExecutor.schedule(runnable, 100L);
                }
                return true;
            default:
                HelloBarAutoSlidingView slidingView = (HelloBarAutoSlidingView) this.target;

                slidingView.removePreDrawListener();
                HelloBarBinding binding = slidingView.binding;
                RecyclerView.LayoutManager layoutManager = binding.recyclerViewHomeHelloBar.getLayoutManager();
                // The height comes from the view that s(0) returns; with no layout manager or no
                // such view it falls back to 0.
                if (layoutManager != null) {
                    layoutHelloBarItem = layoutManager.s(0);
                } else {
                    layoutHelloBarItem = null;
                }

                int layoutHelloBarItemHeight = 0;
                if (layoutHelloBarItem != null) {
                    layoutHelloBarItemHeight = layoutHelloBarItem.getMeasuredHeight();
                }

                HelloBarBinding binding2 = slidingView.binding;
                RecyclerView recyclerViewHomeHelloBar = binding2.recyclerViewHomeHelloBar;
                ViewGroup.LayoutParams layoutParams = recyclerViewHomeHelloBar.getLayoutParams();
                // The new height is applied through setLayoutParams, which requests a fresh
                // layout, before the list is made visible.
                if (layoutParams != null) {
                    layoutParams.height =
                            layoutHelloBarItemHeight;
                }
                HelloBarBinding binding3 = slidingView.binding;
                RecyclerView recyclerViewHomeHelloBar2 = binding3.recyclerViewHomeHelloBar;
                recyclerViewHomeHelloBar2.setLayoutParams(layoutParams);

                HelloBarBinding binding4 = slidingView.binding;
                RecyclerView recyclerViewHomeHelloBar3 = binding4.recyclerViewHomeHelloBar;
                ViewUtils.setVisible(recyclerViewHomeHelloBar3, true);

                return true;
        }
    }
}
