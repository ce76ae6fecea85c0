/*
 * Shows an electricity consumption chart in a dialog that the user closes with a close button. The
 * view is inflated in onCreateView and the close handler is wired in onViewCreated.
 * setAnalyticsTracker can also send a screen-view record to a supplied tracker, but only when both
 * a screen name and a content category are given.
 */
package sg.com.brilalor.spservices.fragment

import app.analytics.TrackingHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentElectricityConsumptionChartBinding
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.fragment.ambi.SpDialogFragment

@AndroidEntryPoint
class ElectricityConsumptionChartFragment : SpDialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentElectricityConsumptionChartBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The passed inflater and container are ignored: a new inflater is built from the context
        // and the layout is inflated with no parent.
        binding = FragmentElectricityConsumptionChartBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            buttonClose.setOnClick { dismiss() }
        }
    }

    /**
     * Sends the record at once through trackSelection and does not depend on the view existing.
     */
    public fun setAnalyticsTracker(
        analyticsTracker: TrackingHelper,
        screenName: String = "",
        contentCategory: String = ""
    ) {
        // Both values default to empty, so a call that gives only the tracker, or leaves either
        // string blank, sends nothing.
        if (screenName.isNotEmpty() && contentCategory.isNotEmpty()) {
            val trackScreenViewData = TrackScreenViewData.Builder().apply {
                setScreenName(screenName)
                setContentCategory(contentCategory)
            }.build()
            analyticsTracker.trackSelection(trackScreenViewData)
        }
    }

    companion object {
        const val TAG = "ElectricityConsumptionChartFragment"

        public fun newInstance() = ElectricityConsumptionChartFragment()
    }
}
