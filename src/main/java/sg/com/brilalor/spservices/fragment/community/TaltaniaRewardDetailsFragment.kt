package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * A Taltania reward's details, opened from a reward card with the reward's id; [onRewardChanged]
 * lets the screen that opened it reload its rewards once this one has changed the reward (a
 * claim). Written from its callers: they only open it.
 */
@AndroidEntryPoint
class TaltaniaRewardDetailsFragment : Hilt_TaltaniaRewardDetailsFragment() {

    override val viewModel: BaseViewModel by viewModels()

    /** Called when the reward has changed here, so that the screen underneath reloads it. */
    var onRewardChanged: (() -> Unit)? = null

    companion object {
        const val ARG_REWARD_ID = "arg_reward_id"

        fun newInstance(rewardId: String, onRewardChanged: () -> Unit) =
            TaltaniaRewardDetailsFragment().apply {
                arguments = Bundle().apply { putString(ARG_REWARD_ID, rewardId) }
                this.onRewardChanged = onRewardChanged
            }
    }
}
