/*
 * Timer task that calls the carousel's static advanceItem with its wrapped carousel each time it
 * fires.
 */
package app.home.listeners

import java.util.TimerTask
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView

class CarouselAutoSlideTask(
    val carousel: CarouselBannerAutoSlidingView
) : TimerTask() {
    override fun run() {
        CarouselBannerAutoSlidingView.advanceItem(carousel)
    }
}
