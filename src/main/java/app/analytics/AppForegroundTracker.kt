/*
 * Turns activity start and stop callbacks into one app-wide lifecycle by counting how many
 * activities are started.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle of the whole app: started while any of its activities is started, stopped when
 * the last one stops. Observers added to [lifecycleRegistry] get ON_START and ON_STOP.
 */
class AppForegroundTracker(application: Application) : LifecycleOwner, Application.ActivityLifecycleCallbacks {

    @JvmField
    val lifecycleRegistry = LifecycleRegistry(this)

    private var startedActivities = 0

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        // Set before registering, so observers see CREATED until the first activity starts.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the step from zero to one starts the app lifecycle. When one activity opens
        // another, the new one starts before the old one stops, so the count stays above zero and
        // no stop or start is sent.
        startedActivities++
        if (startedActivities == 1) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
        if (startedActivities == 0) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
