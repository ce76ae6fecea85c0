/*
 * Displays a dismissible list of districts together with explanatory text about the chart, both
 * chosen when the fragment is created. newInstance packs the districts and a goals type into the
 * arguments. onCreateView inflates the binding. onViewCreated fills the list, wires the close icon
 * and picks the water or electricity body text from that type. A screen view is recorded on every
 * start.
 */
package sg.com.brilalor.spservices.fragment.susdashboard

import app.analytics.TrackingHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding.setItems
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentDistrictListBinding
import app.goals.DistrictModel
import text.html.HtmlConverter
import javax.inject.Inject
import app.listitems.DistrictItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class DistrictListFragment : Hilt_DistrictListFragment() {
    private lateinit var binding: FragmentDistrictListBinding

    @Inject
    lateinit var analyticsTracker: TrackingHelper

    companion object {
        const val TAG = "DistrictListFragment"
        private const val ARG_DISTRICTS = "arg_districts"
        private const val ARG_GREEN_GOALS_TYPE = "arg_green_goals_type"

        /**
         * Use this factory method to create a new instance of this fragment
         * @param districtList a list of [DistrictModel]
         */
        fun newInstance(
            districtList: List<DistrictModel>,
            renteBexType: String = ""
        ): DistrictListFragment {
            return DistrictListFragment().apply {
                arguments = bundleOf(
                    ARG_GREEN_GOALS_TYPE to renteBexType
                ).apply {
                    // The list is copied into an ArrayList because this bundle call takes that
                    // type.
                    putParcelableArrayList(ARG_DISTRICTS, ArrayList(districtList))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This local binding shadows the field and is then stored in it, so onViewCreated can
        // reach the views.
        val binding = DataBindingUtil
            .inflate<FragmentDistrictListBinding>(
                inflater,
                R.layout.fragment_district_list,
                container,
                false
            )
        this.binding = binding
        // Ties data-binding updates to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Runs on each onStart, so coming back to this screen records the screen view again.
        analyticsTracker.trackSelection(
            TrackScreenViewData.Builder().apply {
                setScreenName("Green Goals About This Chart Screen")
                setContentCategory("Green Goals")
            }.build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the districts key is absent, the list is left unset.
        arguments?.getParcelableArrayList<DistrictModel>(ARG_DISTRICTS)?.let {
            binding.recyclerView.setItems(it.map(::DistrictItem))
        }
        binding.imageView.setOnClick {
            dismiss()
        }
        // The HTML conversion takes a context, so the text is only set while one is attached.
        context?.let {
            // Only the exact value "water" selects the water text, and every other value,
            // including the newInstance default, gives the electricity text.
            val aboutChartText = if (arguments?.getString(ARG_GREEN_GOALS_TYPE) == "water") {
                getString(R.string.water_goals_district_list_body)
            } else {
                getString(R.string.electricity_goals_district_list_body)
            }

            binding.textView.text = HtmlConverter.convertHtml(aboutChartText, it, null)
        }
    }

    /**
     * Returns no extras, so view models built for this fragment by the default factory are not
     * offered its arguments or saved state.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
