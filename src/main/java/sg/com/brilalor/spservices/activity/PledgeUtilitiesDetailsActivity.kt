/*
 * Shows the details of one pledge quest passed in the launching intent. It also reads a flag from
 * the intent that says whether claiming is allowed.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.PledgeUtilitiesDetailsHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.fragment.community.PledgeUtilitiesDetailsFragment

@ScreenAnnotations.OverlayScreen
class PledgeUtilitiesDetailsActivity: PledgeUtilitiesDetailsHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // If the quest extra is missing or extras are null, no fragment is added and the
            // activity shows nothing.
            intent?.extras?.getParcelable<GreenUpQuest>("sg.com.brilalor.spservices.Quest")?.let { quest ->
                val isClaim = intent?.extras?.getBoolean("sg.com.brilalor.spservices.AllowClaim") ?: false
                showFragment(
                    this, PledgeUtilitiesDetailsFragment.newInstance(quest, isClaim)
                )
            }
        }
    }
}
