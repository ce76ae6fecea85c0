/*
 * Shows the how-it-works screen under the sus_dashboard_how_it_works title and asks
 * SusDashboardHowItWorkViewModel to load its data once the view model is ready. Each navigation
 * event carries a RenteBexPublicModel and opens a ProgressiveTargetFragment for it on the parent
 * fragment manager.
 */
package sg.com.brilalor.spservices.fragment.susdashboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dashboard.loadHowItWorkData
import app.databinding.SusDashboardHowItWorkBinding
import app.event.EventObserver
import app.goals.RenteBexPublicModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.susdashboard.SusDashboardHowItWorkViewModel

/**
 * How Green Goals work (SusDashboardHowItWorkActivity): the goals explained; a goal's progressive
 * targets open in ProgressiveTargetFragment.
 */
@AndroidEntryPoint
class SusDashboardHowItWorkFragment : Hilt_SusDashboardHowItWorkFragment<SusDashboardHowItWorkBinding>() {

    override val viewModel: SusDashboardHowItWorkViewModel by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_sus_dash_how_it_work

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.sus_dashboard_how_it_works)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // The goals come from the server; the one the user came from (arg_rentebex_id) opens selected.
        viewLifecycleOwner.lifecycleScope.launch {
            // The as? Int cast yields null when there is no activity, no extras, no such key, or a
            // value that is not an Int. The launch is tied to the view lifecycle, so it stops when
            // the view is destroyed.
            viewModel.loadHowItWorkData(activity?.intent?.extras?.get("arg_rentebex_id") as? Int)
        }
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver<RenteBexPublicModel> { model ->
            ProgressiveTargetFragment.newInstance(model).apply {
                // The analytics tracker is handed over before show() so the new fragment already
                // has it when it appears.
                setAnalyticsTracker(this@SusDashboardHowItWorkFragment.viewModel.vmInjectionWrapper.analyticsTracker)
                show(this@SusDashboardHowItWorkFragment.parentFragmentManager, ProgressiveTargetFragment.TAG)
            }
        })
    }
}
