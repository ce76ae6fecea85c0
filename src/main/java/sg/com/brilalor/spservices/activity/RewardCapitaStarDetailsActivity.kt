/*
 * Hosts the reward details screen, building it from the deal, date and tier extras of the
 * launching intent.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import sg.com.brilalor.spservices.fragment.community.RewardCapitaStarDetailsFragment
import sg.com.brilalor.spservices.model.capitastar.TierDetails

class RewardCapitaStarDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing numeric extras default to 0 and a missing tier list to an empty list; dealCode
        // may still be null.
        if (savedInstanceState == null && intent != null) {
            showFragment(
                RewardCapitaStarDetailsFragment.newInstance(
                    dealCode = intent.getStringExtra("arg_deal_code"),
                    startDate = intent.getLongExtra("arg_start_date", 0),
                    tierLevel = intent.getIntExtra("arg_tier_level", 0),
                    tiers = intent.getParcelableArrayListExtra<TierDetails>("arg_tiers").orEmpty().toList()
                )
            )
        }
    }
}
