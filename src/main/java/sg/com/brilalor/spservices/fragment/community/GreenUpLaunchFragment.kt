/*
 * Decides what the GreenUP entry screen shows. It starts with an empty container, and once the
 * view model is initialized it asks the base activity to show a content fragment. That fragment is
 * an update prompt when the feature is disabled, and otherwise a CommunityFragment opened on the
 * tab stored by newInstance.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.SoftUpdateFragment
import sg.com.brilalor.spservices.viewmodel.CommunityViewModel

@AndroidEntryPoint
class GreenUpLaunchFragment : Hilt_GreenUpLaunchFragment() {
    /**
     * viewModels scopes this instance to the fragment itself, not to the activity.
     */
    override val viewModel: CommunityViewModel by viewModels()
    override val containerLayoutId = R.layout.fragment_empty

    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.greenup_title)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // This callback builds the content fragment after the view model is initialized, because
        // the choice reads viewModel.isFeatureEnabled().
        baseActivity?.showFragmentWithTransition(
            getContentFragment(),
            false,
            null,
            null,
            "CommunityFragment"
        )
    }

    private fun getContentFragment(): Fragment {
        return when {
            viewModel.isFeatureEnabled().not() -> {
                SoftUpdateFragment.newInstance(R.drawable.ic_greenup_update, R.string.greenup_title)
            }
            else -> {
                // Both missing arguments and a missing key give tab 0.
                CommunityFragment.newInstance(arguments?.getInt(EXTRA_SELECTED_TAB) ?: 0)
            }
        }
    }

    companion object {
        private const val EXTRA_SELECTED_TAB = "ExtraSelectedTab"

        const val TAG = "GreenUpLaunchFragment"

        /**
         * The default argument means newInstance() opens tab 0.
         */
        fun newInstance(selectedTab: Int = 0) = GreenUpLaunchFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_SELECTED_TAB, selectedTab)
            }
        }
    }
}
