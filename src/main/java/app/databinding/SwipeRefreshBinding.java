/*
 * View binding for a layout with nested SwipeRefreshLayouts and several text views, built from
 * already inflated views passed to its constructor. Of its eleven parameters, it keeps the two
 * refresh layouts and three text views as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Holds a layout with an outer and an inner SwipeRefreshLayout. getRoot() returns the outer one.
 */
public final class SwipeRefreshBinding implements androidx.viewbinding.ViewBinding {
    public final SwipeRefreshLayout innerSwipeRefreshLayout;
    public final SpTextView messageText;
    public final SwipeRefreshLayout rootView;
    public final SpTextView titleText;
    public final SpTextView actionText;

    /**
     * titleText, messageText and actionText come from the first, third and sixth text view
     * parameters. The second SwipeRefreshLayout parameter becomes innerSwipeRefreshLayout.
     */
    public SwipeRefreshBinding(SwipeRefreshLayout swipeRefreshLayout, ImageView imageView, FrameLayout frameLayout, SwipeRefreshLayout swipeRefreshLayout2, SpTextView spTextView, SpTextView spTextView2, SpTextView spTextView3, SpTextView spTextView4, SpTextView spTextView5, SpTextView spTextView6, SpTextView spTextView7) {
        this.rootView = swipeRefreshLayout;
        this.innerSwipeRefreshLayout = swipeRefreshLayout2;
        this.titleText = spTextView;
        this.messageText = spTextView3;
        this.actionText = spTextView6;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
