/*
 * Declares a fragment that gives its SpFragment base a layout resource and a view model owned by
 * the host activity; newInstance passes no arguments.
 */
package sg.com.brilalor.spservices.fragment

import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.CardItemBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.WeeklyBreakdownPreviewViewModel

@AndroidEntryPoint
class WeeklyBreakdownPreviewFragment : SpFragment<CardItemBinding>() {

    override val containerLayoutId = R.layout.fragment_weekly_breakdown_preview

    /**
     * Scoped to the host activity, so this instance is shared with the activity's other fragments
     * and outlives recreation of this fragment.
     */
    override val viewModel by activityViewModels<WeeklyBreakdownPreviewViewModel>()

    companion object {
        const val TAG = "WeeklyBreakdownPreviewFragment"

        fun newInstance() = WeeklyBreakdownPreviewFragment()
    }
}
