/*
 * Shows the MFA landing fragment once, on first creation, and leaves it in place when the activity
 * is restored.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.MfaLandingHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.mfa.MfaLandingFragment

class MfaLandingActivity : MfaLandingHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            showFragment(this, MfaLandingFragment.getInstance())
        }
    }
}
