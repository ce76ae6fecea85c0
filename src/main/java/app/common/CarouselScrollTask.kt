package app.common

import android.graphics.Rect
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView

/**
 * One delayed impression check of a carousel banner: when the banner at [position] is on screen,
 * the carousel's impression tracker is told its position.
 */
class CarouselScrollTask(
    private val view: CarouselBannerAutoSlidingView,
    private val position: Int
) : Runnable {

    override fun run() {
        val banner = view.recyclerRef?.get()?.layoutManager?.findViewByPosition(position) ?: return
        if (banner.getGlobalVisibleRect(Rect())) {
            view.impressionTracker?.invoke(position)
        }
    }
}
