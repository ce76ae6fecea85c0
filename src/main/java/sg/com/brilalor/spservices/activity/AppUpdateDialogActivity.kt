package sg.com.brilalor.spservices.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dialog.ForceUpdateDialog
import app.dialog.SoftUpdateDialog
import sg.com.brilalor.spservices.model.AppUpdateModel
import sg.com.brilalor.spservices.model.AppUpdateType

/**
 * Shows the update prompt that ScreenRoutes.APP_UPDATE_DIALOG_ACTIVITY is opened with (extra
 * "sg.com.brilalor.spservices.AppUpdateModel"): a forced update blocks with one button to the store;
 * any other offers the store or "later", which ends with RESULT_OK so the launch goes on.
 */
class AppUpdateDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The prompt is made again from the intent, so no saved dialog is restored (SoftUpdateDialog
        // has no empty constructor for the system to rebuild it with, and its listeners would be lost).
        super.onCreate(null)
        val model = intent.getParcelableExtra<AppUpdateModel>("sg.com.brilalor.spservices.AppUpdateModel")
            ?: return finish()
        val message = model.message.orEmpty()
        when (model.updateType) {
            AppUpdateType.FORCE, AppUpdateType.USER_FORCE_UPDATE ->
                ForceUpdateDialog(this, message) { openStore(model.googlePlayUrl) }.show()
            else -> SoftUpdateDialog(
                message,
                updateListener = {
                    openStore(model.googlePlayUrl)
                    finish()
                },
                laterListener = {
                    setResult(RESULT_OK)
                    finish()
                }
            ).show(supportFragmentManager, "SoftUpdateDialog")
        }
    }

    private fun openStore(url: String?) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No store app on the device: the prompt stays.
        }
    }
}
