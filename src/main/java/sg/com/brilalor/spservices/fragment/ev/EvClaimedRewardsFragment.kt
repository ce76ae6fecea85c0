package sg.com.brilalor.spservices.fragment.ev

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * The rewards the user has claimed with EV charging, opened from the EV usage screen's rewards
 * button (after log-in when needed). Written from its callers: they only open it.
 */
@AndroidEntryPoint
class EvClaimedRewardsFragment : Hilt_EvClaimedRewardsFragment() {

    override val viewModel: BaseViewModel by viewModels()

    companion object {
        fun newInstance() = EvClaimedRewardsFragment()
    }
}
