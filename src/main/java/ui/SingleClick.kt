package ui

import android.os.SystemClock
import android.view.View

/**
 * A click listener that lets one tap through and ignores the taps that follow it within
 * [interval] milliseconds (a double tap on a submit button sends once).
 */
abstract class SingleClick(private val interval: Long = 1000L) : View.OnClickListener {

    private var lastClick = 0L

    abstract fun doClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            doClick(v)
        }
    }
}
