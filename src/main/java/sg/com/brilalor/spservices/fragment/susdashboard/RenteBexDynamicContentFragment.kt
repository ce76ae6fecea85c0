/*
 * Shows a dashboard tab made of a goals list, a consumption chart child and a challenge card
 * child, all driven by a view model shared with the host activity. The goal type passed in
 * arguments is copied into the view model's utilityType before content loads, and refreshData can
 * switch it in place later. Each child fragment is looked up by tag, so it is added once and only
 * refreshed after that. Content reloads on every start and again whenever the theme details screen
 * returns.
 */
package sg.com.brilalor.spservices.fragment.susdashboard

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.fragment.app.activityViewModels
import app.binding.setItems
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RenteBexBindingBase
import app.event.EventObserver
import app.model.Label
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment
import sg.com.brilalor.spservices.fragment.interfaces.RenteBexRefreshListener
import sg.com.brilalor.spservices.fragment.interfaces.RefreshListener
import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexDynamicContentViewModel

@AndroidEntryPoint
class RenteBexDynamicContentFragment :
    Hilt_RenteBexDynamicContentFragment<RenteBexBindingBase>() {

    /**
     * Kept only in memory, not in arguments; every call on it is null-safe, so a fragment without
     * it still passes screen names to the view model.
     */
    private var tabChangeCallback: ((String) -> Unit)? = null

    companion object {
        const val TAG = "RenteBexContentFragment"

        const val ARG_RENTEBEX_TYPE = "arg_rentebex_type"

        fun getInstance(
            greenGoalType: String,
            tabChangeCallback: ((String) -> Unit)? = null
        ): RenteBexDynamicContentFragment {
            return RenteBexDynamicContentFragment().apply {
                this.tabChangeCallback = tabChangeCallback
                arguments = Bundle().also {
                    it.putString(ARG_RENTEBEX_TYPE, greenGoalType)
                }
            }
        }
    }

    /**
     * Scoped to the activity, so utilityType and loaded items are shared with anything else in
     * that activity using the same view model class.
     */
    override val viewModel: RenteBexDynamicContentViewModel by activityViewModels()

    override val containerLayoutId = R.layout.fragment_green_goals_content

    // Reload the content once the theme details screen returns
    private val questActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.loadContent()
    }


    override fun onStart() {
        super.onStart()
        viewModel.loadContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val greenGoalType = arguments?.getString(ARG_RENTEBEX_TYPE)
        greenGoalType?.let {
            viewModel.utilityType = it
            // A chart restored by the child fragment manager after recreation already carries this
            // tag, and the check stops a second copy from being added into the same container.
            if (childFragmentManager.findFragmentByTag("RenteBexChartFragment") == null) bindFragment(
                R.id.containerConsumption,
                RenteBexConsumptionChartFragment.getInstance(it) { screen ->
                    viewModel.screenName = screen
                    tabChangeCallback?.invoke(screen)
                },
                "RenteBexChartFragment"
            )
        } ?: run {
            // Without a type argument there is nothing to load, so the host activity is closed.
            baseActivity?.finish()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.items.observe(this) {
            binding.rvGoalsList.setItems(it)
        }
        // Any non-null loading value, true or false, reaches bindChallengeFragment, so the card is
        // refreshed on each loading change.
        viewModel.loading.observe(this){
            it?.let {
                bindChallengeFragment()
            }
        }
        viewModel.event.observe(this, EventObserver {
            baseActivity?.navigateTo(Label(ScreenRoutes.GREEN_UP_LANDING_ACTIVITY))
        })
        viewModel.theme.observe(viewLifecycleOwner, EventObserver { it: Parcelable? ->
            context?.let { ctx ->
                val intent = Intent().apply {
                    setClassName(ctx, ScreenRoutes.THEME_DETAILS_ACTIVITY)
                    // A null payload still opens the screen, only without the extras.
                    it?.let {
                        // add data only if its not null
                        putExtra("arg_theme_data", it)
                        putExtra("arg_from_green_goals", true)
                    }
                }
                questActivityResult.launch(intent)
            }
        })
    }

    fun refreshData(greenGoalType: String) {
        viewModel.utilityType = greenGoalType
        viewModel.loadContent()
        // The fallback runs only when no chart is tagged; a tagged chart that lacks the listener
        // is left unchanged, since the if yields a non-null Unit.
        childFragmentManager.findFragmentByTag("RenteBexChartFragment")?.let {
            if (it is RenteBexRefreshListener) {
                it.onRefreshConsumption(greenGoalType)
            }
        } ?: run {
            bindFragment(
                R.id.containerConsumption,
                RenteBexConsumptionChartFragment.getInstance(greenGoalType) { screen ->
                    viewModel.screenName = screen
                    tabChangeCallback?.invoke(screen)
                },
                "RenteBexChartFragment"
            )
        }
    }
    private fun bindChallengeFragment() {
        // This is a plain let, so a missing card arrives as null, fails the type check and takes
        // the add branch.
        childFragmentManager.findFragmentByTag("ChallengeCardFragment").let {
            if(it is RefreshListener) {
                it.onRefresh()
            } else {
                bindFragment(R.id.containerChallenge,
                    ChallengeCardFragment.getInstance(
                        PlacementType.GREEN_GOALS_1_CHALLENGES.type,
                        { title -> viewModel.trackClick(title)}),
                    "ChallengeCardFragment")
            }
        }

    }

    /**
     * The commit is scheduled rather than run at once, so the new child is only found by tag after
     * the transaction executes.
     */
    private fun bindFragment(@IdRes resId: Int, fragment: BaseFragment, tag: String) =
        childFragmentManager.beginTransaction().add(resId, fragment, tag).commit()

}
