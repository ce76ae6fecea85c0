package app.home.listeners

import sg.com.brilalor.spservices.widget.home.HelloBarAutoSlidingView

/**
 * Moves the hello bar on from the line at [index].
 */
class HelloBarScrollTask(
    private val view: HelloBarAutoSlidingView,
    private val index: Int
) : Runnable {
    override fun run() {
        HelloBarAutoSlidingView.scrollToNextItem(view, index)
    }
}
