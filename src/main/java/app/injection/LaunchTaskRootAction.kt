package app.injection

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.LaunchActivity

/**
 * Runs when a deep link opened from the launch screen comes back without finishing it: at the
 * root of the task the home tab opens, otherwise the launch screen goes back to what is below it.
 */
class LaunchTaskRootAction(private val activity: LaunchActivity) : () -> Unit {
    override fun invoke() {
        if (activity.isTaskRoot) {
            activity.openMainTab(R.id.action_home)
        } else {
            activity.finish()
        }
    }
}
