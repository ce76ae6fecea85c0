package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.event.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.viewmodel.MiniGameDetailViewModel

/**
 * A mini game quest's details (MINIGAME-V2): the challenge details whose call to action opens the game (the
 * quest's referral URL with the player's name) in MiniGameWebViewFragment; leaves the game gives are claimed here.
 */
@AndroidEntryPoint
class MiniGameDetailFragment : Hilt_MiniGameDetailFragment() {

    companion object {
        fun newInstance(quest: GreenUpQuest, refreshCallback: (() -> Unit)? = null) = MiniGameDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_QUEST, quest) }
            this.refreshCallback = refreshCallback
        }
    }

    override val viewModel: MiniGameDetailViewModel by viewModels()

    override fun expectedQuestType(): String = "MINIGAME-V2"

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.userDetailsStateLiveData.observe(viewLifecycleOwner, EventObserver { _: Pair<Boolean, String> ->
            viewModel.openGameWebView()
        })
        viewModel.webViewDataStateLiveData.observe(viewLifecycleOwner, EventObserver { data ->
            navigateTo(MiniGameWebViewFragment.newInstance(data))
        })
        viewModel.errorEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showDefaultErrorDialog(null)
        })
    }
}
