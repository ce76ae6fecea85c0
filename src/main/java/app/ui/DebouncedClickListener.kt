/*
 * Debounces clicks: once a click gets through, further clicks are dropped for 250 ms, then the
 * subclass's onSafeClick runs again.
 */
package app.ui

import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {

    companion object {

        /**
         * Lives in the companion, so one click on any instance blocks clicks on every debounced
         * listener until the shared runnable resets it.
         */
        private var clickEnabled = true
        private lateinit var allowClick: Runnable
    }

    init {
        // re-enables clicks once the delay has passed
        allowClick = Runnable { clickEnabled = true }
    }

    override fun onClick(v: View) {

        if (clickEnabled) {
            clickEnabled = false
            v.postDelayed(allowClick, 250L)
            onSafeClick(v)
        }
    }

    abstract fun onSafeClick(v: View)
}
