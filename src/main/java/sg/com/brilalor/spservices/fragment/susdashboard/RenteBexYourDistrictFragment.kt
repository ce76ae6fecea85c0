/*
 * Shows a district consumption chart for one utility type, taken from the arguments, and lets the
 * user pick or inspect districts. The view model is scoped to the activity, so its selected type
 * and district are shared with the other fragments there. onViewCreated starts loading for the
 * type. onViewModelInitialized then reacts to the view model's streams: a user change fetches the
 * district list, a message is tracked and followed, a chart event fills the chart, and a district
 * list opens the picker. The info icon, wired in doBindings, opens a dialog that lists every
 * district.
 */
package sg.com.brilalor.spservices.fragment.susdashboard

import app.analytics.ScreenRoutes
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.billing.model.UsageChartData
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RenteBexYourDistrictBinding
import app.event.EventObserver
import app.goals.DistrictModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.ElectricChartFragmentV2
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.fragment.UtilityChartFragmentV2
import sg.com.brilalor.spservices.fragment.WaterChartFragmentV2
import sg.com.brilalor.spservices.fragment.interfaces.RenteBexRefreshListener
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexYourDistrictViewModel
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class RenteBexYourDistrictFragment :
    Hilt_RenteBexYourDistrictFragment<RenteBexYourDistrictBinding>(),
    RenteBexRefreshListener {

    /**
     * Scoped to the host activity, so other fragments of the same activity read and change the
     * same state.
     */
    override val viewModel: RenteBexYourDistrictViewModel by activityViewModels()
    /**
     * The chart placed by the last bind, or null when the selected type has no chart.
     */
    private var activeUtilityChart: UtilityChartFragmentV2? = null

    override val containerLayoutId: Int
        get() = R.layout.fragment_green_goals_your_district

    companion object {
        const val TAG = "RenteBexYourDistrictFragment"
        /**
         * The type is stored under "arg_rentebex_type", and onViewCreated reads the same key, so
         * the two strings must stay equal.
         */
        fun getInstance(type: String): RenteBexYourDistrictFragment {
            val fragment = RenteBexYourDistrictFragment()
            val args = Bundle().apply {
                putString("arg_rentebex_type", type)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Also called from onViewCreated with the argument type, and a null type is passed on to
     * loadDistricts unchanged.
     */
    override fun onRefreshConsumption(type: String?) {
        viewModel.loadDistricts(type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a type argument nothing is loaded when the view is created.
        arguments?.getString("arg_rentebex_type")?.let {
            onRefreshConsumption(it)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // The emitted user value is ignored, and every emission starts a new fetch.
        viewModel.user.observe(viewLifecycleOwner, Observer {
            viewModel.fetchDistrictList()
        })

        // The click label is chosen by route name, and any other route is tracked with an empty
        // label. Navigation happens for every message, whatever its route.
        viewModel.message.observe(viewLifecycleOwner, EventObserver { it ->
            viewModel.trackCategoryClick(
                when (it.name) {
                    ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY -> "Track your household consumption. Link now Button"
                    ScreenRoutes.LOGIN_ACTIVITY -> "Sign in to track your household consumption Button"
                    else -> ""
                }
            )
            baseActivity?.navigateTo(it)
        })

        viewModel.navigate.observe(
            viewLifecycleOwner,
            EventObserver { it ->
                bindConsumptionChartData(it)
            }
        )

        viewModel.districtList.observe(
            viewLifecycleOwner,
            Observer { items ->
                getContextForDialog {
                    // Returns without a dialog when the fragment is no longer attached to an
                    // activity.
                    val fragmentActivity = activity ?: return@getContextForDialog
                    DistrictListSelectionFragment.newInstance(items.orEmpty()) { model ->
                        // Only a change to another district is tracked
                        if (model.code != viewModel.selectedDistrict.value?.code) {
                            viewModel.trackCategoryClick(
                                if (model.isMyDistrict) "My District - ${model.code}" else "Other District - ${model.code}"
                            )
                        }
                        // Runs even when the same district is picked again, since only the
                        // tracking is skipped.
                        viewModel.selectDistrict(model)
                    }.show(fragmentActivity.supportFragmentManager, "DistrictListSelectionFragment")
                }
            }
        )
    }

    private fun bindConsumptionChartData(chartData: UsageChartData) {
        val section = binding.goalsSection
        // Stops the loading placeholder and swaps it for the goals group before the chart is
        // shown.
        section.shimmerLayout.stopShimmer()
        section.root.visibility = View.GONE
        binding.goalsGroup.visibility = View.VISIBLE

        val selectedType = viewModel.selectedType
        // For example, "water" gives a WaterChartFragmentV2. Any other type, such as "gas", gives
        // null, which clears activeUtilityChart and leaves the container unchanged.
        val utilityChart = when (selectedType) {
            "elec" -> ElectricChartFragmentV2.newInstance()
            "water" -> WaterChartFragmentV2.newInstance()
            else -> null
        }
        activeUtilityChart = utilityChart
        utilityChart?.let {
            // The swap happens only while the fragment is added. commit is asynchronous, so the
            // chart data below is passed to the new chart before its transaction has run.
            if (isAdded) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.containerDistrictMainChart, it, null)
                    .commit()
            }
            it.updateChartData(chartData)
        }
    }

    /**
     * Adds the selected type to the screen view, so views of electricity and water can be told
     * apart.
     */
    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.screenViewBuilder("Green Goals Details Your District Screen", "Green Goals")
            .setExtraValues("type", viewModel.selectedType).build()

    override fun doBindings() {
        super.doBindings()
        binding.districtIcon.setOnClick {
            viewModel.trackCategoryClick("Chart Info Icon")
            getContextForDialog {
                val fragmentActivity = activity ?: return@getContextForDialog
                // A header row comes first. Each district model is then mapped with its id as the
                // code and its localities as the name, and a null value becomes an empty string.
                val list = ArrayList<DistrictModel>()
                list.add(DistrictModel(isHeader = true))
                list.addAll(viewModel.districtModels.map {
                    DistrictModel(
                        code = it.id.orEmpty(),
                        name = it.localities.orEmpty(),
                    )
                })
                val dialog = DistrictListFragment.newInstance(list, viewModel.selectedType)
                // The tracker is set on the dialog before show, so the dialog has it when it
                // starts.
                dialog.analyticsTracker = viewModel.vmInjectionWrapper.analyticsTracker
                dialog.show(fragmentActivity.supportFragmentManager, "DistrictListFragment")
            }
        }
    }
}
