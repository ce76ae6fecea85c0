/*
 * Connects views in a consumption chart layout to a ConsumptionChartFragment, turning clicks,
 * spinner touches and selections, and ViewPager page changes into calls on that fragment and its
 * view model. The constructor finds each view and attaches one listener to it. Required views come
 * from Utils.findRequiredView, while the two link views come from plain findViewById and may be
 * absent. Every listener captures the constructor's target parameter, not the field. A touch on
 * the date-range spinner sets target.userSelected, which the selection listener reads and clears.
 * The fields keep each view and the page listener so unbind can detach them, and unbind may run
 * only once.
 */
package sg.com.brilalor.spservices.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import common.mobile.app.core.ViewIds
import common.mobile.app.core.dialog.PremiseSelectionDialogs
import common.mobile.app.core.model.action.OpenWebPageAction
import common.mobile.app.core.model.analytics.AnalyticsLogger
import common.mobile.app.core.model.event.PlanInfoEvent
import common.mobile.app.core.smiley.SmileyInfoDialogFragment
import common.mobile.app.core.util.AnalyticsEvent
import common.mobile.app.core.util.AppConfig
import common.mobile.app.core.util.ext.StringUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.widget.SelectionAwareSpinner
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class ConsumptionChartFragment_ViewBinding(target: ConsumptionChartFragment,
                                           view: View) : Unbinder {

    /**
     * Acts as the bound-or-cleared flag: unbind sets it to null and throws if it is already null.
     */
    var target: ConsumptionChartFragment? = target
    /**
     * Kept only so unbind can detach listeners; init always assigns the required views, which lets
     * unbind use !! on them.
     */
    var chartRangePrevButton: View? = null
    var chartRangeNextButton: View? = null
    var chartInfoButton: View? = null
    var premiseSelectorButton: View? = null
    /**
     * Stays null when the layout has no link view, so unbind reaches these two through safe calls.
     */
    var utilitiesLinkView: View? = null
    var ctaLinkView: View? = null
    var smileyLayout: View? = null
    var dateRangeSpinner: View? = null
    var utilitiesViewPager: View? = null
    /**
     * Kept because removeOnPageChangeListener must receive the same instance that was added.
     */
    var pageChangeListener: ViewPager.OnPageChangeListener? = null

    init {

        // findRequiredView throws if the id is missing; the quoted text is used only in that error
        // message.
        chartRangePrevButton = Utils.findRequiredView(view, R.id.buttonHomeChartDateRangePrev, "method 'chartRangeButtonClicked'")
        // DebouncingOnClickListener collapses rapid repeat clicks into one doClick call.
        chartRangePrevButton!!.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // castParam requires the clicked view to be an ImageView, and both arrow buttons
                // reach the same method, so it must tell them apart by the view it receives.
                target.chartRangeButtonClicked(Utils.castParam(v, "doClick", 0, "chartRangeButtonClicked", 0, ImageView::class.java))
            }
        })

        chartRangeNextButton = Utils.findRequiredView(view, R.id.buttonHomeChartDateRangeNext, "method 'chartRangeButtonClicked'")
        chartRangeNextButton!!.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.chartRangeButtonClicked(Utils.castParam(v, "doClick", 0, "chartRangeButtonClicked", 0, ImageView::class.java))
            }
        })

        chartInfoButton = Utils.findRequiredView(view, R.id.imageViewHomeChartInfo, "method 'chartInfoImageClicked'")
        chartInfoButton!!.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // Logged before any null check, so the tap is recorded even when no dialog
                // follows.
                AnalyticsLogger.log("ConsumptionChartFragment", AnalyticsEvent.fromViewId(R.id.imageViewHomeChartInfo))
                val history = target.historyChartResponseModel
                val premiseType = history?.premiseType ?: ""
                // Utility type ordinals: 0 water, 1 gas, 2 electricity
                val comparisonType =
                when (target.activeUtilityChart?.utilityType?.ordinal) {
                    0 -> target.historyChartResponseModel?.water?.comparisonType
                    1 -> target.historyChartResponseModel?.gas?.comparisonType
                    2 -> target.historyChartResponseModel?.elec?.comparisonType
                    else -> ""
                } ?: ""
                // Both texts fall back to string resources when empty; with no history model,
                // premiseType is "" and type becomes the resource text.
                val type = if (StringUtils.isEmpty(premiseType)) target.getString(2131820816) else premiseType
                val comparison = if (StringUtils.isEmpty(comparisonType)) target.getString(R.string.chart_info_default_comparison) else comparisonType
                // Only the YEAR grouping opens the billed-usage dialog; any other grouping,
                // including null, opens the estimated-usage dialog.
                if (ChartCategory.UtilityMeterGrouping.YEAR == target.activeUtilityMeterGrouping) {
                    // With no selected history item, nothing is shown.
                    target.selectedUtilityHistoryModel?.let {
                        // Calendar.MONTH is zero-based, matching shortMonths, so a March date
                        // gives index 2 and "Mar"; Locale.US fixes the abbreviations to English
                        // whatever the device locale.
                        val date = StringUtils.parseDate(it.period)
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        val symbols = DateFormatSymbols(Locale.US)
                        val month = symbols.shortMonths[calendar.get(Calendar.MONTH)]
                        val year = calendar.get(Calendar.YEAR).toString()
                        // Missing peer figures reach the dialog as the literal text "null".
                        val average = it.peerComparison?.average?.toString() ?: "null"
                        val efficient = it.peerComparison?.efficient?.toString() ?: "null"
                        val unit = it.unit ?: ""
                        // A null activity means the fragment is detached, and then no dialog is
                        // shown.
                        target.activity?.let {
                            ChartBilledUsageInfoFragment.newInstance(month, year, average, efficient, type, comparison, unit)
                                    .show(it.supportFragmentManager, "ChartBilledUsageInfoFragment")
                        }
                    }
                } else {
                    target.activity?.let {
                        ChartEstimatedUsageInfoFragment().show(it.supportFragmentManager, "ChartEstimatedUsageInfoFragment")
                    }
                }
            }
        })

        premiseSelectorButton = Utils.findRequiredView(view, R.id.buttonPremiseSelector, "method 'premiseSelectorButtonClicked'")
        premiseSelectorButton!!.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // The user value is checked but not passed on; without it the tap does nothing.
                val user = target.viewModel.user.value
                if (user != null) {
                    target.baseActivity?.supportFragmentManager?.let {
                        PremiseSelectionDialogs.newInstance(0).show(it, "PremiseSelectionFragment")
                    }
                }
            }
        })

        // Optional view: when it is absent, no listener is set and utilitiesLinkView stays null.
        val utilitiesLcta = view.findViewById<View>(R.id.textViewHomeChartUtilitiesLink)
        if (utilitiesLcta != null) {
            utilitiesLinkView = utilitiesLcta
            utilitiesLcta.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(v: View) {
                    val baseActivity = target.baseActivity
                    if (baseActivity != null) {
                        // The URL from AppConfig is opened through the activity's action handler,
                        // not directly.
                        baseActivity.handleAction(OpenWebPageAction(AppConfig.utilitiesLinkUrl))
                    }
                }
            })
        }

        val cta = view.findViewById<View>(R.id.textViewHomeChartCTALink)
        if (cta != null) {
            ctaLinkView = cta
            cta.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(v: View) {
                    target.baseActivity?.let {
                        // Unlike the chart info button, the tap is logged only when baseActivity
                        // exists.
                        AnalyticsLogger.log("ConsumptionChartFragment", AnalyticsEvent.fromViewId(R.id.textViewHomeChartCTALink))
                        it.handleAction(OpenWebPageAction(AppConfig.chartCtaUrl))
                    }
                }
            })
        }

        smileyLayout = Utils.findRequiredView(view, R.id.layoutSmileyDisplay, "method 'onSmileyLayoutClicked'")
        smileyLayout!!.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // Nothing happens unless both a pledged smiley item and a fragment manager exist.
                target.viewModel.pledgedSmileyItem?.let { smiley ->
                    target.fragmentManager?.let {
                        // Both flags default to false when premise, sharing details or pledge
                        // details are missing.
                        val isOwner = target.viewModel.premise.value?.sharedResourceDetails?.owner ?: false
                        val isPledgedYet = target.viewModel.pledgeDetails?.let { it.pledged } ?: false
                        target.viewModel.trackScreen("Pledge Popup Screen", "GreenUP")

                        val vm = target.viewModel
                        // The title is compared with string resources by equality; a title
                        // matching none tracks no event, but the dialog still opens.
                        when(smiley.dialogTitle) {
                            target.getString(2131824712) -> vm.trackEvent("Home - Pledge", "Smiley Button - Positive")
                            target.getString(2131824702) -> vm.trackEvent("Home - Pledge", "Smiley Button - Neutral")
                            target.getString(2131824698) -> vm.trackEvent("Home - Pledge", "Smiley Button - Negative")
                            target.getString(2131824695) -> vm.trackEvent("Home - Pledge", "Smiley Button - Failed")
                        }

                        SmileyInfoDialogFragment.newInstance(smiley, isOwner, isPledgedYet).apply {
                            // The callback is set before show so the dialog can call back into the
                            // fragment.
                            showCallback = target
                        }.show(it, "SmileyInfoDialogF")
                    }
                }
            }
        })

        // One view serves two methods, a selection handler and a touch handler.
        dateRangeSpinner = Utils.findRequiredView(view, R.id.spinnerHomeChartDateRange, "method 'onSpinnerChartRangeSelected' and method 'spinnerChartRangeTouched'")
        (dateRangeSpinner as AdapterView<*>).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only selections made after the user touched the spinner are handled
                if (target.userSelected) {
                    target.userSelected = false
                    // The three offsets go back to 0 before the grouping changes, so the new
                    // grouping does not reuse paging positions from the old one.
                    target.viewModel.periodOffset = 0
                    target.viewModel.pageOffset = 0
                    target.viewModel.scrollOffset = 0
                    // The cast fails if the adapter holds anything other than MeterGroupingModel
                    // items.
                    val spinnerItem = (target.findViewByResId(ViewIds.spinnerHomeChartDateRange) as SelectionAwareSpinner)
                            .getItemAtPosition(position) as ConsumptionChartFragment.MeterGroupingModel
                    val selectedGroup = spinnerItem.meterGrouping
                    // A null grouping skips setMeterGrouping but is still logged, with an empty
                    // event label.
                    if(selectedGroup != null) {
                        target.viewModel.setMeterGrouping(selectedGroup)
                    }
                    val meterGrouping = spinnerItem.meterGrouping
                    val trackMap = HashMap<String, String>()
                    val utilityLabel = target.activeUtilityChart?.let {
                        target.viewModel.getUtilityLabel(it.utilityType)
                    } ?: ""
                    trackMap["event_category"] = "Chart - " + utilityLabel
                    // For example, DAILY logs the category "Chart - " plus the active utility's
                    // label and the label "This Month"; with no active chart the category is just
                    // "Chart - ".
                    trackMap["event_label"] = when(meterGrouping) {
                        ChartCategory.UtilityMeterGrouping.YEAR -> "This Year"
                        ChartCategory.UtilityMeterGrouping.DAILY -> "This Month"
                        ChartCategory.UtilityMeterGrouping.HOURLY -> "Today"
                        else -> ""
                    }
                    AnalyticsLogger.log("ConsumptionChartFragment",
                            AnalyticsEvent.fromViewId(R.id.spinnerHomeChartDateRange, trackMap))
                }
            }

            // Nothing to do: only user-driven selections matter.
            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
        dateRangeSpinner!!.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Returning false lets the spinner handle the touch as usual and still open its
                // dropdown.
                target.userSelected = true
                return false
            }
        })

        utilitiesViewPager = Utils.findRequiredView(view, R.id.viewPagerUtilities, "method 'viewPagerChanged'")
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The position indexes the map's values in iteration order, so that order must match
            // the pager's page order; a position past the end throws.
            override fun onPageSelected(position: Int) {
                target.viewModel.selectedUtilityIndex = position
                val fragments = target.availableUtilityFragments.values.toTypedArray()
                val fragment = fragments[position]

                val viewModel = target.viewModel
                val type = fragment.utilityType
                // Plan info is posted again before selectedUtilityType changes, so observers
                // receive the two updates in that order.
                viewModel.planInfoEvent.value = PlanInfoEvent(viewModel.planInfo.value)
                viewModel.selectedUtilityType.value = type

                target.context?.let {context ->
                    val container = target.findViewByResId(ViewIds.containerChartSection) as ConstraintLayout
                    // The cast assumes the container's parent is a LinearLayout.
                    val params = container.layoutParams as LinearLayout.LayoutParams
                    // Example: at density 2.0, 230 * 2.0 + 0.5 = 460.5, which truncates to 460 px;
                    // the added 0.5 rounds to the nearest pixel.
                    val scale = context.resources.displayMetrics.density
                    // Chart section height of 230dp in pixels
                    params.height = (230 * scale + 0.5f).toInt()
                    (target.findViewByResId(ViewIds.containerChartSection) as ConstraintLayout).layoutParams = params
                }

                (target.findViewByResId(ViewIds.imageViewHomeChartInfo) as ImageView).visibility = View.VISIBLE
                // Every page change shows the info icon and removes the padding space, whatever
                // state the previous page left.
                target.findViewByResId(ViewIds.spaceInfoPadding).visibility = View.GONE
                // The prev and next buttons take the selected page's colour.
                target.setPrevNextButtonColor(fragment.buttonColor)

                target.viewModel.trackEvent("Chart", target.viewModel.getUtilityLabel(fragment.utilityType))
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }

        (utilitiesViewPager as ViewPager).addOnPageChangeListener(pageChangeListener!!)
    }

    /**
     * Detaches every listener set in init and drops the view references.
     */
    override fun unbind() {
        // A second call throws instead of failing silently.
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        target = null

        // !! relies on init having assigned every required view.
        chartRangePrevButton!!.setOnClickListener(null)
        chartRangePrevButton = null
        chartRangeNextButton!!.setOnClickListener(null)
        chartRangeNextButton = null
        chartInfoButton!!.setOnClickListener(null)
        chartInfoButton = null
        premiseSelectorButton!!.setOnClickListener(null)
        premiseSelectorButton = null
        // Safe calls, because these optional views may never have been bound.
        utilitiesLinkView?.setOnClickListener(null)
        utilitiesLinkView = null
        ctaLinkView?.setOnClickListener(null)
        ctaLinkView = null
        smileyLayout!!.setOnClickListener(null)
        smileyLayout = null
        (dateRangeSpinner as AdapterView<*>).onItemSelectedListener = null
        dateRangeSpinner!!.setOnTouchListener(null)
        dateRangeSpinner = null

        (utilitiesViewPager as ViewPager).removeOnPageChangeListener(pageChangeListener!!)
        // Cleared only after removal, since removal needs the same instance.
        pageChangeListener = null
        utilitiesViewPager = null
    }

}
