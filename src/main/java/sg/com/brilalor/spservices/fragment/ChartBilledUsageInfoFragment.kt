/*
 * Shows an explanation of the billed-usage chart, filled in from a premise type, a comparison type
 * and an electricity flag passed in as arguments. newInstance packs the three values into the
 * argument Bundle. onCreate reads them back into fields, and onViewCreated picks a template by the
 * flag, formats it and renders it as HTML. The close button calls dismiss, and onStart logs a
 * screen_view event each time the fragment starts.
 */
package sg.com.brilalor.spservices.fragment

import app.analytics.TrackingEvent
import app.analytics.TrackingHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LayoutScrollBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import tracking.Analytics

@AndroidEntryPoint
class ChartBilledUsageInfoFragment : Hilt_ChartBilledUsageInfoFragment() {
    /**
     * These fields stay null when the fragment has no arguments. They are then passed to the
     * template as they are.
     */
    private var mPremiseType: String? = null
    private var mComparisonType: String? = null
    private var mElecUtilities: Boolean? = null
    private lateinit var binding: LayoutScrollBinding
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get arguments
        val args = arguments
        if (null != args) {
            mPremiseType = args.getString(ARG_PREMISE_TYPE)
            mComparisonType = args.getString(ARG_COMPARISON_TYPE)
            // getBoolean yields false when the key is absent, so a missing flag selects the
            // non-electricity template.
            mElecUtilities = args.getBoolean(ARG_ELEC_UTILITIES)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflate content view
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.fragment_chart_billed_usage_info,
            null,
            false
        )

        // The binding is assigned here, before onViewCreated reads its views. The view was
        // inflated with no parent, so the layout root's parent layout params are not resolved
        // against the container.
        binding = LayoutScrollBinding.bind(contentView)
        return contentView
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back to the fragment logs another screen_view.
        Analytics.logEvent(TAG, TrackingEvent("screen_view"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // format template
        val descriptionResId =
            if (mElecUtilities == true) R.string.chart_billed_usage_info_description_elec else R.string.chart_billed_usage_info_description_other
        // A null or false flag selects the other template. Each template receives four arguments,
        // premise type and comparison type twice over in that order, so the positional
        // placeholders must follow that order.
        val formattedDescription = getString(
            descriptionResId,
            mPremiseType,
            mComparisonType,
            mPremiseType,
            mComparisonType
        )
        // set content
        binding.textViewDescription.text = HtmlCompat.fromHtml(formattedDescription, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // set click
        binding.buttonClose.setOnClickListener { dismiss() }
    }

    /**
     * Tracking happens only when both screenName and contentCategory are non-empty, so a call that
     * passes only the tracker sends nothing.
     */
    fun setAnalyticsTracker(
        analyticsTracker: TrackingHelper,
        screenName: String = "",
        contentCategory: String = ""
    ) {
        if (screenName.isNotEmpty() && contentCategory.isNotEmpty()) {
            val builder = TrackScreenViewData.Builder()
            builder.setScreenName(screenName)
            builder.setContentCategory(contentCategory)
            analyticsTracker.trackSelection(builder.build())
        }
    }

    companion object {
        const val ARG_PREMISE_TYPE = "arg_premise_type"
        const val ARG_COMPARISON_TYPE = "arg_comparison_type"
        const val ARG_ELEC_UTILITIES = "arg_elec_utilities"
        const val TAG = "ChartBilledUsageInfoFragment"
        /**
         * Stores all three values in the argument Bundle, including null strings, so onCreate can
         * read them back.
         */
        fun newInstance(
            premiseType: String?,
            comparisonType: String?,
            isElecUtilities: Boolean
        ): ChartBilledUsageInfoFragment {
            val fragment = ChartBilledUsageInfoFragment()
            val arguments = Bundle()
            arguments.putString(ARG_PREMISE_TYPE, premiseType)
            arguments.putString(ARG_COMPARISON_TYPE, comparisonType)
            arguments.putBoolean(ARG_ELEC_UTILITIES, isElecUtilities)
            fragment.arguments = arguments
            return fragment
        }
    }
}
