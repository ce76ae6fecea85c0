package app.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A syncer class that allows the height of the ViewPager2 to adjust in conjunction with each page's
 * height.
 */
class PagerHeightSyncer {

    /** The [ViewPager2] to sync to */
    private var pager: ViewPager2? = null

    /** The scroll event to be registered for [pager]. See [PageScrollListener] */
    private val pageScrollListener: PageScrollListener = PageScrollListener()

    /**
     * Applies the appropriate height to [ViewPager2] [pager] based on which the current page [view]
     * is on and which the adjacent page is, if the latter exists.
     */
    private fun applyScrollHeight(view: View, adjacentView: View?, position: Float) {
        pager?.run {
            // The pager height moves linearly from the current page's height to the next page's
            // height, e.g. 400 px and 600 px at offset 0.25 give 400 + 50 = 450 px.
            val height = view.measureHeight()
            val scrolledHeight =
                if (adjacentView != null) {
                    val adjacentHeight = adjacentView.measureHeight()
                    val scrollOffset = ((adjacentHeight - height).toFloat() * position).toInt()
                    height + scrollOffset
                } else {
                    height
                }
            // The global layout listeners call this after every layout pass; asking for another
            // layout when the height is already right would never end.
            if (layoutParams.height == scrolledHeight) return@run
            layoutParams.height = scrolledHeight

            invalidate()
            requestLayout()
        }
    }

    /**
     * An [ViewPager2.OnPageChangeCallback] that syncs up the adjacent page's heights with that of the
     * [ViewPager2]. It adjusts the height gradually as the position offset of the page changes,
     * based on the relative difference of the pages' heights.
     */
    private inner class PageScrollListener : ViewPager2.OnPageChangeCallback() {
        /** The last scroll event's layout listener and the pages it watches: only the latest one may
         * set the height, or two of them set two heights after each other's layout for ever. */
        private var watching: Pair<ViewTreeObserver.OnGlobalLayoutListener, List<View>>? = null

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            // The first child of ViewPager2 is its internal RecyclerView. Pages are looked up
            // through its layout manager, and scrolling is ignored while the current page has no
            // view.
            val layoutManager = (pager?.getChildAt(0) as? RecyclerView)?.layoutManager as? LinearLayoutManager
            val current = layoutManager?.findViewByPosition(position) ?: return
            val next = layoutManager.findViewByPosition(position + 1)
            // A listener for tracking view layout changes
            val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                applyScrollHeight(current, next, positionOffset)
            }
            watching?.let { (listener, views) -> views.forEach { it.viewTreeObserver.removeOnGlobalLayoutListener(listener) } }
            watching = layoutListener to listOfNotNull(current, next)
            current.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            next?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
            applyScrollHeight(current, next, positionOffset)
        }
    }

    /** Returns the measured height of the view, according to its width */
    private fun View.measureHeight(): Int {
        // The width is fixed to the page's width and the height is unspecified, so the page
        // reports its full content height.
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return measuredHeight
    }

    /** Allows setting that adjusts height of the this [ViewPager2] */
    fun setViewPager(viewPager: ViewPager2?) {
        // Skips re-registering for the same pager, so the callback is never attached twice.
        // Passing null detaches it.
        if (pager != viewPager) {
            pager?.unregisterOnPageChangeCallback(pageScrollListener)
            pager = viewPager

            pager?.registerOnPageChangeCallback(pageScrollListener)
        }
    }
}
