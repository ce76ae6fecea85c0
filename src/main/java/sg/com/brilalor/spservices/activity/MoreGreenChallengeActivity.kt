/*
 * Picks between two challenge screens using a feature toggle reached through the shared base view
 * model. The choice is made only on first creation, so a restored activity keeps its fragment even
 * if the toggle has since changed.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.injection.MoreGreenChallengeHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.community.MoreGreenChallengeFragment
import sg.com.brilalor.spservices.fragment.community.MoreGreenChallengeFragmentV2
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

@ScreenAnnotations.OverlayScreen
class MoreGreenChallengeActivity : MoreGreenChallengeHiltActivity() {

    private val viewModel: BaseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // check whether to use the new challenge screen.
            if (viewModel.vmInjectionWrapper.featureToggleManager.isGreenUpChallengesV2Enabled()) {
                // The category id comes straight from the launching intent and is null when the
                // caller did not set it.
                showFragment(
                    this,
                    MoreGreenChallengeFragmentV2.newInstance(intent.getStringExtra("sg.com.brilalor.spservices.CategoryId"))
                )
            } else {
                // The legacy screen takes no category, so any category extra is ignored on this
                // path.
                showFragment(
                    this, MoreGreenChallengeFragment.getInstance()
                )
            }
        }
    }
}
