package app.injection

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import sg.com.brilalor.spservices.activity.LaunchActivity

/**
 * Results of the screens the launch opens: [index] 0 is the app update dialog, 1 the login.
 */
class LaunchActivityResultCallback(
    private val activity: LaunchActivity,
    private val index: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (index) {
            // An update that may wait was put off, so the start goes on; a forced one closes the
            // app when it is left.
            0 -> if (result.resultCode == Activity.RESULT_OK) {
                activity.viewModel.routeToStartScreen()
            } else {
                activity.finish()
            }
            // Back from login to the onboarding keeps the launch screen; any other end of login
            // has opened the next screen, so the launch screen goes.
            else -> if (result.resultCode != Activity.RESULT_OK) {
                activity.finish()
            }
        }
    }
}
