/*
 * On first creation only, shows the Taltania account connect fragment with the merchant ID extra,
 * which is null when absent.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.FragmentNavigator
import app.injection.LinkTaltaniaAccountInjectingActivity
import sg.com.brilalor.spservices.fragment.community.TaltaniaAccountConnectFragment

class LinkTaltaniaAccountActivity : LinkTaltaniaAccountInjectingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is skipped on recreation so that the restored fragment is not added twice.
        if (savedInstanceState == null) {
            FragmentNavigator.showFragment(
                this,
                TaltaniaAccountConnectFragment.newInstance(
                    intent?.getStringExtra("sg.com.brilalor.spservices.MerchantID")
                )
            )
        }
    }
}
