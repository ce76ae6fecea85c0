/*
 * Shows a dismissible list of districts, passes the one the user taps to a callback, and closes.
 * newInstance stores the districts and the callback in fields of the new instance rather than in
 * an arguments bundle. onViewCreated renders the list as given. Each tap re-renders the list with
 * only the tapped district marked, then reports that district and dismisses.
 */
package sg.com.brilalor.spservices.fragment.susdashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding.setItems
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListBinding
import app.goals.SusGoalDistrictItem
import app.listitems.DistrictSelectionItem
import sg.com.brilalor.spservices.R
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class DistrictListSelectionFragment : Hilt_DistrictListSelectionFragment() {

    private var onDistrictItemSelection: ((districtItem: SusGoalDistrictItem) -> Unit)? = null
    private lateinit var binding: ListBinding

    private val districts: MutableList<SusGoalDistrictItem> = mutableListOf()

    companion object {
        const val TAG = "DistrictListSelectionFragment"

        fun newInstance(
            districtList: List<SusGoalDistrictItem>,
            onDistrictSelection: (districtItem: SusGoalDistrictItem) -> Unit
        ): DistrictListSelectionFragment {
            return DistrictListSelectionFragment().apply {
                // Replaces any existing contents with exactly the given districts.
                this.districts.run {
                    clear()
                    addAll(districtList)
                }
                this.onDistrictItemSelection = onDistrictSelection
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_district_list_selection,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDistrictList()
        binding.imageView.setOnClick {
            dismiss()
        }
    }

    /**
     * With no selection, each district keeps its own isSelected flag. With a selection, every
     * district is copied with isSelected true only when its code matches. For example, codes A, B
     * and C with B tapped give false, true, false.
     */
    private fun setDistrictList(selectedDistrictItem: SusGoalDistrictItem? = null) {
        binding.recyclerView.setItems(
            districts.map {
                val item =
                    selectedDistrictItem?.let { selectedItem ->
                        it.copy(isSelected = selectedItem.code == it.code)
                    } ?: it
                DistrictSelectionItem(item) { selectedItem ->
                    setDistrictList(
                        selectedItem
                    )
                    // The stored districts stay unchanged, and the callback receives a copy of the
                    // tapped item marked as selected.
                    onDistrictItemSelection?.invoke(selectedItem.copy(isSelected = true))
                    dismiss()
                }
            }
        )
    }

    /**
     * Fragment-scoped view models made by the default factory receive no creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
