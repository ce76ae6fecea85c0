/*
 * Shows a bottom sheet that explains estimated usage. It inflates its layout, turns part of one
 * text into a tinted link that calls a callback supplied by the caller, and sets bullet formatting
 * on another text. The close button dismisses the sheet. The caller creates it through newInstance
 * so the callback is in place before the view is built. setAnalyticsTracker is a separate call
 * that sends one screen-view event, and only when both strings are given.
 */
package sg.com.brilalor.spservices.fragment

import app.analytics.TrackingHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentChartEstimatedUsageInfoBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class ChartEstimatedUsageInfoFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentChartEstimatedUsageInfoBinding
    /**
     * Called when the FAQ link is tapped. While it is null, a tap does nothing.
     */
    var onFaqListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the dialog fragment places the returned root itself.
        binding = FragmentChartEstimatedUsageInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // context is null once the fragment is detached. In that case both texts stay as the
        // layout defines them.
        context?.run {
            SpanUtils.setLinkText(this, binding.textViewReasonFaq, 2131890173, R.color.chart_mint, object : SpanUtils.ClickableLinkSpan() {
                override fun onClick(v: View) {
                    onFaqListener?.invoke()
                }
            })
            // GAP_WIDTH (16) is the space between each bullet and its text, in whatever unit
            // SpanUtils applies.
            SpanUtils.applyBulletSpans(this, binding.textViewReasonDescription, GAP_WIDTH, android.R.color.black, 2131890172)
        }

        binding.buttonClose.setOnClick {
            dismiss()
        }
    }

    fun setAnalyticsTracker(analyticsTracker: TrackingHelper, screenName: String = "", contentCategory: String = "")
    {
        // Both parameters default to empty, so a call with only the tracker sends nothing. For
        // example, screenName "Usage" with an empty contentCategory is also skipped.
        if (screenName.isNotEmpty() && contentCategory.isNotEmpty()) {
            TrackScreenViewData.Builder().apply {
                setScreenName(screenName)
                setContentCategory(contentCategory)
            }.also { analyticsTracker.trackSelection(it.build()) }
        }
    }

    companion object {
        const val TAG = "ChartEstimatedUsageInfoFragment"
        private const val GAP_WIDTH = 16

        fun newInstance(onFaqListener: (() -> Unit)?): ChartEstimatedUsageInfoFragment {
            return ChartEstimatedUsageInfoFragment().apply {
                this.onFaqListener = onFaqListener
            }
        }
    }
}
