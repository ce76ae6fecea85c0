/*
 * Hosts the Tengah mini-app fragment, passing the app's display name as its only argument.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.MyTengahMiniAppHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.tengah.TengahMiniAppFragment

class MyTengahMiniAppActivity : MyTengahMiniAppHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after the base onCreate, so it takes the final value whatever the superclass set.
        softInputAdjust = false

        // The name is resolved from resources at creation time, so it follows the current locale.
        if (savedInstanceState == null) {
            showFragment(
                this,
                TengahMiniAppFragment
                    .newInstance(
                        getString(R.string.mytengah_app_name),
                    ),
            )
        }
    }
}
