package app.home.listeners

import sg.com.brilalor.spservices.widget.home.HelloBarAutoSlidingView

/**
 * The hello bar's posted steps: [step] 0 moves to the first line, 1 is the auto-scroll tick,
 * 2 jumps back to the top after the last line.
 */
class HelloBarTask(
    private val view: HelloBarAutoSlidingView,
    private val step: Int
) : Runnable {
    override fun run() {
        when (step) {
            0 -> HelloBarAutoSlidingView.scrollToItemStatic(view, 0)
            1 -> HelloBarAutoSlidingView.autoScrollTick(view)
            else -> HelloBarAutoSlidingView.resetScrollPosition(view)
        }
    }
}
