/*
 * On first creation only, shows the community leaf rewards fragment, passing false and whether the
 * launch came from a deep link.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.FragmentNavigator
import app.injection.HiltBaseActivityFour
import sg.com.brilalor.spservices.fragment.community.CommunityLeafRevampFragmentV2

class LeafRevampRewardsActivity : HiltBaseActivityFour() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to false when the extra is absent.
        val isBackShouldGoToCommunity = intent.getBooleanExtra(
            "arg_from_deeplink",
            false
        )

        // This is skipped after recreation, when the fragment manager has already restored the
        // fragment.
        if (savedInstanceState == null) {
            FragmentNavigator.showFragment(
                this,
                CommunityLeafRevampFragmentV2.newInstance(
                    false,
                    isBackShouldGoToCommunity
                )
            )
        }
    }
}
