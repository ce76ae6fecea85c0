/*
 * Shows smart-meter usage charts for the selected premise in a one-page ViewPager that hosts an
 * electric chart fragment, using an activity-scoped PpmsViewModel. The range spinner picks a year,
 * daily or hourly grouping, and the previous/next buttons move a separate offset for each
 * grouping. Both paths end in loadCharts, which builds the period strings, replaces the view
 * model's chart job with a new fetch and posts the header date. Observed chart responses reveal
 * the chart, set startDate from the first history entry, refresh the child chart and rebuild the
 * spinner. The userSelected flag is set only by a touch, so selections made in code do not reset
 * offsets or reload.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.util.ChartFormatter
import app.viewmodel.coroutines.fetchCharts
import databinding.PpmsChartBinding
import app.event.EventObserver
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import kotlinx.coroutines.launch
import app.logging.LogDispatcher
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.charts.SmartMeterChartResponseModel
import sg.com.brilalor.spservices.viewmodel.PpmsViewModel
import app.analytics.toSingaporeZone

class PpmsChartFragment : Hilt_PpmsChartFragment<PpmsChartBinding>() {

    companion object {
        const val TAG = "PpmsChartFragment"
    }

    override val containerLayoutId: Int = R.layout.fragment_ppms_chart
    /**
     * Returns empty extras instead of the default ones when creating view models through this
     * fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    private lateinit var rangeSpinner: AppCompatSpinner
    override val viewModel: PpmsViewModel by activityViewModels()
    /**
     * The ViewPager adapter hosts this instance, and it gets grouping changes and chart responses
     * from the observers below. It is cleared in onDestroyView.
     */
    private var electricChartFragment: UtilityChartFragment? = null
    /**
     * Stays empty until the first chart response builds the spinner entries, and onItemSelected
     * does nothing while it is empty.
     */
    private var meterGroupingModels: List<MeterGroupingModel> = ArrayList()
    /**
     * True only between a touch on the spinner and the next selection callback. Every code path
     * that sets a selection clears it first.
     */
    private var userSelected = false

    /**
     * Enables or disables a pagination image, tinting it grey when enabled and a lighter grey when
     * disabled.
     */
    private fun setChartRangeButtonEnable(v: ImageView, state: Boolean) {
        v.isEnabled = state
        v.setColorFilter(
            if (state)
                ContextCompat.getColor(requireContext(), R.color.battleship_grey)
            else ContextCompat.getColor(requireContext(), R.color.grey200)
        )
    }

    /**
     * Runs after every chart response. It rebuilds the spinner's three entries and selects the
     * entry that matches the view model's current grouping.
     */
    private fun setupSmartMeterRange() {
        binding.controller.secondaryView.visibility = View.VISIBLE
        meterGroupingModels = listOf(
            MeterGroupingModel(ChartCategory.UtilityMeterGrouping.YEAR, getString(R.string.this_year)),
            MeterGroupingModel(ChartCategory.UtilityMeterGrouping.DAILY, getString(R.string.this_month)),
            MeterGroupingModel(ChartCategory.UtilityMeterGrouping.HOURLY, getString(R.string.today))
        )

        val adapter: ArrayAdapter<MeterGroupingModel> =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, meterGroupingModels)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        rangeSpinner.adapter = adapter

        // Cleared before setSelection so the listener ignores the selection made here.
        userSelected = false
        val grouping = viewModel.grouping.value!!
        // Equality compares only the grouping, so a probe with empty text finds the entry. For
        // example, DAILY gives index 1, and a grouping not in the list gives -1.
        val selectedIndex = meterGroupingModels.indexOf(MeterGroupingModel(grouping, ""))

        var selectedGrouping = viewModel.grouping.value
        rangeSpinner.setSelection(
            if (selectedIndex == -1) {
                selectedGrouping = meterGroupingModels[0].meterGrouping
                0
            } else selectedIndex
        )

        viewModel.grouping.value = selectedGrouping
    }

    private fun setupViewPager() {
        // The child fragment is created again for each view, and ContentAdapter always hands this
        // same instance to the pager.
        electricChartFragment = ElectricChartFragment.newInstance(true, true, true)
        binding.contentViewPager.adapter = ContentAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, electricChartFragment!!)
        binding.contentViewPager.setCurrentItem(0)
    }

    private fun showEmptyChartState() {
        binding.containerChart.visibility = View.GONE
        binding.containerNoChartData.visibility = View.VISIBLE
        binding.controller.secondaryView.visibility = View.GONE
    }

    /**
     * Previous lowers the current grouping's offset by one and next raises it by one. For example,
     * previous from the current year takes yearOffset from 0 to -1, and next brings it back to 0,
     * which is labelled "this year".
     */
    private fun updatePaginationButtonStatus(isPrevClicked: Boolean) {
        val valueToOffset = if (isPrevClicked) 1 else -1
        when (viewModel.grouping.value) {
            ChartCategory.UtilityMeterGrouping.YEAR -> viewModel.yearOffset -= valueToOffset
            ChartCategory.UtilityMeterGrouping.HOURLY -> viewModel.hourlyOffset -= valueToOffset
            ChartCategory.UtilityMeterGrouping.DAILY -> viewModel.dailyOffset -= valueToOffset
            else -> {}
        }
        // Reloads with the stored start date and the new offset, passing delayFirst as true.
        loadCharts(viewModel.startDate, true, isPrevClicked)
        userSelected = false
    }

    /**
     * Derives the span and compare periods from startDate plus the active offset. It then restarts
     * the fetch and posts the header label. Results arrive later through smartMeterChart or
     * chartEmpty.
     */
    fun loadCharts(
        startDate: String,
        delayFirst: Boolean = false,
        isPrevClicked: Boolean = false,
    ) {
        // The empty state is shown before the fetch and stays until a response makes the chart
        // visible again.
        if (!viewModel.hasChartData()) {
            showEmptyChartState()
        }
        // Nothing is stored or fetched unless the selected premise has a non-empty id.
        if (viewModel.premiseLiveData.value?.id.isNullOrEmpty().not()) {
            viewModel.startDate = startDate

            var dataSpan = ""
            var dataCompare = ""

            // A null grouping is fetched as YEAR. Any grouping other than YEAR or DAILY uses
            // hourlyOffset.
            val currentGrouping = viewModel.grouping.value ?: ChartCategory.UtilityMeterGrouping.YEAR
            val offset = when (currentGrouping) {
                ChartCategory.UtilityMeterGrouping.YEAR -> viewModel.yearOffset
                ChartCategory.UtilityMeterGrouping.DAILY -> viewModel.dailyOffset
                else -> viewModel.hourlyOffset
            }
            // An empty startDate, such as the one the hourly spinner choice passes, leaves both
            // period strings empty for the fetch.
            if (startDate.isNotEmpty()) {
                dataSpan = ChartFormatter.formatMeterPeriodFromString(startDate, offset, currentGrouping, true)
                dataCompare = ChartFormatter.formatMeterPeriodFromString(startDate, offset, currentGrouping, false)
            }

            // we CANCEL the chart job before creating it!
            viewModel.chartJob?.cancel()
            // The job is kept so the next call can cancel it. It runs in viewModelScope, so it is
            // not tied to this view's lifecycle.
            viewModel.chartJob =
                viewModel.viewModelScope.launch {
                    viewModel.fetchCharts(delayFirst, isPrevClicked, dataSpan, dataCompare, currentGrouping)
                }

            // now show the date
            val date = dataSpan
            // This reads grouping.value again rather than currentGrouping, so a null grouping
            // takes the daily branch here.
            viewModel.dateText.postValue(
                when (viewModel.grouping.value) {
                    ChartCategory.UtilityMeterGrouping.YEAR -> {
                        if (viewModel.yearOffset == 0) {
                            viewModel.stringProvider.getString(R.string.this_year)
                        } else {
                            // Takes the first four characters of dataSpan, which are the year in
                            // the yyyyMMddHHmmss layout the other branches parse.
                            date.take(4)
                        }
                    }
                    ChartCategory.UtilityMeterGrouping.HOURLY -> {
                        if (viewModel.hourlyOffset == 0) {
                            viewModel.stringProvider.getString(R.string.today)
                        } else {
                            // Fixed to HOURLY, so the check below always picks the day form, for
                            // example "05 Mar 2024".
                            val utilityMeterGrouping = ChartCategory.UtilityMeterGrouping.HOURLY
                            val calendar = Calendar.getInstance()
                            calendar.toSingaporeZone()
                            try {
                                val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
                                sdf.timeZone = TimeZone.getTimeZone("Asia/Singapore")
                                // A parse failure is logged and gives an empty label.
                                calendar.time = sdf.parse(date)!!
                                val outputFormat = if (utilityMeterGrouping == ChartCategory.UtilityMeterGrouping.DAILY) {
                                    SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
                                } else {
                                    SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                                }
                                outputFormat.timeZone = TimeZone.getTimeZone("Asia/Singapore")
                                outputFormat.format(calendar.time)
                            } catch (e: ParseException) {
                                LogDispatcher.logErrorWithMessage("ChartUtils", "Could not parse date string.", e)
                                ""
                            }
                        }
                    }
                    // daily
                    else -> {
                        if (viewModel.dailyOffset == 0) {
                            // At the current month the next button is disabled directly, in
                            // addition to the label.
                            viewModel.nextEnabled.value = false
                            viewModel.stringProvider.getString(R.string.this_month)
                        } else {
                            val calendar = Calendar.getInstance()
                            calendar.toSingaporeZone()
                            try {
                                val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
                                sdf.timeZone = TimeZone.getTimeZone("Asia/Singapore")
                                calendar.time = sdf.parse(date)!!
                                val outputFormat = SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
                                outputFormat.timeZone = TimeZone.getTimeZone("Asia/Singapore")
                                outputFormat.format(calendar.time)
                            } catch (e: ParseException) {
                                LogDispatcher.logErrorWithMessage("ChartUtils", "Could not parse date string.", e)
                                ""
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Ignores the attach flag and always inflates without attaching to the container.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PpmsChartBinding
        get() = {
                layoutInflater: LayoutInflater, containerLayout: ViewGroup?, _: Boolean ->
            PpmsChartBinding.inflate(layoutInflater, containerLayout, false)
        }

    override fun onDestroyView() {
        // Drops the reference to the child fragment so it does not outlive the destroyed view.
        electricChartFragment = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()

        // actionButton acts as next and secondaryButton as previous, matching the nextEnabled and
        // prevEnabled observers below.
        binding.controller.actionButton.setOnClickListener { updatePaginationButtonStatus(false) }
        binding.controller.secondaryButton.setOnClickListener { updatePaginationButtonStatus(true) }
        // spinner here
        rangeSpinner = binding.controller.titleText
        rangeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (!userSelected) {
                    return
                }
                userSelected = false
                // A range change made by the user resets all three offsets, so the new range
                // starts at the current period.
                viewModel.dailyOffset = 0
                viewModel.yearOffset = 0
                viewModel.hourlyOffset = 0

                if (meterGroupingModels.isNotEmpty()) {
                    val grouping = rangeSpinner.getItemAtPosition(position) as MeterGroupingModel
                    // The info icon is hidden for the yearly range.
                    binding.chartInfo.isVisible = grouping.meterGrouping != ChartCategory.UtilityMeterGrouping.YEAR

                    viewModel.grouping.value =  grouping.meterGrouping

                    binding.controller.messageText.text = grouping.displayText

                    if (grouping.meterGrouping == ChartCategory.UtilityMeterGrouping.HOURLY) {
                        // The hourly range always loads with an empty start date. The other ranges
                        // reuse the stored one.
                        loadCharts(String())
                    } else {
                        loadCharts(viewModel.startDate)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // a touch marks the next spinner selection as made by the user
        rangeSpinner.setOnTouchListener { _, _ ->
            userSelected = true
            // Returning false leaves the touch unconsumed, so the spinner still opens normally.
            false
        }

        binding.chartInfo.setOnClickListener {
            showDialog(
                getString(R.string.ppms_info_dialog_title),
                getString(R.string.ppms_info_dialog_msg),
                negativeText = getString(R.string.close)
            )
        }

        // When the chart card feature is off, the no-data message gets a white background.
        if (!featureToggleManager.isChartCardEnabled()) {
            context?.let {
                binding.noChartDataMessage.setBackgroundColor(ContextCompat.getColor(it, R.color.white))
            }
        }
    }

    /**
     * Registers the observers and passes the current grouping to the child fragment once.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        electricChartFragment?.setUtilityMeterGrouping(viewModel.grouping.value)
        // registration of the view models for chart data updates
        viewModel.smartMeterChart.observe(viewLifecycleOwner, EventObserver { response: SmartMeterChartResponseModel ->
            if (binding.containerChart.isGone) {
                binding.containerChart.visibility = View.VISIBLE
                binding.containerNoChartData.visibility = View.GONE
            }
            // Only the first history entry is used. A response with no history leaves the chart
            // and spinner unchanged.
            response.history?.get(0)?.let {
                with(viewModel) {
                    // startDate is taken from the response only while it is still empty. Later
                    // responses keep the value that pagination uses.
                    if (this.startDate.isEmpty()) {
                        this.startDate = it.start
                    }
                }
                electricChartFragment?.refreshChartData(null, response)
                setupSmartMeterRange()
            }
        })

        viewModel.nextEnabled.observe(viewLifecycleOwner) {
            setChartRangeButtonEnable(binding.controller.actionButton, it ?: false)
        }
        viewModel.prevEnabled.observe(viewLifecycleOwner) {
            setChartRangeButtonEnable(binding.controller.secondaryButton, it ?: false)
        }
        viewModel.dateText.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.controller.messageText.text = it
            }
        }
        // Any emission shows the empty state, whatever value it carries.
        viewModel.chartEmpty.observe(viewLifecycleOwner) {
            showEmptyChartState()
        }
        viewModel.grouping.observe(viewLifecycleOwner) {
            if (it != null) {
                electricChartFragment?.setUtilityMeterGrouping(it)
            }
        }
    }

    /**
     * A one-page adapter whose createFragment always returns the fragment it was given.
     */
    class ContentAdapter(
        manager: FragmentManager,
        lifecycle: Lifecycle,
        private val fragment: Fragment,
    ) : FragmentStateAdapter(manager, lifecycle) {
        override fun getItemCount(): Int = 1

        override fun createFragment(position: Int): Fragment = fragment
    }

    /**
     * Equality and hash use only the grouping, so entries with different text still match.
     * toString supplies the spinner label.
     */
    data class MeterGroupingModel(val meterGrouping: ChartCategory.UtilityMeterGrouping, val displayText: String) {
        override fun toString(): String = displayText

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || MeterGroupingModel::class != other::class) {
                return false
            }
            val model = other as MeterGroupingModel
            return meterGrouping == model.meterGrouping
        }

        override fun hashCode(): Int {
            return Objects.hash(meterGrouping)
        }
    }
}
