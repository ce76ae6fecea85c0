package sg.com.brilalor.spservices.core

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.util.ViewVisibilityChecker
import sg.com.brilalor.spservices.arch.executor.DelayedTaskExecutor

/**
 * A class which allows tracking of which views are visible in the user interaction window.
 */
class ViewVisibilityTracker(
    private val view: View,
    private val scope: ViewVisibilityChecker,
    private val taskExecutor: DelayedTaskExecutor,
    owner: LifecycleOwner
) : LifecycleObserver {

    /** Scratch list for use when calculating visibility. */
    private val visibleViews = ArrayList<View>()
    private val invisibleViews = ArrayList<View>()

    /** Keeps track of all views that are currently marked as shown. */
    val shownViews = HashSet<View>()

    var listener: VisibilityListener? = null

    private var pendingCheck: Runnable? = null
    private var scheduled = false

    /**
     * A listener to be notified when the set of visible views has been updated.
     */
    interface VisibilityListener {
        /**
         * Invoked whenever the set of visible views has changed.
         */
        fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>)
    }

    /**
     * Kept as a field so the same listener instance is removed in stop.
     */
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener = ViewTreeObserver.OnPreDrawListener {
        // Schedule a single delayed visibility check; the task is created once and reused.
        if (!scheduled) {
            if (pendingCheck == null) pendingCheck = Runnable { if (scheduled) checkVisibility() }
            scheduled = true
            pendingCheck?.let { taskExecutor.executeDelayed(it, 100L) }
        }
        true
    }

    /**
     * Sorts the shown views by whether at least 50% of each is visible and tells the listener. The
     * lists are the tracker's own and are cleared right after the listener returns.
     */
    private fun checkVisibility() {
        for (shown in shownViews) {
            if (scope.isMostlyVisible(shown, 50)) visibleViews.add(shown) else invisibleViews.add(shown)
        }
        listener?.onVisibilityChanged(visibleViews, invisibleViews)
        visibleViews.clear()
        invisibleViews.clear()
        // Clearing the flag lets the next pre-draw schedule another check.
        scheduled = false
    }

    init {
        // Tie tracker to the lifecycle.
        owner.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        // Releases the shown views when the owner is destroyed.
        shownViews.clear()
    }

    /**
     * The pre-draw check runs only between ON_START and ON_STOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun start() {
        // ViewTreeObserver throws IllegalStateException when add or remove is called on it after
        // it is no longer alive, hence the isAlive check.
        view.viewTreeObserver?.run {
            if (this.isAlive) {
                // Attach visibility check to the view
                addOnPreDrawListener(preDrawListener)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun stop() {
        view.viewTreeObserver?.run {
            if (isAlive) {
                // Detach visibility check from the view
                removeOnPreDrawListener(preDrawListener)
            }
        }

        // Clears the guard so a pending check does nothing and a later start can schedule again.
        scheduled = false
    }
}
