package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.model.WebViewData

/** A mini game quest's game: its page in the app's web view, with the quest's title. */
@AndroidEntryPoint
class MiniGameWebViewFragment : Hilt_MiniGameWebViewFragment() {

    companion object {
        fun newInstance(data: WebViewData) = MiniGameWebViewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, data.url)
                putString(ARG_EXTRA_TITLE, data.title)
            }
        }
    }
}
