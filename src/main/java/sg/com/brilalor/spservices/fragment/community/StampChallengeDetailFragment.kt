package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.viewmodel.StampChallengeDetailViewModel

/**
 * A stamp quest's details (STAMP): the challenge details with the merchant's outlets, where the stamp is
 * collected by scanning the outlet's QR code.
 */
@AndroidEntryPoint
open class StampChallengeDetailFragment : Hilt_StampChallengeDetailFragment() {

    companion object {
        fun newInstance(quest: GreenUpQuest, refreshCallback: (() -> Unit)? = null) = StampChallengeDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_QUEST, quest) }
            this.refreshCallback = refreshCallback
        }
    }

    override val viewModel: StampChallengeDetailViewModel by viewModels()

    override fun expectedQuestType(): String = "STAMP"
}
