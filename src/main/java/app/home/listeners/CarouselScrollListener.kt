/*
 * Scroll listener that asks the carousel to post its visible-item checks once scrolling settles
 * into the idle state; dragging and settling states do nothing.
 */
package app.home.listeners

import androidx.recyclerview.widget.RecyclerView
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView

class CarouselScrollListener(val view: CarouselBannerAutoSlidingView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            view.postVisibleItemChecks()
        }
    }
}
