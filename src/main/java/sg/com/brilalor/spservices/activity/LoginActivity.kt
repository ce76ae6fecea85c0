/*
 * Hosts the login fragment and decides where Back leads, based on how the screen was opened.
 * onCreate copies the launch extras into fields and, on first creation only, adds a LoginFragment
 * built from them; onBackPressed then reads those fields. A deep-link or onboarding launch
 * finishes with RESULT_OK. An unauthorized redirect relaunches MainActivity unless login checks
 * are skipped, and any other launch uses the default Back behaviour.
 */
package sg.com.brilalor.spservices.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.injection.FragmentNavigator
import app.injection.InjectableLoginActivity
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.LoginFragment
import sg.com.brilalor.spservices.model.community.ReferralShareMetaData
import sg.com.brilalor.spservices.viewmodel.LoginViewModel

class LoginActivity : InjectableLoginActivity() {

    private val loginViewModel by viewModels<LoginViewModel>()
    var isUnauthorizedRedirect = false
    private var showCloseBackButton = false
    private var skipLoginCheck = false
    private var deepLinkUrl: String? = null

    override fun onBackPressed() {
        if (deepLinkUrl != null || this.intent.getBooleanExtra(
                "sg.com.brilalor.spservices.BackOnboarding",
                false
            )
        ) {
            // A deep-link URL or the onboarding flag returns OK to the caller, and this takes
            // precedence over the redirect case.
            setResult(RESULT_OK)
            finish()
        } else if (isUnauthorizedRedirect) {
            if (!this.skipLoginCheck) {
                // CLEAR_TOP with NEW_TASK relaunches MainActivity instead of stacking another
                // copy. When the close button is shown, it opens on the profile tab.
                val intent = Intent().setClass(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                if (showCloseBackButton) {
                    loginViewModel.trackClickEvent("Login", "Close Button")

                    intent.putExtra("sg.com.brilalor.spservices.StartTab", R.id.action_profile)
                }
                startActivity(intent)
            }
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (this.intent != null) {
            // These string extras are compared to "true", so a missing extra or any other text
            // leaves the flag false. SkipLoginCheck, by contrast, is read as a boolean extra.
            isUnauthorizedRedirect =
                "true" == this.intent.getStringExtra("sg.com.brilalor.spservices.UnauthorizedRedirect")
            showCloseBackButton =
                "true" == this.intent.getStringExtra("sg.com.brilalor.spservices.ShowCloseBackButton")
            deepLinkUrl = this.intent.getStringExtra("sg.com.brilalor.spservices.DeepLinkUrl")
            skipLoginCheck = this.intent.getBooleanExtra("sg.com.brilalor.spservices.SkipLoginCheck", false)
            // The fragment is added only on first creation, but the fields above are re-read on
            // every recreation, so Back still behaves correctly.
            if (savedInstanceState == null) FragmentNavigator.showFragment(
                this,
                LoginFragment.newInstance(
                    !isUnauthorizedRedirect,
                    this.intent.getStringExtra("sg.com.brilalor.spservices.UnauthorizedRedirectError") ?: "",
                    this.intent.getStringExtra("sg.com.brilalor.spservices.ShareReceiverEmail") ?: "",
                    this.intent.getParcelableExtra<ReferralShareMetaData>(
                        "sg.com.brilalor.spservices.ReferralShareMetadata"
                    ),
                    skipLoginCheck,
                    showCloseBackButton
                )
            )
        }
    }

}
