package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCheckboxSelectionBinding
import sg.com.brilalor.spservices.model.CheckBoxSelectionItem

/**
 * The check box rows of RewardsFiltersDialogFragment: [items] as the fragment fills them, with
 * [selectAllItem] ("All Locations") first. Checking or unchecking "All Locations" does the same
 * to every row; any other row checks "All Locations" only while every row is checked. Each tap is
 * reported to [listener].
 */
class FiltersAdapter(
    private val listener: FilterItemListener
) : RecyclerView.Adapter<FiltersAdapter.FilterViewHolder>() {

    class FilterViewHolder(val binding: ItemCheckboxSelectionBinding) : RecyclerView.ViewHolder(binding.root)

    val items = mutableListOf<CheckBoxSelectionItem>()

    val selectAllItem = CheckBoxSelectionItem(SELECT_ALL_TEXT, false)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(ItemCheckboxSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding.checkboxSelection) {
            setOnCheckedChangeListener(null)
            isChecked = item.isChecked
            contentDescription = item.text
            setOnCheckedChangeListener { _, checked -> onRowChecked(item, checked) }
        }
        holder.binding.textViewAddress.text = item.text
    }

    private fun onRowChecked(item: CheckBoxSelectionItem, checked: Boolean) {
        item.isChecked = checked
        if (item === selectAllItem) {
            items.forEach { it.isChecked = checked }
        } else {
            selectAllItem.isChecked = items.filter { it !== selectAllItem }.all { it.isChecked }
        }
        if (checked) listener.onChecked(item) else listener.onUnchecked(item)
        notifyDataSetChanged()
    }

    companion object {
        const val SELECT_ALL_TEXT = "All Locations"
    }
}
