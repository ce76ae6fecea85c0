/*
 * Shows a list of labelled checkboxes whose contents are replaced as a whole through setItems. The
 * onItemChecked callback is handed to every view holder when it is created. Each bind restores the
 * row's checked state without going through the change listener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCheckboxBinding
import sg.com.brilalor.spservices.model.co2.CheckboxData

open class CheckboxAdapter(val onItemChecked: (checkboxData: CheckboxData, position: Int) -> Unit) :
    RecyclerView.Adapter<CheckboxItemViewHolder>() {
    private val itemList = ArrayList<CheckboxData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckboxItemViewHolder {
        val inflater: LayoutInflater =
            LayoutInflater.from(parent.context)
        return CheckboxItemViewHolder(
            ItemCheckboxBinding.inflate(inflater, parent, false),
            onItemChecked
        )
    }

    /**
     * Copies the given list into the adapter's own list and redraws every row.
     */
    fun setItems(list: List<CheckboxData>) {
        itemList.clear()
        itemList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: CheckboxItemViewHolder, position: Int) {
        val item = itemList[position]
        holder.checkBox.text = item.label
        // The listener is detached before isChecked is set, so restoring the stored state on bind
        // does not report a user change; a fresh listener for this holder is attached afterwards.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = item.isChecked
        holder.checkBox.setOnCheckedChangeListener(CheckedChangeListener(holder))
    }
}
