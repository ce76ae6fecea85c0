/*
 * Shows a dialog that explains a billed-usage chart. onCreate reads the usage record and two flags
 * from the arguments bundle, onCreateView inflates the layout, and onViewCreated fills in the
 * texts and wires the close button. Together, the electricity-chart flag and the tariff-user flag
 * decide which texts and whether the tariff link appear, and the link also stays hidden unless a
 * tariff callback is set. newInstance writes the arguments that onCreate expects and sets that
 * callback directly on the instance.
 */
package sg.com.brilalor.spservices.fragment

import tracking.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.billing.model.BilledUsage
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentChartBilledUsageInfoV2Binding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import app.analytics.TrackingEvent
import app.analytics.TrackingHelper
import app.util.SpanUtils

@AndroidEntryPoint
class ChartBilledUsageInfoFragmentV2 : DialogFragment() {

    private var isElectricChart = false
    private var billedUsage: BilledUsage? = null
    /**
     * Not stored in the arguments, so only the instance built by newInstance carries it; while it
     * is null, the tariff link stays hidden and a click does nothing.
     */
    var onTariffListener: (() -> Unit)? = null
    private var isTariffUser = false

    private lateinit var binding: FragmentChartBilledUsageInfoV2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the fields keep their defaults: no usage record and both flags false,
        // which setUpView treats as a non-electric chart.
        arguments?.let {
            billedUsage = it.getParcelable(ARG_BILLED_USAGE)
            isTariffUser = it.getBoolean(ARG_IS_TARIFF_USER)
            isElectricChart = it.getBoolean(ARG_IS_ELEC_CHART)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root's XML layout params are not resolved against the
        // container.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_chart_billed_usage_info_v2, null, false)
        binding = FragmentChartBilledUsageInfoV2Binding.bind(view)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a dialog that returns to the foreground logs another screen
        // view.
        Analytics.track(TAG, TrackingEvent("screen_view"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        binding.buttonClose.setOnClickListener { dismiss() }
    }

    private fun setUpView() {
        binding.apply {
            // Both titles format a string resource with the premise type and comparison type; a
            // missing usage record passes null for each.
            val title = getString(2131886422, billedUsage?.premiseType, billedUsage?.comparisonType)
            textViewAvgDescription.text = title
            val dateTitle = getString(2131886423, billedUsage?.premiseType, billedUsage?.comparisonType)
            textViewDescriptionYearly.text = dateTitle
            textViewDescriptionTLF.isVisible = isElectricChart
            // Tariff details are shown for non-electricity charts and for electricity tariff users
            textViewTariffRateDescription.isVisible = !isElectricChart || (isElectricChart && isTariffUser)
            // This uses the same condition as the description plus a non-null callback. For
            // example, an electricity chart for a non-tariff user hides both, while a non-electric
            // chart with no callback shows the description but not the link.
            textViewTariffRateLink.isVisible = onTariffListener != null && (!isElectricChart || (isElectricChart && isTariffUser))
            // The first string is used only for a tariff user on an electricity chart; every other
            // combination, including a tariff user on a non-electric chart, gets the second.
            textViewTariffRateDescription.text = if (isTariffUser && isElectricChart) getString(2131886425) else getString(2131886426)
            // The link span is attached even when the link view is hidden, and a click reads
            // onTariffListener at the moment it happens.
            SpanUtils.setLinkText(
                requireContext(), textViewTariffRateLink, 2131886427,
                R.color.chart_mint, object : SpanUtils.ClickableLinkSpan() {
                    override fun onClick(v: View) {
                        onTariffListener?.invoke()
                    }
                }
            )
        }
    }

    companion object {
        const val ARG_BILLED_USAGE = "arg_billed_usage"
        const val ARG_IS_ELEC_CHART = "arg_is_elec_chart"
        const val ARG_IS_TARIFF_USER = "arg_is_tariff_user"
        const val TAG = "ChartBilledUsageInfoFragmentV2"

        fun newInstance(usage: BilledUsage, isTariffUser: Boolean, isElecChart: Boolean, onTariffListener: (() -> Unit)?): ChartBilledUsageInfoFragmentV2 {
            val fragment = ChartBilledUsageInfoFragmentV2()
            fragment.onTariffListener = onTariffListener
            val args = Bundle()
            args.putParcelable(ARG_BILLED_USAGE, usage)
            args.putBoolean(ARG_IS_TARIFF_USER, isTariffUser)
            args.putBoolean(ARG_IS_ELEC_CHART, isElecChart)
            fragment.arguments = args
            return fragment

        }
    }

    /**
     * Sends a selection event only when both screenName and contentCategory are non-empty, so a
     * call with the defaults does nothing; it uses the supplied tracker and touches no fragment
     * state.
     */
    fun setAnalyticsTracker(analyticsTracker: TrackingHelper, screenName: String = "", contentCategory: String = "") {
        if (screenName.isNotEmpty() && contentCategory.isNotEmpty()) {
            analyticsTracker.trackSelection(
                TrackScreenViewData.Builder().apply {
                    setScreenName(screenName)
                    setContentCategory(contentCategory)
                }.build()
            )
        }
    }
}
