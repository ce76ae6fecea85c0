/*
 * Shows the electricity meter reading history, with a meter selector and a list of readings.
 * doBindings sets the title, the info button and the list adapter. onViewModelInitialized then
 * starts a fetch job on the view model and observes its loading state. On success the selector is
 * filled with meter numbers, and the first meter's history is shown. Picking another meter
 * re-renders through updateUi with the history at that index.
 */
package sg.com.brilalor.spservices.fragment

import app.meterreading.ui2.MeterReadingHistoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel.coroutines.FetchMeterReadingsJob
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentElectricityMeterReadingsBinding
import app.event.EventObserver
import app.meter.ElecMeterReadingHistory
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.meterreading.ElecMeterReadingDataModel
import sg.com.brilalor.spservices.viewmodel.ElecMeterReadingsHistoryViewModel
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

@AndroidEntryPoint
class ElectricityMeterReadingsFragment : Hilt_ElectricityMeterReadingsFragment<FragmentElectricityMeterReadingsBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentElectricityMeterReadingsBinding
        get() = FragmentElectricityMeterReadingsBinding::inflate

    /**
     * Scoped to this fragment through the viewModels delegate.
     */
    override val viewModel: ElecMeterReadingsHistoryViewModel by viewModels()

    /**
     * Created in doBindings; if updateUi runs while it is still null, the labels update but the
     * list is left as it was.
     */
    private var readingsHistoryAdapter: MeterReadingHistoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.elec_title)
        // Zero for every side leaves the title with no compound drawables.
        baseActivity?.setTitleDrawables(0, 0, 0, 0)
        binding.textViewLastMonth.text = getString(R.string.elec_past_meter_reading, NUMBER_MONTH)
        binding.buttonInfo.setOnClick {
            // The sheet goes on the activity's fragment manager; nothing is shown when the
            // fragment has no activity.
            activity?.supportFragmentManager?.let {
                TextBottomSheetBoldMediumSpannable.newInstance(
                    R.string.label_elec_meter_readings_info_title,
                    R.string.label_elec_meter_readings_info_message
                ).show(it, "TextBottomSheetFontStyle")
            }
        }
        readingsHistoryAdapter = MeterReadingHistoryAdapter()
        binding.recyclerViewMeterReadingsHistories.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewMeterReadingsHistories.adapter = readingsHistoryAdapter
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // The fetch job gets the same view model whose loadingStateLiveData is observed on the
        // next line.
        viewModel.onMain(block = FetchMeterReadingsJob(viewModel))
        // An unsuccessful result does nothing here, so the selector and list keep whatever they
        // showed before.
        viewModel.loadingStateLiveData.observe(viewLifecycleOwner, EventObserver { isSuccessful ->
            if (isSuccessful) {
                // The selector's callback index is used directly as the history index, so
                // meterNumbers and historyAt must share the same order.
                binding.singleSelectedMeterNumber.configure(
                    items = viewModel.metersManager.meterNumbers()
                ) { _, index ->
                    updateUi(viewModel.metersManager.historyAt(index))
                }
                updateUi(viewModel.metersManager.historyAt(0))
            }
        })
    }

    private fun updateUi(history: ElecMeterReadingHistory) {
        // A blank field becomes "-". For example, type "Smart" with a blank status gives "Smart
        // [-]", with two spaces. A blank type gives only "-", and the status is dropped.
        val measurementId =
            if (history.measurementId.isBlank()) DEFAULT_TEXT else history.measurementId
        val currentStatus =
            "[${if (history.currentStatus.isBlank()) DEFAULT_TEXT else history.currentStatus}]"
        val meterType =
            if (history.meterType.isBlank()) DEFAULT_TEXT else "${history.meterType}  $currentStatus"
        binding.textViewMeterType.text = getString(R.string.elec_meter_type, meterType)
        binding.textViewMeasurementId.text =
            getString(R.string.elec_meter_measurement_id, measurementId)
        // The empty message and the list are shown in opposite states, so exactly one of them is
        // visible.
        binding.textViewEmptyMeterReadings.setVisible(history.readings.isEmpty())
        binding.recyclerViewMeterReadingsHistories.setVisible(history.readings.isNotEmpty())
        readingsHistoryAdapter?.let {
            // The adapter's items are fully replaced and the whole list is redrawn, not diffed.
            it.items.clear()
            it.items.addAll(history.readings as List<ElecMeterReadingDataModel>)
            it.notifyDataSetChanged()
        }
    }

    companion object {
        private const val DEFAULT_TEXT = "-"
        /**
         * Kept as a string and passed as the format argument of the past-readings label.
         */
        private const val NUMBER_MONTH = "12"

        fun newInstance() = ElectricityMeterReadingsFragment()
    }
}
