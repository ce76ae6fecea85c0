/*
 * Shows the detail screen for one utility type, using a view model scoped to the host activity.
 * When the view is created, the type from the arguments is passed to refresh, and each user
 * emission calls refresh(null). Results come back as one-off events. Consumption data hides the
 * shimmer placeholder, shows the content and installs a chart child fragment for electricity or
 * water. Tracking targets log a click and navigate, and public goals open the progressive targets
 * dialog.
 */
package sg.com.brilalor.spservices.fragment.susdashboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.ScreenRoutes
import app.dashboard.refresh
import app.databinding.FragmentRenteBexBinding
import app.dialog.EstimatedUsageInfoFragment
import app.event.EventObserver
import app.util.ViewUtils.setOnClick
import app.goals.RenteBexPublicModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.ElectricChartFragmentV2
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.fragment.UtilityChartFragmentV2
import sg.com.brilalor.spservices.fragment.WaterChartFragmentV2
import sg.com.brilalor.spservices.fragment.interfaces.RenteBexRefreshListener
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexSingaporeViewModel

class RenteBexSingaporeFragment :
    Hilt_RenteBexSingaporeFragment<FragmentRenteBexBinding>(),
    RenteBexRefreshListener {

    companion object {
        const val TAG = "RenteBexSingaporeFragment"
        /**
         * Bundle key written only by getInstance and read once in onViewCreated.
         */
        private const val ARG_RENTEBEX_TYPE = "arg_rentebex_type"

        fun getInstance(type: String): RenteBexSingaporeFragment {
            return RenteBexSingaporeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_RENTEBEX_TYPE, type)
                }
            }
        }
    }

    private var activeUtilityChart: UtilityChartFragmentV2? = null

    /**
     * activityViewModels makes this the same instance the host activity and its other fragments
     * see, so selectedType and the observed streams outlive this fragment.
     */
    override val viewModel: RenteBexSingaporeViewModel by activityViewModels()

    override val containerLayoutId: Int
        get() = R.layout.fragment_green_goals_singapore

    /**
     * With Empty extras the factory gets nothing from this fragment, so the type reaches the view
     * model only through refresh.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    private fun openProgressiveTargetsDialog(data: RenteBexPublicModel) {
        getContextForDialog {
            activity?.let { activity ->
                ProgressiveTargetFragment.newInstance(data).also {
                    it.setAnalyticsTracker(viewModel.vmInjectionWrapper.analyticsTracker)
                }.show(activity.supportFragmentManager, "ProgressiveTargetFragment")
            }
        }
    }

    private fun openSingaporeChartInformation() {
        viewModel.trackClick("Chart Info Icon")
        getContextForDialog {
            // If the repository has no estimated chart for the selected type, no dialog opens. The
            // copy wires the dialog's FAQ listener to the view model's refresh.
            activity?.let { activity ->
                viewModel.renteBexRepository.getEstimatedChart(viewModel.selectedType)?.copy(
                    faqListener = viewModel.refresh
                )?.let { model ->
                    EstimatedUsageInfoFragment().also { dialog ->
                        dialog.model = model
                        dialog.analyticsTracker = viewModel.vmInjectionWrapper.analyticsTracker
                        dialog.show(activity.supportFragmentManager, "SingaporeEstimatedDialog")
                    }
                }
            }
        }
    }

    override fun doBindings() {
        super.doBindings()

        binding.iconView.setOnClick {
            openSingaporeChartInformation()
        }
    }

    override fun onRefreshConsumption(type: String?) {
        viewModel.refresh(type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without the argument nothing is refreshed here, and the screen relies on the user
        // observer's refresh(null).
        arguments?.getString(ARG_RENTEBEX_TYPE)?.let {
            onRefreshConsumption(it)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // LiveData delivers the current value once the observer becomes active, so an already set
        // user triggers refresh(null) right away.
        viewModel.user.observe(viewLifecycleOwner) {
            viewModel.refresh(null)
        }

        viewModel.trackingStateLive.observe(viewLifecycleOwner, EventObserver { target ->
            viewModel.trackClick(when(target.name) {
                ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY -> "Track your household consumption. Link now Button"
                ScreenRoutes.LOGIN_ACTIVITY -> "Sign in to track your household consumption Button"
                else -> ""
            })

            baseActivity?.navigateTo(target)
        })

        viewModel.consumptionStateLive.observe(viewLifecycleOwner, EventObserver { model ->
            binding.summaryView.shimmerLayout.stopShimmer()
            binding.summaryView.root.visibility = View.GONE

            binding.contentGroup.visibility = View.VISIBLE

            // A new chart fragment is built on every consumption event. For a type other than
            // "elec" or "water" the result is null, so no chart is shown even though the content
            // group was made visible.
            activeUtilityChart = when (viewModel.selectedType) {
                "elec" -> ElectricChartFragmentV2.newInstance()
                "water" -> WaterChartFragmentV2.newInstance()
                else -> null
            }

            activeUtilityChart?.let {
                // When the fragment is not added, the transaction is skipped, but the new chart
                // still receives the data below.
                if (isAdded) {
                    childFragmentManager.beginTransaction().run {
                        replace(R.id.containerSingaporeMainChart, it)
                        commit()
                    }
                }

                it.updateChartData(model)
            }
        })

        viewModel.publicGoalsStateLive.observe(viewLifecycleOwner, EventObserver { model ->
            openProgressiveTargetsDialog(model)
        })
    }

    /**
     * The screen-view event carries the current selectedType under the "type" key.
     */
    override fun screenViewTrackData(): TrackData = TrackScreenViewHelper.screenViewBuilder(
        "Green Goals Details Singapore Screen",
        "Green Goals"
    )
        .setExtraValues("type", viewModel.selectedType)
        .build()
}
