/*
 * On dispose, cancels the timer and purges cancelled tasks from its queue.
 */
package app.banner

import h1.f0_2
import java.util.Timer

internal class TimerDisposable(private val timer: Timer) : f0_2 {
    override fun dispose() {
        timer.cancel()
        timer.purge()
    }
}
