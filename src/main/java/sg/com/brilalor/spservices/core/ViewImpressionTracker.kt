package sg.com.brilalor.spservices.core

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import sg.com.brilalor.spservices.arch.executor.DelayedTaskExecutor

/**
 * A class to allow tracking of views that have been impressed for a certain amount of time.
 */
class ViewImpressionTracker(
    private val visibilityTracker: ViewVisibilityTracker,
    private val taskExecutor: DelayedTaskExecutor,
    owner: LifecycleOwner
) : LifecycleObserver {

    /** Keeps a record of all of the views current being tracked along with their initial timestamp. */
    private val viewTimestamps = HashMap<View, ViewTimestamp>()

    /** Keeps a record of all of the views that have been successfully impressed. */
    private val impressedViews = HashSet<View>()

    /** Scratch list for use during visibility changes. */
    private val pendingViews = ArrayList<View>()

    var impressionListener: ImpressionListener? = null

    private var checkRunnable: Runnable? = null
    private var scheduled = false

    init {
        visibilityTracker.listener = object : ViewVisibilityTracker.VisibilityListener {
            override fun onVisibilityChanged(
                visibleViews: List<View>,
                invisibleViews: List<View>
            ) {
                // A view gets a start time only if it was never impressed and is not already
                // timed, so repeated callbacks keep its first timestamp.
                visibleViews.forEach { view ->
                    if (!impressedViews.contains(view) && viewTimestamps[view] == null) {
                        viewTimestamps[view] = ViewTimestamp()
                    }
                }

                // Hiding a view drops its timestamp, so its visible time restarts from zero when
                // it shows again.
                invisibleViews.forEach { view ->
                    viewTimestamps.remove(view)
                }

                scheduleCheck()
            }
        }

        owner.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        visibilityTracker.listener = null
        checkRunnable = null
        viewTimestamps.clear()
        pendingViews.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun start() {
        // Resumes checking after a restart only if some views are still waiting to be impressed.
        if (viewTimestamps.size > 0) {
            scheduleCheck()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun stop() {
        // Forgetting impressions on stop lets the same views be reported again after the owner
        // starts again.
        impressedViews.clear()
        checkRunnable = null
        // Clears the guard so the next scheduleCheck can post a new delayed check.
        scheduled = false
    }

    fun trackView(view: View) {
        visibilityTracker.shownViews += view
    }

    fun untrackView(view: View) {
        visibilityTracker.shownViews -= view
        viewTimestamps.remove(view)
        impressedViews.remove(view)
    }

    fun scheduleCheck() {
        // At most one check is pending at a time. Extra calls within the 250 ms window are
        // dropped.
        if (scheduled) {
            return
        }

        // The runnable is reused for every scheduled check until it is cleared; a cleared one
        // does nothing when it fires.
        if (checkRunnable == null) {
            checkRunnable = object : Runnable {
                override fun run() {
                    if (checkRunnable === this) checkImpressions()
                }
            }
        }

        scheduled = true
        taskExecutor.executeDelayed(checkRunnable!!, 250L)
    }

    /**
     * Reports each tracked view that has stayed visible for IMPRESSION_MILLIS as impressed (once),
     * and checks again later while other views are still being timed.
     */
    private fun checkImpressions() {
        scheduled = false
        val now = System.currentTimeMillis()
        viewTimestamps.forEach { (view, shown) -> if (now - shown.timestamp >= IMPRESSION_MILLIS) pendingViews.add(view) }
        pendingViews.forEach { view ->
            viewTimestamps.remove(view)
            impressedViews.add(view)
            impressionListener?.onImpression(view)
        }
        pendingViews.clear()
        if (viewTimestamps.isNotEmpty()) {
            scheduleCheck()
        }
    }

    private companion object {
        const val IMPRESSION_MILLIS = 1000L
    }

    interface ImpressionListener {
        fun onImpression(view: View)
    }

    class ViewTimestamp {
        val timestamp: Long = System.currentTimeMillis()
    }
}
