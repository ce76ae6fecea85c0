package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.viewmodel.OpenWebviewDetailViewModel

/**
 * An open-web-view quest's details (OPEN-WEBVIEW): the challenge details whose call to action opens the
 * quest's page in the web view and completes the quest.
 */
@AndroidEntryPoint
class OpenWebviewDetailFragment : Hilt_OpenWebviewDetailFragment() {

    companion object {
        fun newInstance(quest: GreenUpQuest, refreshCallback: (() -> Unit)? = null) = OpenWebviewDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_QUEST, quest) }
            this.refreshCallback = refreshCallback
        }
    }

    override val viewModel: OpenWebviewDetailViewModel by viewModels()

    override fun expectedQuestType(): String = "OPEN-WEBVIEW"
}
