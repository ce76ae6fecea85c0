/*
 * Shows a filter screen where the user picks EV charger types and two checkbox options, then saves
 * that choice to a view model shared with the host activity. Connector prices arrive through an
 * observer and are grouped by power type and kWh into rows that carry a min and max tariff, and
 * these rows feed the adapter. On resume, the saved filter is read back and used to tick the
 * matching rows. Adapter callbacks add or remove type keys in the working filter, and the
 * checkboxes set its two flags. The action button stores the filter, sends a tracking event and
 * goes back.
 */
package sg.com.brilalor.spservices.fragment.ev

import app.evcharging.ui.ChargingTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SelectionListBinding
import app.viewmodel.coroutines.SelectionState
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ev.ChargingConnectorPrice
import sg.com.brilalor.spservices.model.ev.FilterChargingTypeData
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.viewmodel.EvChargingListViewModelV2
import app.util.ViewUtils

class ChargingTypesFilterFragmentV2 : Hilt_ChargingTypesFilterFragmentV2<SelectionListBinding>(), ChargingTypeAdapter.ChargingTypeListener {

    private var evChargingFilterAdapter: ChargingTypeAdapter? = null

    /**
     * Working filter state: adapter callbacks and checkboxes change it, onResume replaces it with
     * the view model's saved copy, and apply hands it over.
     */
    private var chargingFilter: SelectionState = SelectionState(arrayListOf(), false, false, "", null)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelectionListBinding =
        SelectionListBinding::inflate

    /**
     * Scoped to the activity, so the filter saved here is still there after this fragment closes.
     */
    override val viewModel: EvChargingListViewModelV2 by activityViewModels()

    /**
     * Rows built from the latest connector prices; its size counts as the total when tracking
     * decides on "all".
     */
    private var filterTypeList: List<FilterChargingTypeData> = emptyList()

    /**
     * Set only for the entry points "EV_MAP" and "EV_CHARGING_POINTS"; any other value leaves this
     * and category empty.
     */
    private var screenName = ""

    private var category = ""

    override fun doBindings() {
        super.doBindings()

        setTitle(R.string.pref_ev_car_charging_points)

        // secondCheckBox drives the enabled flag, tracked as "Available Points"; firstCheckBox
        // drives the selected flag, tracked as "Show Exclusive Points".
        binding.secondCheckBox.setOnCheckedChangeListener(this::onAvailablePointCheckedChanged)
        binding.firstCheckBox.setOnCheckedChangeListener(this::onExclusivePointCheckedChanged)

        binding.actionButton.setOnClickListener(this::onApplyFilterClick)

        binding.itemList.layoutManager = LinearLayoutManager(context)
        binding.itemList.setHasFixedSize(true)
        evChargingFilterAdapter = ChargingTypeAdapter(this)
        binding.itemList.adapter = evChargingFilterAdapter
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty


    override fun isSelected(id: String) {
        // Keeps type keys unique, so the item count can equal the row count in the "all" check.
        if(!chargingFilter.items.contains(id)) {
            chargingFilter.items.add(id)
        }
    }

    override fun isUnselected(id: String) {
        chargingFilter.items.remove(id)
    }

    private fun onAvailablePointCheckedChanged(button: CompoundButton, checked: Boolean) {
        chargingFilter.enabled = checked
    }

    private fun onExclusivePointCheckedChanged(button: CompoundButton, checked: Boolean) {
        chargingFilter.selected = checked
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        bundle?.getString(ARG_ENTRY_POINT)?.takeIf { it.isNotBlank() }?.let { entryPoint ->
            when (entryPoint) {
                "EV_MAP" -> {
                    screenName = "EV Map View Filter Screen"
                    category = "EV Map View Filter"
                }
                "EV_CHARGING_POINTS" -> {
                    screenName = "EV Charging Points Filter Screen"
                    category = "EV Charging Points Filter"
                }
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // update selected ev charging types
        viewModel.getChargingFilter()?.let { filterData ->
            chargingFilter = filterData

            // Setting isChecked fires the checked-change listeners, which write the same value
            // back into chargingFilter.
            binding.secondCheckBox.isChecked = chargingFilter.enabled
            binding.firstCheckBox.isChecked = chargingFilter.selected

            val filterList = chargingFilter.items
            // Rows are re-ticked only when the saved filter has at least one type and the rows are
            // already built; otherwise the rows keep their current selected flags.
            if (filterList.size > 0 && filterTypeList.isNotEmpty()) {
                for (filter in filterTypeList) {

                    if (filterList.contains(filter.type)) {
                        filter.selected = true
                    } else {
                        filter.selected = false
                    }
                }

                evChargingFilterAdapter?.let { adapter ->
                    adapter.itemList.clear()
                    adapter.itemList.addAll(filterTypeList)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // The exclusive checkbox is shown only when the view model reports an exclusive charger.
        ViewUtils.setVisible(binding.firstCheckBox, viewModel.hasExclusiveCharger)
    }

    override fun screenViewTrackData(): TrackData? {
        return TrackScreenViewData.Builder()
            .setScreenName(screenName)
            .setContentCategory("Electric Vehicle")
            .setExtraValues("eva_user", viewModel.getUserType())
            .setExtraValues("eva_subscription", viewModel.getUserType()) // same value as eva_user
            .build()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Bound to the view lifecycle; each emission rebuilds all rows as new, unselected items.
        viewModel.connectorPrices.observe(viewLifecycleOwner) { connectorPrices ->
            displayChargingTypes(connectorPrices)
        }
    }

    private fun onApplyFilterClick(view: View) {
        viewModel.setChargingFilter(chargingFilter)

        trackClickEvent(category, chargingFilter.items, filterTypeList.size)
        baseActivity?.onBackPressed()

    }

    private fun displayChargingTypes(connectorPricesList: List<ChargingConnectorPrice>) {
        val typeMap = mutableMapOf<String, FilterChargingTypeData>()
        // Sorts by power type, then by numeric kWh; a kWh that does not parse becomes null, which
        // compareBy places first.
        val sortedTypes = connectorPricesList.sortedWith(
            compareBy({ it.powerType }, { it.kwh?.toDoubleOrNull() }))

        for (charger in sortedTypes) {
            // Rows with the same key, such as "AC 22", merge into one. For example, tariffs 0.50,
            // 0.60 and 0.45 start with min and max at 0.50, then max becomes 0.60, then min
            // becomes 0.45. Because of the else-if, each price can update only one bound, and a
            // missing or unparsable price compares as 0.
            val type = "${charger.powerType} ${charger.kwh}"

            if (typeMap.containsKey(type)) {
                val ret = typeMap[type]!!
                if ((ret.maxTariffPrice.toFloatOrNull() ?: 0.0f) < (charger.tariffPrice?.toFloat() ?: 0.0f)) {
                    ret.maxTariffPrice = "${charger.tariffPrice}"
                } else if ((ret.minTariffPrice.toFloatOrNull() ?: 0.0f) > (charger.tariffPrice?.toFloat() ?: 0.0f)) {
                    ret.minTariffPrice = "${charger.tariffPrice}"
                }
                typeMap[type] = ret
            } else {
                typeMap[type] = FilterChargingTypeData(type, "${charger.kwh}", "${charger.tariffPrice}", "${charger.tariffPrice}", false)
            }
        }

        // mutableMapOf keeps insertion order, so the rows follow the sorted order.
        filterTypeList = typeMap.values.toList()
        evChargingFilterAdapter?.let { adapter ->
            adapter.itemList.clear()
            adapter.itemList.addAll(filterTypeList)
            adapter.notifyDataSetChanged()
        }
    }

    private fun trackClickEvent(category: String, types: List<String>, totalTypes: Int) {
        // For example, types ["AC 22","DC 50"] out of 3 rows with enabled set gives "AC 22,DC 50 -
        // Available Points". When every row is picked, including zero of zero, the value is "all".
        var value = ""
        if (types.size == totalTypes) {
            value = "all"

        } else if (types.isNotEmpty()) {
            for (item in types) {

                if (value.isNotEmpty()) value += ","

                value += item
            }
        }

        if(chargingFilter.enabled) {
            if(value.isNotEmpty()) value += " - "
            value += "Available Points"
        }

        if(chargingFilter.selected) {
            if(value.isNotEmpty()) value += " - "
            value += "Show Exclusive Points"
        }

        viewModel.trackClickEvent(category, value)
    }

    companion object {

        private const val ARG_ENTRY_POINT = "arg_entry_point"

        /**
         * The entry point travels in the arguments and is read back in onCreate to set the
         * tracking names.
         */
        fun newInstance(entryPoint: String): ChargingTypesFilterFragmentV2 {
            val fragment = ChargingTypesFilterFragmentV2()

            val bundle = Bundle().apply {
                putString(ARG_ENTRY_POINT, entryPoint)
            }

            fragment.arguments = bundle

            return fragment
        }
    }
}
